/*
 * Reacts to a device id by reading the device status from the view model's current state, then
 * wakes the device, reconnects it, or does neither. For any non-empty id, every branch then
 * cancels the given scope, which ends the observation.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import logging.AppLogger
import app.device.DeviceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DeviceStatusObserver(
    private val viewModel: DeviceDetailViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(deviceId: String) {
        AppLogger.log("observerStatusDevice: deviceId $deviceId")
        // An empty id keeps the observation running.
        if (deviceId.isNotEmpty()) {
            val statusDevice =
                viewModel.stateFlowView.value.deviceInfoDetail.deviceStatus
            AppLogger.log("observerStatusDevice: $statusDevice")
            when (statusDevice) {
                DeviceStatus.NetworkStandbyOn -> {
                    viewModel.wakeupDevice()
                    scope.cancel()
                }

                DeviceStatus.NetworkStandbyOff -> {
                    viewModel.updateUiState { copy(isDisplayPopupRetry = false, isLoading = true) }
                    // reconnect returns the resulting status or null. The loading flag set just
                    // above stays on only when the result is PowerOn.
                    val deviceSimpleStatus = viewModel.reconnect()
                    deviceSimpleStatus?.let {
                        if (it != DeviceStatus.PowerOn) {
                            viewModel.updateUiState {
                                copy(isLoading = false)
                            }
                        }
                        if (it == DeviceStatus.NetworkStandbyOff) {
                            viewModel.updateUiState {
                                copy(isShowCantWakeUpDeviceDialog = true)
                            }
                        }
                    } ?: viewModel.updateUiState {
                        copy(isLoading = false, isShowCantWakeUpDeviceDialog = true)
                    }
                    scope.cancel()
                }

                else -> {
                    scope.cancel()
                }
            }
        }
    }
}
