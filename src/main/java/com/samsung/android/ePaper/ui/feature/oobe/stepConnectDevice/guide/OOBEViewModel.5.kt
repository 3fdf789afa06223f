package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.ext.isNotEmptyString
import logging.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.device.InputSource as PlayerType
import app.device.options.ContentPlayerDetail
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import repository.DeviceRepository
import result.ResultError
import result.UiState
import status.ConnectStatus
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Members of DeviceRepository that this class does not override are forwarded to the injected
 * deviceRepository, so the view model can be used wherever a DeviceRepository is expected.
 */
class OOBEViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val deviceRepository: DeviceRepository,
    private val devMenuSettingsRepository: DevMenuSettingsRepository,
) : BaseViewModel<OobeState>(), DeviceRepository by deviceRepository {

    private var bleReconnectJob: Job? = null
    private var mdcReconnectJob: Job? = null
    private var connection: MdcConnection? = null

    /**
     * Precondition: event must be OobeEvent.SelectType, or the cast throws ClassCastException.
     */
    private fun OobeState.applyTypeEvent(event: Marker): OobeState =
        copy(selectedType = (event as OobeEvent.SelectType).type)

    private suspend fun authorizeFromQrCode(
        pin: String,
    ) {
        // Only SUCCESS and ALREADY_AUTHORIZED fall through to the OOBE status query. Every other
        // result returns early, so no waiting screen is shown after a failed PIN.
        val bleAuthResult = sendPinBLE(pin)
        AppLogger.d("authorizeBLE result: $bleAuthResult")
        when (bleAuthResult) {
            AuthorizationResult.SUCCESS,
            AuthorizationResult.ALREADY_AUTHORIZED -> updateUiState { setAuthSuccess() }

            AuthorizationResult.DENIED,
            AuthorizationResult.INVALID_SEQ,
            AuthorizationResult.AUTH_FAILED -> {
                updateUiState { setAuthDenied() }
                return
            }

            AuthorizationResult.NO_RESPONSE -> {
                updateUiState { setAuthFailed() }
                return
            }
        }

        val getOOBEStatusEPD = getOOBEStatusEPD()
        AppLogger.d("connectBLEFromQrCode isOOBEBefore: $getOOBEStatusEPD")
        // When the status is false, showWaiting is used. When it is true, the flow goes to the
        // idle PIN page instead.
        if (getOOBEStatusEPD.not()) updateUiState { showWaiting() } else updateUiState { showWaitingIdle() }
    }

    private fun OobeState.applyStringResult(result: UiState<*>): OobeState {
        // Precondition: result must be a SuccessState whose data is a String, or the casts throw.
        // The port is always set to 1515, whatever the result holds.
        val str: String = (result as UiState.SuccessState<*>).data as String
        return copy(connectWifiStatus = ConnectStatus.SUCCESS, ipEPD = str, portEPD = 1515)
    }

    private fun reconnectBLE() {
        // Cancelling the previous job first keeps at most one BLE reconnect running.
        bleReconnectJob?.cancel()
        bleReconnectJob = viewModelScope.launch(ioDispatcher) {
            AppLogger.d("reconnectBLE isQrCodeFlow: ${stateFlowView.value.isQrCodeFlow} bleMacAddress: ${stateFlowView.value.bleMacAddress}")
            // Step and error are reset before reconnecting. The flow choice and the address are
            // read inside the coroutine, so they reflect the state at run time, not at call time.
            updateUiState { copy(currentStep = 0, errorState = null) }
            if (stateFlowView.value.isQrCodeFlow) {
                connectBLEFromQrCode(pinVal = stateFlowView.value.pinCodeBLE, macAddressVal = stateFlowView.value.bleMacAddress, deviceNameVal = stateFlowView.value.deviceName)
            } else connectBLEByMacAddress(macAddressVal = stateFlowView.value.bleMacAddress)
        }
    }

    private fun OobeState.applyNetworkTimeSetting(): OobeState = copy(isTimeOpt = isAutoTimeEnabled)

    private fun OobeState.resetWithCurrent(): OobeState =
        copy(stateIndicator = LoadState.WAITING, connectWifiStatus = ConnectStatus.NONE)

    private fun reconnectMDCServer() {
        viewModelScope.launch(ioDispatcher) {
            // The snapshot is taken before the LOADING update, so the IP and port used are the
            // ones held when the reconnect started.
            val oobeState = stateFlowView.value
            updateUiState {
                copy(stateIndicator = LoadState.LOADING, isReconnectingMDC = true)
            }
            connectMDCServer(ipVal = oobeState.ipEPD, portVal = oobeState.portEPD)
        }
    }

    private fun OobeState.showWaitingSuccess(): OobeState =
        copy(stateIndicator = LoadState.WAITING, currentStep = 1, connectWifiStatus = ConnectStatus.SUCCESS, isReconnectingMDC = false)

    private fun OobeState.applyErrorCode(): OobeState =
        copy(stateIndicator = LoadState.WAITING, errorState = ResultError.BluetoothError(1404))

    private fun cancelMdcReconnect() {
        mdcReconnectJob?.cancel()
    }

    private fun OobeState.showWaitingIdle(): OobeState =
        copy(stateIndicator = LoadState.WAITING, isPinBLEPage = true, isReconnectingMDC = false)

    /**
     * Setup is blocked when the device was not bonded before pairing, or when setup has already
     * started.
     */
    private fun isSetupBlocked(): Boolean = !stateFlowView.value.isDeviceBondedBeforePair || stateFlowView.value.isStartSetup

    @OptIn(ExperimentalUuidApi::class)
    private suspend fun saveDeviceInfoToLocal(deviceNameVal: String): UiState<*> {
        try {
            connection?.getWifiMacAddress()
            val device = DeviceInfo.empty().copy(
                connectionStatus = stateFlowView.value.connectionStatus,
                macAddress = stateFlowView.value.bleMacAddress,
                pinCode = stateFlowView.value.pinCode,
                serialNumber = stateFlowView.value.serialNumber,
                deviceName = deviceNameVal,
                wifiMacAddress = stateFlowView.value.wifiMacAddress,
                ip = stateFlowView.value.ipEPD,
            )
            // Only whether a preset id is present is logged, never its value.
            AppLogger.i("saveDeviceInfoToLocal selectPresetId: ${stateFlowView.value.presetId.isNotEmptyString()}")

            // The SSID is the typed input in the hotspot flow and the connected network otherwise.
            // sleepDuration is first * 60 + second, so (1, 30) gives 90. Each id gets a fresh
            // random UUID. Only the player matching playerType is filled; the others stay null.
            val dtl = DeviceInfoDetail.empty().copy(
                deviceId = device.deviceId,
                deviceName = device.deviceName,
                ip = device.ip,
                batteryLevel = device.batteryLevel,
                devicePowerSource = device.devicePowerSource,
                deviceContentInfo = device.deviceContentInfo,
                macAddress = device.macAddress,
                firmwareVersion = device.firmwareVersion,
                wifiMacAddress = device.wifiMacAddress,
                serialNumber = device.serialNumber,
                deviceSetting = DeviceSetting.empty().copy(
                    deviceSettingId = "device_setting_${Uuid.random()}",
                    networkSSID = if (stateFlowView.value.isSendNetworkByHotpot) stateFlowView.value.ssidWifiInput else stateFlowView.value.ssidWifiConnected,
                    networkPw = stateFlowView.value.password,
                    deviceId = device.deviceId,
                    connectionStatus = device.connectionStatus,
                    language = "English",
                    sleepDuration = (stateFlowView.value.sleepTime.first * 60) + stateFlowView.value.sleepTime.second,
                    featureIsTimeSetting = stateFlowView.value.time.epochMillis,
                    featureIsDectectTwinMdcKitApplied = stateFlowView.value.isTermAndConditionAccepted,
                    networkEthernet = getNetworkEthernet()
                ),
                contentPlayerDetail = ContentPlayerDetail.empty().copy(
                    contentPlayerId = "content_player_${Uuid.random()}",
                    deviceId = device.deviceId,
                    playerType = stateFlowView.value.playerType,
                    usbPlayer = if (stateFlowView.value.playerType == PlayerType.USB) UsbPlayer.empty().copy(isRepeat = false, duration = 1200L) else null,
                    mobileCMSPlayer = if (stateFlowView.value.playerType == PlayerType.MobileCMS) MobileCMSPlayer.empty().copy(
                        contentInfoId = "content_info_playlist_${Uuid.random()}",
                        contentType = ContentType.PlaylistContent
                    ) else null,
                    customAppPlayer = if (stateFlowView.value.playerType == PlayerType.CustomApp) stateFlowView.value.customAppPlayer else null
                ),
            )
            AppLogger.d("saveDeviceInfoToLocal deviceDetailInfo: $dtl")
            // The UI state takes the new detail before the save. A failed save still leaves it in
            // state.
            updateUiState { applyDeviceInfo(dtl) }
            return deviceRepository.saveDeviceInfoDetail(deviceInfoDetail = dtl)
        } catch (ex: Exception) {
            AppLogger.e("saveDeviceInfoToLocal ex: ${ex.message}")
            return UiState.ErrorState(error = ResultError.DatabaseError.INSERT_ERROR)
        }
    }
}
