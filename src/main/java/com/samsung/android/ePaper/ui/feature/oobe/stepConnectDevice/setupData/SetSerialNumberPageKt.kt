/*
 * Shows a setup screen where the user types a 15-character serial number, with a two-button bottom
 * bar whose meaning changes while the software keyboard is open. SerialNumOOBEPage keeps the typed
 * text in saveable state and feeds OobeState's loading and error flags into the field, the error
 * text and the buttons. BottomLayoutSetSerialNumber passes keyboard visibility to the page's
 * left-button handler, which either clears the field or emits ClearData and leaves through the
 * caller's callback. The right button appears and submits a SetSerialNumber event only when the
 * text is exactly 15 characters long.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.invisible
import com.samsung.uiComponent.ext.keyboardAsState
import logging.AppLogger
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextField
import theme.AppTheme
import utils.random
import java.util.Locale

/**
 * Both buttons get weight 0.5 and a transparent container, and both are disabled while
 * stateIndicator is LOADING; the left button reports whether the keyboard was open at tap time so
 * the caller decides what the tap means.
 */
@Composable
fun BottomLayoutSetSerialNumber(
    state: OobeState,
    showRightButton: Boolean = false,
    onLeftButtonClick: (Boolean) -> Unit,
    onRightButtonClick: (Boolean) -> Unit
){
    // Delegated state, so any change in keyboard visibility recomposes the left label and whether
    // the right button is composed.
    val isKeyboardOpen by keyboardAsState()
    // Keyed on the visibility value, so the log runs once per change rather than on every
    // recomposition.
    LaunchedEffect(isKeyboardOpen) {
        AppLogger.log("isKeyboardOpen: $isKeyboardOpen")
    }

    Row(
        modifier = Modifier.navigationBarsPadding().imePadding().fillMaxWidth().height(50.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContainedButton(
            onClick = {
                onLeftButtonClick(isKeyboardOpen)
            },
            modifier = Modifier.weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.textPrimary,
            )
        ) {
            // The left label is picked from two resources by keyboard state; text color is set by
            // hand to track the same LOADING check as enabled.
            Text(
                stringResource(
                    if (isKeyboardOpen) {
                        ResourceIds.keyboardOpenLeftLabel
                    } else {
                        ResourceIds.keyboardClosedLeftLabel
                    }
                ),
                color = if (state.stateIndicator != LoadState.LOADING) {
                    AppTheme.colors.textPrimary
                } else {
                    AppTheme.colors.textDisabled
                },
                style = LocalTextStyle.current.copy(fontSize = 18.sp)
            )
        }
        // While the keyboard is open the right button is composed even with fewer than 15
        // characters, but it is passed through invisible(!showRightButton) and disabled, so it
        // only shows and accepts taps once showRightButton is true.
        if (isKeyboardOpen || showRightButton) {
            ContainedButton(
                onClick = {
                    onRightButtonClick(true)
                },
                modifier = Modifier.weight(0.5f).invisible(!showRightButton),
                enabled = state.stateIndicator != LoadState.LOADING && showRightButton,
                colors = ContainedButtonDefaults.colors().copy(
                    containerColor = Color.Transparent,
                    contentColor = AppTheme.colors.textPrimary,
                )
            ) {
                // The color depends only on loading, not on showRightButton, because the invisible
                // modifier already covers the not-ready case.
                Text(
                    stringResource(ResourceIds.rightButtonLabel),
                    color = if (state.stateIndicator != LoadState.LOADING) {
                        AppTheme.colors.textPrimary
                    } else {
                        AppTheme.colors.textDisabled
                    },
                    style = LocalTextStyle.current.copy(fontSize = 18.sp)
                )
            }
        }
    }
}

/**
 * All parameters have defaults, so the page can be composed with no arguments.
 */
@Composable
fun SerialNumOOBEPage(
    state: OobeState = OobeState(),
    onLeftButtonClick: (Boolean) -> Unit = {},
    onEvent: (GuideEvent) -> Unit = {}
){
    // rememberSaveable keeps the typed text across configuration changes; it starts empty, so the
    // right button starts hidden.
    var serialNumber by rememberSaveable { mutableStateOf("") }

    // Re-runs whenever either loading flag changes, logging both values together.
    LaunchedEffect(state.stateIndicator, state.isLoading) {
        AppLogger.log("SetPinOOBEPage stateIndicator: ${state.stateIndicator} isLoading: ${state.isLoading}")
    }

    // showRightButton is a plain length check: "ABC" gives false, a 15-character value gives true
    // and enables submission of exactly that text.
    Scaffold(
        topBar = {
            SetSerialNumberPageTopAppBar()
        },
        bottomBar = {
            BottomLayoutSetSerialNumber(
                state = state,
                showRightButton = serialNumber.length == 15,
                onLeftButtonClick = {
                    if(it){
                        // clear data in edittext
                        serialNumber = ""
                    }
                    else{
                        // Reached only when the keyboard was closed: ClearData is sent before the
                        // outer callback receives false, so the reset is requested before the
                        // caller moves on.
                        onEvent(GuideEvent.ClearData)
                        onLeftButtonClick(false)
                    }
                },
                onRightButtonClick = {
                    onEvent(GuideEvent.SetSerialNumber(serialNumber))
                }
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // The Scaffold padding is applied first, so the 28dp horizontal inset sits inside the
            // space the top and bottom bars leave.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(
                        horizontal = 28.dp,
                        vertical = 0.dp,
                    )
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringResource(ResourceIds.serialNumberTitle),
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 17.sp)
                )
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = stringResource(ResourceIds.serialNumberDescription),
                    style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.height(18.dp))
                // isErrorSetSerialNumber comes from state, so the red message and its extra 24dp
                // gap stay until the state changes, whatever is typed.
                if(state.isErrorSetSerialNumber){
                    Text(
                        text = stringResource(ResourceIds.serialNumberError),
                        style = MaterialTheme.typography.bodyLarge.copy(color = Color.Red, fontSize = 14.sp)
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Input is uppercased with the default locale on every change; maxLength 15L
                // matches the length-15 check, so a fully filled field is the point where submit
                // appears. The field is disabled during LOADING.
                OneUITextField(
                    modifier = Modifier.height(60.dp).fillMaxWidth(),
                    value = serialNumber,
                    onValueChange = {
                        serialNumber = it.uppercase(Locale.getDefault())
                    },
                    readOnly = false,
                    enabled = state.stateIndicator != LoadState.LOADING,
                    maxLength = 15L,
                    placeholder = {
                        SerialNumberPlaceholder()
                    },
                    trailingIcon = {
                        Text(
                            text = "Random",
                            modifier = Modifier.clickable {
                                // Assigning directly skips onValueChange, so random()'s result is
                                // stored without uppercasing, and submit appears only if it is 15
                                // characters long.
                                serialNumber = random()
                            }
                        )
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Drawn after the Column inside the same Box, so the loading page sits on top of the
            // form; it follows isLoading, a separate flag from the LOADING indicator that disables
            // the controls.
            if(state.isLoading){
                EPaperLoadingPage()
            }
        }
    }
}
