package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.WifiCommand
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import connection.ConnectionInfo
import repository.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.S0_2
import kotlinx.coroutines.launch
import logging.AppLogger
import app.network.NetworkType
import preset.PresetRepository
import result.ResultError
import result.UiState
import status.RequestStatus

// This excerpt shows part of the OOBEViewModel class: the first-time OOBE flow, the
// network and PIN sends, and the helpers that update the UI state.
// Members used here but declared in other parts of the class:
//   fun oobeCheckUpdate(state: OobeState): OobeState
//   fun serialEmptyUpdate(state: OobeState): OobeState
//   fun pinSendingUpdate(state: OobeState): OobeState
//   suspend fun callApplyNetworkConfig(ip: String, subnetMask: String, gateway: String, dns: String)
//   suspend fun checkDeviceConnection(): String
//   suspend fun getAccessPointEpd(): String
//   suspend fun connectMDCServer(hostName: String, port: Int)
//   suspend fun handleSaveDeviceInfoToLocal()
class OOBEViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val connectionBLERepository: BleRepository,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val tag: String,
) : BaseViewModel<OobeState>(), DeviceRepository {

    private var connectionMDC: ConnectionMDC? = null

    private var connectionInfo: ConnectionInfo? = null

    private var deviceInfoDetail: DeviceInfoDetail? = null

    private var deviceFlow: S0_2? = null

    private var connectJob: Job? = null

    private var timeoutJob: Job? = null
    private var bleReconnectJob: Job? = null

    private var bleConnectJob: Job? = null

    private suspend fun handleFirstTimeOOBE() {
        updateUiState {
            OOBEViewModel.oobeCheckUpdate(this)
        }
        // The content, setup type and input source are read from the UI state at the moment of
        // sending, so changes made after this point are not included.
        val oobeStatus = connectionMDC?.sendOOBEStatus(
            stateFlowView.value.contentPlayer,
            stateFlowView.value.setupDataType,
            stateFlowView.value.customAppPlayer.inputSource
        )

        // A null status means no MDC connection existed and is not treated as a failure, so the
        // device info is still saved; only an explicit false stops the flow with a server error.
        if (oobeStatus != null && oobeStatus != true) {
            updateUiState {
                OOBEViewModel.serverErrorUpdate(this)
            }
            return
        }
        handleSaveDeviceInfoToLocal()
    }

    // Store device settings (serial, WiFi name) and start MDC connection to server
    private suspend fun handleOOBEBefore() {
        val resultSerial = checkDeviceConnection()
        resultSerial.let { serial ->
            if (serial.isNotEmpty()) {
                val resultWiFiName = getAccessPointEpd()
                updateUiState {
                    OOBEViewModel.credentialsUpdate(
                        wifiName = resultWiFiName,
                        serialNumber = resultSerial,
                        state = this
                    )
                }
                // ipEPD comes from the UI state, which credentialsUpdate does not change.
                connectMDCServer(stateFlowView.value.ipEPD, 1515)
            } else {
                updateUiState {
                    OOBEViewModel.serialEmptyUpdate(this)
                }
            }
        }
    }

    /**
     * ssid and password are used only when the selected network type is not WIRED.
     */
    private fun sendNetworkInfo(
        ssid: String,
        password: String,
        ip: String,
        subnetMask: String,
        gateway: String,
        dns: String
    ) {
        // The launched job is not stored, so each call runs on its own and earlier sends are
        // neither cancelled nor awaited.
        viewModelScope.launch(ioDispatcher) {
            try {
                updateUiState {
                    copy(isLoading = true)
                }
                AppLogger.e(
                    "sendNetworkInfo selectedNetworkType: ${stateFlowView.value.selectedNetworkType}"
                )
                // Only WIRED skips the BLE WiFi step; every other network type sends the SSID and
                // password first and applies the IP settings only if that send succeeds.
                when (stateFlowView.value.selectedNetworkType) {
                    NetworkType.WIRED -> {
                        callApplyNetworkConfig(
                            ip = ip,
                            subnetMask = subnetMask,
                            gateway = gateway,
                            dns = dns
                        )
                    }

                    else -> {
                        AppLogger.i(
                            "sendNetworkInfo WifiAccessPointCommand send"
                        )
                        val resultWifi = connectionBLERepository.sendDataBLE(
                            WifiCommand.WifiSet(
                                ssid,
                                password
                            )
                        )
                        when (resultWifi) {
                            is UiState.SuccessState -> {
                                AppLogger.i(
                                    "sendNetworkInfo success"
                                )
                                callApplyNetworkConfig(
                                    ip = ip,
                                    subnetMask = subnetMask,
                                    gateway = gateway,
                                    dns = dns
                                )

                            }
                            else -> {
                                AppLogger.e(
                                    "sendNetworkInfo WifiAccessPointCommand send fail"
                                )
                                // Thrown so that the catch below reports it the same way as any
                                // failure from callApplyNetworkConfig, as error 1404.
                                throw Exception("WifiAccessPointCommand send fail")
                            }
                        }

                    }
                }
            } catch (ex: Exception) {
                AppLogger.e(
                    "sendPassword ex ${ex.message}"
                )
                ex.printStackTrace()
                updateUiState {
                    copy(resultError = ResultError.WithCode(1404))
                }
            } finally {
                updateUiState {
                    copy(
                        progressStatus = ProgressStatus.WAITING,
                        requestStatus = RequestStatus.NONE,
                        isLoading = false
                    )
                }
            }
        }
    }

    private fun cancelTimeoutJob() {
        // Does nothing when no timeout job exists; the reference is kept after cancelling.
        timeoutJob?.cancel()
    }

    private suspend fun sendPinBLE(pinCode: String): UiState {
        // The PIN is a pairing secret and is not written to the log
        AppLogger.i(
            "sendPinBLE"
        )
        // The sending state is set before pairDevice suspends, so the UI shows it for the whole
        // pairing.
        updateUiState {
            OOBEViewModel.pinSendingUpdate(this)
        }
        // The pairing result is returned unchecked; the caller decides what a failure means.
        return connectionBLERepository.pairDevice(pinCode)
    }

    // Refresh the dev-menu flag in the UI state from the dev menu settings
    private fun resetMenuState() {
        updateUiState {
            OOBEViewModel.menuStateUpdate(this@OOBEViewModel, this)
        }
    }

    /**
     * Each helper returns a changed copy of the given state and leaves every other field as it
     * was.
     */
    companion object {

        // Waiting state with error event 1006
        private fun error1006Update(state: OobeState): OobeState =
            state.copy(
                progressStatus = ProgressStatus.WAITING,
                resultError = ResultError.WithCode(1006),
                isLoading = false
            )

        private fun deviceInfoDetailUpdate(deviceInfoDetail: DeviceInfoDetail, state: OobeState): OobeState =
            state.copy(deviceInfoDetail = deviceInfoDetail)

        // Waiting state with error event 1002
        private fun error1002Update(state: OobeState): OobeState =
            state.copy(
                progressStatus = ProgressStatus.WAITING,
                resultError = ResultError.WithCode(1002),
                isLoading = false
            )

        private fun loadingStartUpdate(state: OobeState): OobeState =
            state.copy(progressStatus = ProgressStatus.LOADING, isLoading = true)

        private fun serverErrorUpdate(state: OobeState): OobeState =
            state.copy(
                progressStatus = ProgressStatus.WAITING,
                resultError = ResultError.Kind.SERVER_ERROR,
                isLoading = false
            )

        /**
         * Unlike loadingStartUpdate, this leaves isLoading unchanged.
         */
        private fun loadingUpdate(state: OobeState): OobeState =
            state.copy(progressStatus = ProgressStatus.LOADING)

        /**
         * The flag is read from the repository on every call, not cached.
         */
        private fun menuStateUpdate(viewModel: OOBEViewModel, state: OobeState): OobeState =
            state.copy(isDevMenuEnabled = viewModel.devMenuRepository.isDevMenuEnabled())

        private fun credentialsUpdate(wifiName: String, serialNumber: String, state: OobeState): OobeState =
            state.copy(wifiName = wifiName, serialNumber = serialNumber)
    }

}
