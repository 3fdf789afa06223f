/*
 * Logs each connection state and records in the view model's UI state whether the retry popup
 * shows.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import net.renvanix.ConnectionState

class ConnectionStateCollector(private val viewModel: DeviceDetailViewModel) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        AppLogger.log("connectionStateFlow $value")
        viewModel.updateUiState {
            // Any state other than FAILED clears the popup flag.
            copy(isDisplayPopupRetry = value == ConnectionState.FAILED)
        }
    }
}
