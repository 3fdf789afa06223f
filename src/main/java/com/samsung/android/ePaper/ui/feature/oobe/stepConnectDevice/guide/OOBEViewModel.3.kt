package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.DeviceStatusCommand
import com.samsung.android.ePaper.data.ble.DeviceStatusResponse
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import repository.DeviceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import preset.PresetRepository
import result.ResultError.BluetoothError
import result.UiState
import status.ResultStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OOBEViewModel(
    private val bleRepository: BleRepository,
    private val presetRepository: PresetRepository,
    private val devMenuRepository: DevMenuSettingsRepository,
    private val repository: MDCRepoManager
) : BaseViewModel<OobeState>(), DeviceRepository {

    private var connection: MDCDeviceSetting? = null
    private var isDebugMode = false

    var deviceName: String? = null
        private set

    fun setDebugMode(enabled: Boolean) {
        AppLogger.i("setDebugMode $enabled")
        isDebugMode = enabled
    }

    /**
     * The device time is used only when the current-time option is on and a time was read;
     * otherwise an empty value.
     */
    private fun getDeviceTime(): AutoDateTime {
        val deviceTime = uiState.value.getDeviceTime
        return if (uiState.value.isGetCurrentTime && deviceTime != null) {
            AutoDateTime(
                isGetCurrentTime = uiState.value.isGetCurrentTime,
                currentDate = deviceTime.toLocalDate(),
                currentTime = deviceTime.toLocalTime()
            )
        } else {
            AutoDateTime.empty()
        }
    }

    fun setDeviceName(connectedDeviceInfo: DeviceInfoDetail) {
        AppLogger.i("setDeviceName macAddress ${connectedDeviceInfo.macAddress}")
        deviceName = connectedDeviceInfo.deviceName
    }

    /**
     * Hour (00–23) and minute come from the current moment in the default time zone before the
     * launch. For example, 14:05 gives Pair(14, 5).
     */
    private fun getCurrentTimeDevice() {
        val currentTime = System.currentTimeMillis()
        val formatHH = SimpleDateFormat("HH", Locale.getDefault())
        val formatMM = SimpleDateFormat("mm", Locale.getDefault())
        val date = Date(currentTime)
        val hourData = formatHH.format(date).toInt()
        val minuteData = formatMM.format(date).toInt()
        viewModelScope.launch(Dispatchers.Default) {
            updateUiState {
                copy(
                    deviceTime = currentTime,
                    updateTime = Pair(hourData, minuteData)
                )
            }
        }
    }

    /**
     * Password visibility follows whether the popup is showing.
     */
    fun applyConnectedState() {
        updateUiState {
            copy(
                isConnected = true,
                isPasswordVisible = uiState.value.isShowPop
            )
        }
    }

    /**
     * The old link is dropped only if it is connected and a MAC is known. If building from the
     * current state throws, an empty MAC and name are used instead.
     */
    fun resetConnection() {
        if (connection?.isMDCConnected == true && uiState.value.deviceMacAddress.isNotEmpty()) {
            connection?.disconnectMdc(uiState.value.deviceMacAddress)
        }
        runCatching {
            val state = uiState.value
            connection = MDCDeviceSetting(
                context = context,
                macAddress = state.deviceMacAddress,
                deviceName = state.deviceName,
                repo = repository
            )
        }.onFailure {
            connection = MDCDeviceSetting(
                context = context,
                macAddress = "",
                deviceName = "",
                repo = repository
            )
        }
    }

    fun scanDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState { clearDeviceInfo() }
            // The connection is created on first scan. Device info is cleared first so stale
            // results don't show.
            if (connection == null) { resetConnection() }
            connection?.scanDevices()
        }
    }

    /**
     * In debug mode the name is stored locally and applied to the UI state without any BLE
     * exchange.
     */
    private suspend fun saveDeviceInfoToLocal(nameDevice: String) {
        if (isDebugMode) {
            presetRepository.updateDeviceName(nameDevice)
            updateUiState { setDeviceInfo(nameDevice) }
            return
        }
        val deviceMac = uiState.value.deviceMacAddress
        val bleConnected = bleRepository.isBluetoothConnected(deviceMac)
        // If the link is down, a reconnect by scan is tried with empty callbacks; the name command
        // is sent whether or not that reconnect succeeds.
        if (!bleConnected) {
            connection?.reconnectByScan(deviceMac, {}) { }
        }
        val result = bleRepository.sendDataBLE(DeviceNameCommand(nameDevice))
        // The local name is stored only after the device accepts it. A result that is neither
        // success nor failure returns without logging.
        if (result is UiState.SuccessState) {
            updateUiState { applySuccessResult(result) }
            presetRepository.updateDeviceName(nameDevice)
        } else {
            val errorValue = result as? UiState.FailureState ?: return
            val code = errorValue.error.getResultCode()
            CrashlyticsReporter.trackError("setDeviceEPD is fail: $code")
        }
    }

    private suspend fun sendPinBLE(pinCode: String) {
        // A thrown exception is reported as error 1404. A non-OK result code is passed through to
        // the UI as a Bluetooth error.
        runCatching {
            connection?.sendPin(pinCode)
        }.onFailure {
            CrashlyticsReporter.trackError("sendPin is fail")
            updateUiState { applySuccessResult(UiState.FailureState(BluetoothError(ResultCode.RESULT_ERROR_1404))) }
        }.onSuccess {
            // The PIN and the STATUS start screen are saved only when the device answers
            // RESULT_OK.
            if (it.resultCode == ResultCode.RESULT_OK) {
                updateUiState { applySuccessResult(UiState.SuccessState(it.data as String)) }
                presetRepository.updatePinCode(pinCode)
                presetRepository.updateStartScreen(StartScreen.STATUS)
            } else {
                AppLogger.i("sendPinBLE resultCode ${it.resultCode}")
                updateUiState { applySuccessResult(UiState.FailureState(BluetoothError(it.resultCode))) }
            }
        }
    }

    fun setErrorStateFromCode(errorCode: Int) {
        updateUiState { setErrorStateFromCode(errorCode) }
    }

    /**
     * These reads run one after another in this order. With no connection none of them run.
     */
    private suspend fun getAllDataSettingEPD() {
        connection?.getOrientation()
        connection?.getDeviceTime()
        connection?.getContentPlayer()
        connection?.getDailyRefresh()
        connection?.getNetworkStandby()
        connection?.getSleepTime()
        connection?.getPin()
    }

    /**
     * Returns whether the device reports an access point. A BLE failure returns true, yet the UI
     * state still gets the failure action.
     */
    private suspend fun getAccessPointEPD(): Boolean {
        return when (
            val result = bleRepository.sendDataBLE(WifiStatusCommand.WifiStatusGetCommand)
        ) {
            is UiState.SuccessState<*> -> {
                val accessPoint = (result.data as WifiStatusResponse).getAccessPoint
                AppLogger.i("getAccessPointEPD hasAccessPoint $accessPoint")
                updateUiState { applyWifiAccessPoint(accessPoint) }
                accessPoint
            }
            is UiState.FailureState -> {
                AppLogger.i("getAccessPointEPD fail")
                updateUiState { accessPointFailAction() }
                true
            }
        }
    }

    /**
     * Any failed BLE result or thrown exception counts as OOBE not done (false) and moves the UI
     * to the waiting-error state.
     */
    private suspend fun getOOBEStatusEPD(): Boolean {
        return try {
            AppLogger.i("getOOBEStatusEPD entry")
            val bleResult = bleRepository.sendDataBLE(DeviceStatusCommand.DeviceStatusGetCommand)
            when (bleResult) {
                is UiState.SuccessState<*> -> {
                    val statusResponse = bleResult.data as DeviceStatusResponse
                    val oobeStatus = statusResponse.getOobeStatus
                    AppLogger.i("getOOBEStatusEPD oobeStatus $oobeStatus")
                    updateUiState {
                        copy(
                            oobeStatus = oobeStatus,
                            oobeStatusResult = ResultStatus.SUCCESS
                        )
                    }
                    oobeStatus
                }
                else -> {
                    AppLogger.i("getAccessPointEPD fail")
                    updateUiState { applyErrorWaiting() }
                    false
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            updateUiState { applyErrorWaiting() }
            false
        }
    }
}
