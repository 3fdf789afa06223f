/*
 * Applies a successful device-detail result to the view model by storing the detail, starting a
 * settings fetch when the device is powered on, and passing the network-standby setting on for the
 * FTE check. Non-success states are ignored.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import logging.AppLogger
import app.device.DeviceStatus
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import result.UiState

class DeviceDetailsUpdater(private val viewModel: DeviceDetailViewModel) {
    suspend operator fun invoke(platformDeviceDetailUiState: UiState<*>) {
        AppLogger.log("getDeviceDetails: $platformDeviceDetailUiState")
        when (platformDeviceDetailUiState) {
            is UiState.SuccessState<*> -> {
                viewModel.updateUiState {
                    copy(
                        deviceInfoDetail = platformDeviceDetailUiState.data as DeviceInfoDetail
                    )
                }
                // pendingReconnect is a guard: once it is set, later powered-on results skip the
                // settings fetch while it stays true.
                if (!viewModel.pendingReconnect && (platformDeviceDetailUiState.data as DeviceInfoDetail).deviceStatus == DeviceStatus.PowerOn) {
                    viewModel.fetchSettingData()
                    viewModel.pendingReconnect = true
                }
                val isNetworkStandBy =
                    (platformDeviceDetailUiState.data as DeviceInfoDetail).deviceSetting.isActivateNetworkStandby
                viewModel.checkAndUpdateNetworkStandbyFTE(isNetworkStandBy)
            }

            else -> Unit
        }
    }

}
