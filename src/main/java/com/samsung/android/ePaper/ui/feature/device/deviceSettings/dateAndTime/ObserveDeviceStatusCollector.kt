/*
 * Turns each device connection status into the screen's sleep flag by rewriting the view model's
 * date-and-time state through its updateState transform.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import net.renvanix.ConnectionState

class ObserveDeviceStatusCollector(private val viewModel: DateAndTimeViewModel) {
    suspend operator fun invoke(status: ConnectionState) {
        viewModel.updateState { state -> applyConnectionState(status, state) }
    }

    /**
     * Any status other than CONNECTED sets isSleep to true; CONNECTED clears it.
     */
    private fun applyConnectionState(
        status: ConnectionState,
        state: DateAndTimeUiState,
    ): DateAndTimeUiState =
        state.copy(isSleep = status != ConnectionState.CONNECTED)
}
