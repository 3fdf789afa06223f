/*
 * Chooses which network-setup screen to show from state.networkPage and gives each screen the
 * shared OobeState and the GuideEvent callback. When state.isStartSetup turns true, the page sends
 * StartSetupFlow.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import app.network.SetupStep

import app.oobe.editnetwork.EditNetworkInfoOOBEPage
import app.oobe.editnetwork.NetworkSettingOOBEPage

import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.term.TermPage

@Composable
fun NetworkSetupPage(
    state: OobeState,
    onEventOOBE: (GuideEvent) -> Unit,
    onExitOOBE: (Boolean) -> Unit
) {

    // The effect is keyed on isStartSetup, so it reruns only when that flag changes, and a change
    // to false sends nothing.
    LaunchedEffect(state.isStartSetup) {
        if (state.isStartSetup) {
            onEventOOBE.invoke(GuideEvent.StartSetupFlow)
        }
    }

    // A new networkPage value swaps the screen on the next recomposition.
    when (state.networkPage) {
        SetupStep.NETWORK_SETTING -> NetworkSettingOOBEPage(
            state = state,
            onNetworkSetupDone = { notifyNetworkSetupDone(onEventOOBE,onExitOOBE) },
            onEventOOBE = onEventOOBE
        )

        SetupStep.TERM_CONDITION -> TermPage(
            oobeState = state,
            onEventOOBE = onEventOOBE,
            onExitOOBE = onExitOOBE
        )

        SetupStep.EDIT_NETWORK -> {
            EditNetworkInfoOOBEPage(
                uiState = state,
                onEvent = onEventOOBE
            )
        }
    }
}

private fun notifyNetworkSetupDone(
    onEventOOBE: (GuideEvent) -> Unit,
    onExitOOBE: (Boolean) -> Unit
) {

    // ClearData is sent before the exit callback, so the guide is asked to drop its data before
    // the OOBE exits with false.
    onEventOOBE.invoke(GuideEvent.ClearData)
    onExitOOBE.invoke(false)
}
