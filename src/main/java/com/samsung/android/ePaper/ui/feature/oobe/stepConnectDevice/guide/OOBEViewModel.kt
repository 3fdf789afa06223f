package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.ConnectionState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import result.ResultError
import result.UiState

internal class OOBEViewModel {

    /**
     * A grant only emits true into blePermissionFlow. A denial records ConnectError(1007) and
     * emits nothing, so the status check never starts.
     */
    private fun checkFlowConnectBLE(isPermissionGranted: Boolean) {
        viewModelScope.launch {
            AppLogger.logger.log(message = "checkFlowConnectBLE isPermissionGranted: $isPermissionGranted")
            if (isPermissionGranted) {
                blePermissionFlow.emit(true)
            } else {
                updateUiState { it.copy(error = ResultError.ConnectError(1007)) }
            }
        }
    }

    private fun collectBLEPermissionGranted() {
        viewModelScope.launch {
            blePermissionFlow.collectLatest { isPermissionBLEGranted ->
                AppLogger.logger.log(message = "collectBLEPermissionGranted isPermissionBLEGranted: $isPermissionBLEGranted")
                // False emissions are ignored. Because of collectLatest, a new value cancels any
                // handling of the previous one that is still running.
                if (!isPermissionBLEGranted) return@collectLatest
                callCheckDeviceStatus()
                // The connect job is cancelled only after callCheckDeviceStatus returns, and only
                // if one exists.
                connectJob?.run { cancel() }
            }
        }
    }

    private fun launcherConnectBLEStatusListener() {
        viewModelScope.launch {
            bleConnectionState.collectLatest { bleConnectState ->
                AppLogger.logger.log(
                    message = "launcherConnectBLEStatusListener bleConnectState: $bleConnectState isActive: $isActive"
                )
                when (bleConnectState) {
                    ConnectionState.DISCONNECTED -> {

                        updateUiState {
                            it.copy(
                                connectStatus = ConnectStatus.WAITING,
                                error = ResultError.ConnectError(1004),
                                isLoading = false,
                            )
                        }
                        // stops this listener's scope
                        cancel()
                    }

                    else -> {}
                }
            }
        }
    }


    private fun completeOOBE(deviceName: String) {
        viewModelScope.launch {
            AppLogger.logger.log(
                message = "completeOOBE deviceName: $deviceName" +
                    " isStartSetup ${stateFlowView.value.isStartSetup}" +
                    " -- isOOBEBefore ${stateFlowView.value.isOOBEBefore}"
            )
            // Starting setup, a prior OOBE or an unchanged name each skip sending the name and go
            // straight to scanning.
            if (stateFlowView.value.isStartSetup
            ) {
                triggerScanDevices()
            } else if (stateFlowView.value.isOOBEBefore
            ) {
                triggerScanDevices()

            } else if (deviceName == stateFlowView.value.deviceName
            ) {
                triggerScanDevices()
            } else {
                // A null setupJob yields null, which takes the SERVER_ERROR branch just like a
                // failed send.
                val isSendDeviceNameOOBE: Boolean? = setupJob?.sendDeviceName(deviceName = deviceName)
                if (isSendDeviceNameOOBE == true) {
                    // Without saved device info this returns with UI state unchanged and no scan
                    // triggered.
                    val deviceInfo = stateFlowView.value.deviceDetailInfoSaved ?: return@launch
                    val deviceUpdated = deviceInfo.copy(deviceName = deviceName)
                    val updateResult = deviceRepository.updateDevice(deviceUpdated)
                    // Only ErrorState counts as failure. Any other result clears loading and
                    // scans.
                    if (updateResult is UiState.ErrorState) {
                        AppLogger.logger.log("completeOOBE updateDevice error")
                        updateUiState {
                            it.copy(
                                connectStatus = ConnectStatus.WAITING,
                                error = ResultError.UpdateErrorType.UPDATE_ERROR,
                                isLoading = false,
                            )
                        }
                    } else {
                        AppLogger.logger.log("completeOOBE updateDevice success")
                        updateUiState { it.copy(isLoading = false) }
                        triggerScanDevices()
                    }

                } else {
                    updateUiState {
                        it.copy(
                            connectStatus = ConnectStatus.WAITING,
                            error = ResultError.ServerErrorType.SERVER_ERROR,
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }

}
