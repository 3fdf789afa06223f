/*
 * Chooses the network screen from uiState.networkPage, giving each page the same state and the
 * onEvent and onNavigate callbacks, which default to no-ops.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.compose.runtime.Composable

@Composable
fun NetworkPage(
    uiState: NetworkUiState,
    onEvent: (NetworkSettingsEvent) -> Unit = {},
    onNavigate: () -> Unit = {},
) {
    when (uiState.networkPage) {
        NetworkPageMode.STATUS -> NetworkStatusPage(uiState, onEvent, onNavigate)
        // Of the three pages, only the setting page gets the isEnablePopBack flag, and it is set
        // to true here.
        NetworkPageMode.SETTING -> NetworkSettingPage(
            uiState = uiState,
            isEnablePopBack = true, onEvent = onEvent,
            onNavigate = onNavigate,
        )

        NetworkPageMode.EDIT -> EditNetworkInfoPage(uiState, onEvent, onNavigate)
    }
}
