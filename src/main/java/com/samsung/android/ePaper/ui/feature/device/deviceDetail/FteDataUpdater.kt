/*
 * Logs the stored network-standby FTE flag and writes it into the UI state. A null value counts as
 * false.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import logging.AppLogger

class FteDataUpdater(private val viewModel: DeviceDetailViewModel) {
    suspend operator fun invoke(networkStandbyFTEData: Boolean?) {
        AppLogger.log("getFTEData: networkStandbyFTE - $networkStandbyFTEData")
        viewModel.updateUiState {
            copy(isNetworkStandbyFTE = networkStandbyFTEData == true)
        }
    }
}
