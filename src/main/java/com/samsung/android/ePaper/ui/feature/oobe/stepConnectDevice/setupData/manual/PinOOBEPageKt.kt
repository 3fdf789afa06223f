/*
 * Shows a setup step where the user types a new 6-digit PIN twice and submits it as a GuideEvent.
 * PinOOBEPage keeps three saveable states: the PIN, its confirmation and the string resource id of
 * the message under the title. It passes their values into CardInputPin and changes them only
 * through the callbacks it gives CardInputPin and BottomLayoutSetPin. Each accepted edit of the
 * first field emits UpdatePinCode. Both the right button and the keyboard's Done action go through
 * submitPin, which either emits SetPin or swaps the message for the mismatch string. While
 * stateIndicator is LOADING the fields and buttons are disabled, and isLoading adds a loading
 * overlay.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.manual

import appbar.topAppBarSimple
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.dimmed
import com.samsung.uiComponent.ext.keyboardAsState
import logging.AppLogger
import app.resources.ResourceIds
import androidx.compose.ui.res.stringResource as stringRes
import textfield.oneUITextField
import theme.AppTheme
import buttons.ContainedButton
import buttons.ContainedButtonDefaults

/**
 * Holds no state of its own: it shows the strings it is given and reports edits through the
 * callbacks, so length limits and storage stay with the caller. textPinState is message text that
 * is already resolved, not a resource id.
 */
