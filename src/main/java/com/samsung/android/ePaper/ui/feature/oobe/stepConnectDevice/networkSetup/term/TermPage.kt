/*
 * Shows the terms and conditions step of device setup. A web view loads the terms URL from the
 * setup state, and each decision the page sends back is forwarded to the setup flow as a
 * TermAndConditionStatus event. A cancel decision is held back first: it is stored in memory and a
 * confirmation popup opens, and only the popup's right button forwards it. On first composition
 * the page reports whether the device is online. Load failures are reported as FailLoadUrlTC, and
 * the state's isFailLoadTC flag then shows a dialog whose button sends SkipTC.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.term

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.network.TermConditionAction
import app.resources.ResourceIds
import theme.AppTheme

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermConditionResponse
import com.samsung.android.ePaper.util.extension.isInternetConnected
import logging.AppLogger
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import com.samsung.uiComponent.components.EPaperLoadingPage

import network.setup.component.CancelTermPopup
import network.setup.component.WebViewClientLayout

@Composable
fun TermPage(
    oobeState: OobeState,
    onEventOOBE: (GuideEvent) -> Unit,
    onExitOOBE: (Boolean) -> Unit,
) {
    // The flags are held in saved state, so they survive recreation, such as rotation. The
    // response is kept only in memory.
    var isLoading by rememberSaveable { mutableStateOf(false) }
    var showCancel by rememberSaveable { mutableStateOf(false) }
    // Holds the pending cancel response for the popup's right button. It stays null until a cancel
    // arrives, and while it is null that button does nothing.
    var response by remember { mutableStateOf<TermConditionResponse?>(null) }
    val context = LocalContext.current

    // The key Unit never changes, so this runs once each time the page enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        AppLogger.debug("TermPage isInternetAvailable: ${context.isInternetConnected()}")
        onEventOOBE.invoke(
            GuideEvent.UpdateInternetAvailable(context.isInternetConnected())
        )
    }

    // The failure dialog is shown while isFailLoadTC is true. Its dismiss request does nothing, so
    // outside taps and back do not close it, and only its confirm button acts, by sending SkipTC.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        OneUiAlertDialogWithTextButtons(
            modifier = Modifier,
            isVisibleDialog = oobeState.isFailLoadTC,
            onDismissRequest = { },
            title = { Text(text = context.getString(ResourceIds.termsLoadFailedTitle)) },
            confirmButtonText = stringResource(ResourceIds.termsLoadFailedConfirm),
            onConfirmButtonClick = { onEventOOBE.invoke(GuideEvent.SkipTC) }
        )
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(AppTheme.colors.background)
                .fillMaxSize()
        ) {
            // Main content column
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WebViewClientLayout(
                    modifier = Modifier.fillMaxSize(),
                    url = oobeState.termAndConditionUrl,
                    onReceiveResponse = {
                        AppLogger.debug("onReceiveResponse: $it")
                        when {
                            // A cancel is not forwarded yet: the response is stored and the popup
                            // opens so the user can confirm leaving.
                            it.action == TermConditionAction.cancelAction -> {
                                showCancel = true
                                response = it
                            }
                            else -> {
                                // Every other action, including ones this page does not name, goes
                                // straight to the setup flow.
                                onEventOOBE(GuideEvent.TermAndConditionStatus(it))
                            }
                        }
                    },
                    failLoadUrl = { onEventOOBE(GuideEvent.FailLoadUrlTC) }
                )
                // The right button forwards the stored cancel response. The left button only hides
                // the popup, and the stored response stays until the next cancel replaces it.
                CancelTermPopup(
                    visible = showCancel,
                    deviceName = oobeState.deviceName,
                    onRightButtonClick = {
                        response?.let {
                            onEventOOBE.invoke(GuideEvent.TermAndConditionStatus(it))
                        }
                    },
                    onLeftButtonClick = { showCancel = false }
                )
            }
            // This is drawn after the column inside the Box, so the loading page stacks on top of
            // the web view while the state's isLoading flag is set.
            if (oobeState.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
