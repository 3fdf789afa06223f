/*
 * Shows a setup step page with a full-screen web view and a bottom bar of two buttons. The page
 * keeps no state of its own. It reads isLoading and stateIndicator from the OobeState passed in,
 * and reports every action upward as a GuideEvent through onEventOOBE. On first composition it
 * sends InitVXTServer once. While isLoading is true, both buttons are disabled and a loading page
 * covers the web view.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.vxt

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.ResourceIds
import theme.AppTheme
import app.vxt.ui.VxtWebViewClient
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.uiComponent.components.EPaperLoadingPage
import logging.AppLogger

/**
 * Default handler that drops every event, so the page can be composed without a real callback.
 */
private fun ignoreEvent(it: GuideEvent) {}

private fun onDefaultButtonClick(onEventOOBE: (GuideEvent) -> Unit) {
    // Sends TypeDataGet with a null argument; how null is handled is up to the receiver of the
    // event.
    onEventOOBE(GuideEvent.TypeDataGet(null))
}

private fun onDeviceTimeButtonClick(onEventOOBE: (GuideEvent) -> Unit) {
    // Asks the flow to switch to the DEVICE_TIME step of the data setup.
    onEventOOBE(GuideEvent.CurrentPage(SetupDataStep.DEVICE_TIME))
}

/**
 * Two equal-width buttons that are both disabled while state.isLoading is true.
 */
@Composable
fun BottomLayoutVXT(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit
){
    Row(
        modifier = Modifier
            // keep the buttons above the navigation bar
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of .5f on each of the two buttons splits the row evenly between them.
        ContainedButton(
            onClick = { onDefaultButtonClick(onEventOOBE) },
            modifier = Modifier.weight(.5f),
            enabled = !state.isLoading,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.primary
            )
        ) {
            // The text color is set explicitly and overrides the button's contentColor, so it has
            // to follow isLoading itself to look disabled.
            Text(
                text = stringResource(ResourceIds.dataTypeButtonLabel),
                color = if(state.isLoading) AppTheme.colors.secondary else AppTheme.colors.primary,
                style = LocalTextStyle.current.copy(
                    fontSize = 18.sp
                )
            )
        }

        ContainedButton(
            onClick = { onDeviceTimeButtonClick(onEventOOBE) },
            modifier = Modifier.weight(.5f),
            enabled = !state.isLoading,
            colors = ContainedButtonDefaults.colors().copy(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.primary
            )
        ) {
            Text(
                text = stringResource(ResourceIds.deviceTimeButtonLabel),
                color = if(state.isLoading) AppTheme.colors.secondary else AppTheme.colors.primary,
                style = LocalTextStyle.current.copy(
                    fontSize = 18.sp
                )
            )
        }
    }

}


@Composable
fun VXTServeOOBEPage(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit = ::ignoreEvent
) {
    // This runs in the composable body, so it logs on every recomposition, not only once.
    AppLogger.log("VXTServeOOBEPage:${state.stateIndicator}")
    // Keyed on Unit, so InitVXTServer is sent once when the page enters composition and not again
    // on later recompositions with a new state.
    LaunchedEffect(Unit) {
        onEventOOBE.invoke(GuideEvent.InitVXTServer)
    }
    Scaffold(
        bottomBar = {
            BottomLayoutVXT(state, onEventOOBE)
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The factory runs once per AndroidView instance, so the WebView is built and the page
            // loaded only once; recomposition does not reload it. There is no update block, so
            // later state changes never reach the WebView.
            AndroidView(
                factory = { ctx ->
                    WebView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // These settings are applied before loadUrl, so the first load already
                        // runs with them.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = VxtWebViewClient()
                        loadUrl("https://vendor-portal.example")
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // Drawn after the AndroidView inside the Box, so the loading page sits on top of the
            // web view.
            if (state.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}
