package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import logging.AppLogger
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import repository.DeviceRepository
import preset.PresetRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.renvanix.DeviceChannel
import result.ResultError

class OOBEViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val deviceId2: String,
    private val isDebugMode: Boolean,
) : BaseViewModel(), DeviceRepository {

    private var deviceInfoDetail: DeviceInfoDetail? = null
    private var uiState: StateFlow<OobeState>? = null
    private var bleClient: DeviceChannel? = null

    private var bleReconnectJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * Shows loading while the server setup runs. Success, failure and exceptions all return the
     * flow to WAITING with loading hidden.
     */
    private fun initVXTServer() {
        viewModelScope.launch(dispatcher) {
            try {
                updateUiState {
                    copy(
                        showLoading = true,
                    )
                }

                val setupJob = getSetupJob()
                val isSuccess = setupJob?.initVXTServer()

                // A null setup job gives a null result, which counts as failure and is shown as a
                // server error.
                if (isSuccess == true) {
                    updateUiState {
                        copy(
                            loadState = LoadState.WAITING,
                            showLoading = false,
                        )
                    }

                } else {
                    updateUiState {
                        copy(
                            loadState = LoadState.WAITING,
                            currentSetupStepError = ResultError.ConnectionError.SERVER_ERROR,
                            showLoading = false,
                        )
                    }
                }

            } catch (e: Exception) {
                updateUiState {
                    copy(
                        loadState = LoadState.WAITING,
                        currentSetupStepError = ResultError.ConnectionError.SERVER_ERROR,
                        showLoading = false,
                    )
                }
            }
        }
    }

    private var bleConnectJob: Job? = null
    private fun launcherConnectBLEStatusListener() {
        // Cancel any earlier listener first. This runs after every successful connection, and two
        // collectors would each react to the same connection state.
        bleConnectJob?.cancel()
        bleConnectJob = viewModelScope.launch(dispatcher) {
            // collectLatest drops the handling of a state that is still in progress once a newer
            // state arrives.
            bleRepository.observeConnectionState().collectLatest(LauncherConnectBleStatusCoroutine(this,this@OOBEViewModel))
        }
    }


    private suspend fun connectBLEFromQrCode(
        pinCode: String,
        macAddress: String,
        deviceName: String
    ) {
        AppLogger.logger.info("connectBLEFromQrCode")
        try {
            updateUiState {
                // Built from the latest UI state rather than the reducer's receiver
                state.value.copy(
                    loadState = LoadState.LOADING,
                    loadingText = deviceName,
                    isConnectFromQrCode = true,
                    showLoading = true,
                )
            }
            val bleConnectState =
                bleRepository.connectBluetooth(
                    macAddress = macAddress,
                    pairEnabled = true
                )
            AppLogger.logger.info("connectBLEFromQrCode bleConnectState: $bleConnectState")
            // Every outcome, including an exception, ends in WAITING with loading hidden. Each
            // failure kind sets its own Bluetooth error code.
            when (bleConnectState) {
                ConnectionState.CONNECTED -> {
                    // The listener starts before authorization, so connection changes during
                    // authorization are handled.
                    launcherConnectBLEStatusListener()
                    authorizeFromQrCode(pinCode)
                }
                ConnectionState.GATT_FAILURE ->{
                    updateUiState {
                        copy(
                            loadState = LoadState.WAITING,
                            currentSetupStepError = ResultError.BluetoothError(257),
                            showLoading = false,
                        )
                    }
                }
                ConnectionState.PAIR_FAIL ->{
                    updateUiState {
                        copy(
                            loadState = LoadState.WAITING,
                            currentSetupStepError = ResultError.BluetoothError(22),
                            showLoading = false,
                        )
                    }
                }
                else ->{
                    updateUiState {
                        copy(
                            loadState = LoadState.WAITING,
                            currentSetupStepError = ResultError.BluetoothError(1404),
                            showLoading = false,
                        )
                    }
                }
            }
        } catch (ex:Exception){
            AppLogger.logger.error("connectBLEFromQrCode ex: ${ex.message}")
            updateUiState {
                copy(
                    loadState = LoadState.WAITING,
                    currentSetupStepError = ResultError.BluetoothError(1001),
                    showLoading = false,
                )
            }
        }
    }

    private fun scanDevices() {
        // Stored data is cleared before leaving for the home screen. The flag passed to the effect
        // is the inverse of debug mode.
        clearData()
        setEffect(
            OOBEContract.OobeEffect.GoToHomeScreen(
                !isDebugMode
            )
        )
    }
}
