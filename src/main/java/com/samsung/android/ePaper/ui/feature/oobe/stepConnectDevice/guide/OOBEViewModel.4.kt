package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.ble.BleCommand
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.UiAction
import repository.DeviceRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import preset.PresetRepository
import app.resources.ResourceIds
import result.ResultError
import result.UiState
import status.AuthStatus
import net.renvanix.DeviceChannel

// oobe screem View Model
class OOBEViewModel : BaseViewModel(), DeviceRepository {

    private lateinit var uiState: MutableStateFlow<OobeState>

    // ble protocol
    private var bleConnectJob: Job? = null
    private var connectJob: Job? = null
    private var bleReconnectJob: Job? = null

    private lateinit var bleClient: DeviceChannel
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var bleRepository: BleRepository
    private lateinit var presetRepository: PresetRepository
    private lateinit var devMenuRepository: DevMenuSettingsRepository

    private lateinit var deviceId: String
    private var isDebugMode = false

    private lateinit var deviceName: String
    private lateinit var deviceInfoDetail: DeviceInfoDetail

    private fun applyData(){
        viewModelScope.launch(ioDispatcher) {

            // Once setup has started, only VXT reloads settings before waiting for the device. The
            // early return skips the FINISH update below.
            if(stateFlowView.value.isStartSetup){
                if(stateFlowView.value.setupDataType == SetupType.VXT) callLoadSettings()
                invokeWaitForDeviceReady()
                return@launch
            }
            // VXT loads settings whether or not the device is connected. Other setup types load
            // them only when connected, just before sending the command.
            if(stateFlowView.value.setupDataType == SetupType.VXT){
                callLoadSettings()
                if(!stateFlowView.value.isConnected) invokePollDeviceStatus()
                else invokeSendDeviceCommand()
            }else{
                if(!stateFlowView.value.isConnected) invokePollDeviceStatus()
                else {
                    callLoadSettings()
                    invokeSendDeviceCommand()
                }
            }
            // This runs after either branch, so FINISH is set even when only status polling was
            // started.
            updateUiStateWith {
                it.copy(
                    setupDataStep = SetupDataStep.FINISH,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Unlike setDisconnectedState, this leaves isLoading unchanged.
     */
    private fun setWaitingState(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1404))

    /**
     * Precondition: d must be UpdateIsOOBEBefore, or the cast throws ClassCastException.
     */
    private fun applyDeviceFlag(d: UiAction,oobeState: OobeState) = oobeState.copy(
        isOobeBefore = (d as SetupGuideAction.UpdateIsOOBEBefore).isOOBEBefore
    )

    /**
     * Precondition: d must be UpdateMacAddress, or the cast throws ClassCastException.
     */
    private fun applyDeviceContent(d: UiAction,oobeState: OobeState) = oobeState.copy(
        bleMacAddress = (d as SetupGuideAction.UpdateMacAddress).macAddress)

    private fun setDisconnectedState(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1404),
        isLoading = false)

    /**
     * Denial shows a toast and sets its own error code. setAuthError sets a different code and
     * shows no toast.
     */
    private fun setAuthDenied(oobeState: OobeState)= oobeState.copy(
        toastMessageId = ResourceIds.authDeniedMessage,
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1006),
        isLoading = false)

    // A failed authorization also clears the entered PIN code
    private fun setAuthFailed(oobeState: OobeState)= oobeState.copy(
        toastMessageId = ResourceIds.authFailedMessage,
        stateIndicator = LoadState.WAITING,
        pinCode = "",
        isLoading = false)

    private fun setAuthError(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1002),
        isLoading = false)

    private fun authorizeBLE(ssid: String) {
        try {
            AppLogger.d("authorizeBLE entry")
            viewModelScope.launch(ioDispatcher) {
                val authResult =submitPinCode(ssid)
                AppLogger.d("authorizeBLE result: $authResult")
                when (authResult) {
                    // An already-authorized device is handled like a fresh success, and the ssid
                    // is stored in both cases.
                    AuthorizationResult.SUCCESS, AuthorizationResult.ALREADY_AUTHORIZED -> {
                        updateUiStateWith {
                            it.copy(
                                isAuthorized = true,
                                ssid = ssid
                            )
                        }
                        // Settings are fetched only while connected. Otherwise the flow goes back
                        // to step 1 and waits, with auth already marked SUCCESS.
                        if(stateFlowView.value.isConnected) fetchDeviceSettings()
                        else updateUiStateWith {
                            it.copy(
                                stateIndicator = LoadState.WAITING,
                                currentStep = 1,
                                authStatus = AuthStatus.SUCCESS,
                                isLoading = false
                            )
                        }
                    }
                    AuthorizationResult.DENIED       -> updateUiStateWith { setAuthDenied(it) }
                    // AUTH_FAILED sets no errorState, unlike DENIED and the error cases.
                    AuthorizationResult.AUTH_FAILED  -> updateUiStateWith { setAuthFailed(it) }
                    // No response and an invalid sequence are reported with the same error state.
                    AuthorizationResult.NO_RESPONSE,
                    AuthorizationResult.INVALID_SEQ  -> updateUiStateWith { setAuthError(it) }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLogger.d("authorizeBLE ex: ${ex.message}")
            updateUiState { setAuthException(this) }
        }
    }

    private fun getPresetFromEPD(){
        viewModelScope.launch(ioDispatcher) {
            // A success replaces the whole preset list. Error and loading results leave the state
            // unchanged.
            when (val result = presetRepository.getPresets()) {
                is UiState.SuccessState      -> {
                    AppLogger.i("getPresetFromEPD Success: ${result.data.size}")
                    updateUiStateWith {
                        it.copy(
                            stateIndicator = LoadState.WAITING,
                            listPreset = result.data.toPersistentList()
                        )
                    }
                }
                is UiState.ErrorState      -> { }
                is UiState.LoadingState -> {}
            }
        }
    }

    /**
     * A non-success result or an exception returns an empty string. The failure is recorded in UI
     * state instead.
     */
    private suspend fun getSSID(): String {
        var ssid : String = ""
        try {
            AppLogger.d("getAccessPointEPD entry")
            when (val result = bleRepository.sendDataBLE(BleCommand.WifiCommand.WifiGet)) {
                is UiState.SuccessState -> {
                    // If data is not a String, this cast throws, and the catch below records
                    // setSsidException.
                    ssid = result.data as String
                    AppLogger.d("getSSID ssid ${result.data}")
                    updateUiState {
                        setSsidState(result, this)
                    }
                }
                else -> {
                    AppLogger.d("getAccessPointEPD fail")
                    updateUiState {
                        setAccessPointFailed(this)
                    }
                }
            }
            return ssid
        } catch (e: Exception) {
            e.printStackTrace()
            updateUiState { setSsidException(this) }
            return ""
        }
    }
}