@Composable
fun CardInputPin(
    state: OobeState = OobeState(),
    textPinState: String,
    newPinState: String,
    confirmNewPinState: String,
    onValueNewPinChange: (String) -> Unit,
    onValueConfirmPinChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    Column {
        Text(
            text = stringRes(ResourceIds.newPinTitle),
            modifier = Modifier.fillMaxWidth(),
            color = Color.LightGray,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
        )
        Spacer(modifier = Modifier.height(12.dp))

        // This is the guide or mismatch message chosen by toastMessageId in PinOOBEPage.
        Text(
            text = textPinState,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(color = Color.DarkGray, fontSize = 13.sp),
        )

        Spacer(modifier = Modifier.height(24.dp))

        //  textField number nhập pin mới
        oneUITextField(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            value = newPinState,
            onValueChange = onValueNewPinChange,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            readOnly = false,
            enabled = state.stateIndicator != LoadState.LOADING,
            maxLength = 6L,
            placeholder = {},
            visualTransformation = PasswordVisualTransformation(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The Done action calls onDone, which PinOOBEPage wires to submitPin. The keyboard can
        // therefore submit while the right button is disabled: "123456" against "123455" reaches
        // the mismatch branch.
        oneUITextField(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            value = confirmNewPinState,
            onValueChange = onValueConfirmPinChange,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            readOnly = false,
            enabled = state.stateIndicator != LoadState.LOADING,
            maxLength = 6L,
            placeholder = {},
            visualTransformation = PasswordVisualTransformation(),
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Lays out two half-width buttons. The left one depends only on loading. isEnabled defaults to
 * false, so the right button stays off unless the caller computes it. imePadding lifts the row
 * above the soft keyboard.
 */
@Composable
fun BottomLayoutSetPin(
    state: OobeState,
    isEnabled: Boolean = false,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit,
) {
    // The keyboard state is only logged; it does not change the layout.
    val isKeyboardOpen by keyboardAsState()
    LaunchedEffect(isKeyboardOpen) {
        AppLogger.log("isKeyboardOpen: $isKeyboardOpen")
    }

    Row(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ContainedButton(
            onClick = {
                onLeftButtonClick()
            },
            modifier = Modifier.weight(0.5f),
            enabled = state.stateIndicator != LoadState.LOADING,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.primary,
            )
        ) {
            Text(
                text = stringRes(ResourceIds.leftButtonText),
                color = if (state.stateIndicator != LoadState.LOADING) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.disabled
                },
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }

        // Disabled while loading and also until the two PIN fields match with 6 characters. dimmed
        // marks the not-ready case, while the text colour follows loading only.
        ContainedButton(
            onClick = { onRightButtonClick() },
            modifier = Modifier
                .weight(0.5f)
                .dimmed(!isEnabled),
            enabled = state.stateIndicator != LoadState.LOADING && isEnabled,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.primary,
            )
        ) {
            Text(
                text = stringRes(ResourceIds.rightButtonText),
                color = if (state.stateIndicator != LoadState.LOADING) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.disabled
                },
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
            )
        }
    }
}

/**
 * Does nothing unless the PIN holds exactly 6 characters, so "12345" gives no event and no message
 * change. On a match it emits SetPin with the PIN. On a mismatch it only changes the message and
 * leaves both fields as they are.
 */
private fun submitPin(
    onEvent: (GuideEvent) -> Unit,
    pinState: MutableState<String>,
    confirmState: MutableState<String>,
    toastMessageId: MutableIntState
) {
    // Exactly 6 is needed here, and the bottom button enables only for two matching 6-character
    // entries.
    if (pinText(pinState).length == 6) {
        // Handle PIN submission logic here
        if (pinText(pinState) == pinText(confirmState)) {
            // Puts the guide message back, since an earlier attempt may have left the mismatch
            // message showing.
            toastMessageId.intValue = ResourceIds.pinGuideMessage
            // If PINs match, proceed to the next step
            onEvent(GuideEvent.SetPin(pinText(pinState)))
        } else {
            // If PINs do not match, show error
            toastMessageId.intValue = ResourceIds.pinMismatchMessage
        }
    }
}
@Composable
fun PinOOBEPage(
    modifier: Modifier = Modifier,
    state: OobeState = OobeState(),
    onEvent: (GuideEvent) -> Unit = {},
) {
    // Both PIN states start as empty strings, and rememberSaveable keeps them when the page is
    // recreated.
    val pinState = rememberSaveable() { mutableStateOf("") }
    val confirmState = rememberSaveable() { createPinState() }
    // Holds a string resource id, starting at pinGuideMessage, which stringRes resolves when
    // CardInputPin is called.
    val toastMessageId = rememberSaveable { createSetupDataState() }
    val stateIndicator = state.stateIndicator
    val isLoading = state.isLoading

    // Runs again whenever either loading value changes; it only logs them.
    LaunchedEffect(stateIndicator, isLoading) {
        AppLogger.log("SetPinOOBEPage stateIndicator: ${state.stateIndicator} isLoading: ${state.isLoading}")
    }

    val pageColor = AppTheme.colors.background
    // The right button enables only when both fields are equal and the first holds 6 characters.
    // Since they are equal, both hold 6.
    Scaffold(
        modifier = modifier,
        topBar = { topAppBarSimple(title = { Text(stringRes(ResourceIds.setupTitle)) }) },
        bottomBar = {
            BottomLayoutSetPin(
                state = state,
                isEnabled = pinText(pinState).length == 6 &&
                    pinText(pinState) == pinText(confirmState),
                onLeftButtonClick = { navigateBySetupType(state, onEvent) },
                onRightButtonClick = {
                    submitPin(
                        onEvent,
                        pinState = pinState,
                        confirmState = confirmState,
                        toastMessageId = toastMessageId
                    )
                },
            )
        },
        containerColor = pageColor,
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(horizontal = 28.dp, vertical = 0.dp)
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringRes(ResourceIds.pinPageTitle),
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 17.sp),
                )
                Spacer(modifier = Modifier.height(18.dp))

                // Each recomposition reads both states and the message id, so submitPin's writes
                // show up on the next frame.
                CardInputPin(
                    state = state,
                    textPinState = stringRes(toastMessageValue(toastMessageId)),
                    newPinState = pinText(pinState),
                    confirmNewPinState = pinText(confirmState),
                    onValueNewPinChange = { newValue ->
                        if (newValue.length <= 6) {
                            setPinText(pinState, newValue)
                            // Reads back the value just stored, so every accepted edit is
                            // reported, including partial and empty ones.
                            onEvent(GuideEvent.UpdatePinCode(pinText(pinState)))
                        }
                    },
                    onValueConfirmPinChange = { newValue ->
                        if (newValue.length <= 6) {
                            setConfirmPinText(confirmState, newValue)
                        }
                    },
                    onDone = {
                        submitPin(
                            onEvent,
                            pinState = pinState,
                            confirmState = confirmState,
                            toastMessageId = toastMessageId
                        )
                    }
                )
            }
            // Drawn after the Column inside the Box, so it sits on top. It follows isLoading,
            // while the controls follow stateIndicator.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
/**
 * pinText, setPinText and setConfirmPinText read or write the state's value directly, without
 * checking the length.
 */
private fun pinText(state: MutableState<String>): String = state.value

private fun setPinText(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

private fun setConfirmPinText(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}

/**
 * Chooses the step for the left button: PRESET goes to SELECT_PRESET and MANUAL_SETUP goes to
 * CONTENT_PLAYER. Any other setupDataType leaves the click without effect.
 */
private fun navigateBySetupType(
    state: OobeState,
    onEvent: (GuideEvent) -> Unit
) {
    when (state.setupDataType) {
        SetupType.PRESET -> onEvent(GuideEvent.CurrentPage(SetupDataStep.SELECT_PRESET))
        SetupType.MANUAL_SETUP -> onEvent(GuideEvent.CurrentPage(SetupDataStep.CONTENT_PLAYER))
        else -> Unit
    }
}

/**
 * Gives the message state its first value, so the guide message shows before any submit.
 */
private fun createSetupDataState(): MutableIntState =
    mutableIntStateOf(ResourceIds.pinGuideMessage)

private fun toastMessageValue(state: MutableIntState): Int =
    state.intValue

/**
 * Used only for the confirmation field; like the PIN field, it starts empty.
 */
private fun createPinState(): MutableState<String> =
    mutableStateOf("")
