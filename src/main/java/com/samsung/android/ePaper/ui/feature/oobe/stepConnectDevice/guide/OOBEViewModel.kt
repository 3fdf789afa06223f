/*
 * Runs the setup of one display as a chain of suspend steps that write their results into
 * OobeState through updateUiState. BLE comes first: a permission result goes through
 * blePermissionFlow to connectBLEWithEachStep, which takes either the QR-code path (connect, then
 * PIN pairing and an OOBE status read) or the plain path (connect, then the PIN page). Network
 * values go out over BLE, and the display's address is read back. connectMDCServer then rebuilds
 * bleClient and connection, and every later settings call goes through that shared connection.
 * applyData ends the flow by saving a new record or updating the stored one.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.samsung.android.ePaper.data.ble.NetworkAddressCommand
import com.samsung.android.ePaper.data.ble.NetWorkAddressResponse
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupDataStep
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.setupData.SetupType
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import logging.AppLogger
import app.repository.PresetSettingRepository
import repository.DeviceRepository
import result.ResultError
import result.UiState
import status.ResultStatus
import app.network.SetupStep
import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.ConnectionState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.samsung.android.ePaper.data.ble.DeviceStatusCommand
import com.samsung.android.ePaper.data.ble.DeviceStatusResponse
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import kotlinx.coroutines.Dispatchers
import result.ResultError.BluetoothError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.base.common.UiAction
import kotlinx.collections.immutable.toPersistentList
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.base.ext.isNotEmptyString
import app.device.InputSource as PlayerType
import app.device.options.ContentPlayerDetail
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer
import status.ConnectStatus
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import com.samsung.android.ePaper.data.ble.WifiCommand
import app.device.ConnectionInfo
import app.network.NetworkType
import app.network.IpAddressMode
import status.RequestStatus
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.uiComponent.ext.minuteToHourString
import java.time.LocalDateTime
import app.device.options.CustomAppPlayer
import app.preset.PresetDetail as PresetSettingDetail
import app.device.InputSource as ContentPlayerType
import com.samsung.android.ePaper.data.ble.NetworkAddressCommand.NetworkAddressSetCommand
import app.device.InputSource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.UiState as DataResult
import timber.log.Timber
import kotlinx.coroutines.delay
import android.bluetooth.BluetoothDevice
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.base.common.ViewIntent
import logging.AppLogger as Logger
import com.samsung.base.common.Payload
import net.renvanix.DeviceChannel

/**
 * The setup flow (OOBE) of a new display: BLE connection and PIN authorization, network setup over
 * BLE, terms and conditions, the MDC session to the display's new address, the setup data and the
 * save of the display. The members of DeviceRepository are forwarded to deviceRepository.
 */
class OOBEViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val bleRepository: BleRepository,
    private val deviceRepository: DeviceRepository,
    private val presetSettingRepository: PresetSettingRepository,
    private val devSettingManager: DevMenuSettingsRepository,
    savedStateHandle: SavedStateHandle,
) :
    BaseViewModel<OobeState, Marker, Payload>(), DeviceRepository by deviceRepository {
    /**
     * Each route field decodes MainOOBERoute again, and the names do not follow the route
     * properties: deviceId takes the route's deviceName and deviceId2 takes idDeviceForStartSetup.
     */
    private val deviceId = savedStateHandle.toRoute<MainOOBERoute>().deviceName
    private val deviceId2 = savedStateHandle.toRoute<MainOOBERoute>().idDeviceForStartSetup
    /**
     * Starts as the route's isOOBEBefore and can be changed by setDebugMode. connectBLE passes it
     * as isBonded, and init and build copy it into isDebugEnable.
     */
    private var isDebugMode = savedStateHandle.toRoute<MainOOBERoute>().isOOBEBefore
    /**
     * Holds the route's pinCode. init and build copy it into the state's deviceMode.
     */
    private val deviceMode = savedStateHandle.toRoute<MainOOBERoute>().pinCode
    /**
     * Holds the route's isQrCodeFlow and is read only by build, which copies it into otpFill.
     */
    private val isDevMode = savedStateHandle.toRoute<MainOOBERoute>().isQrCodeFlow

    /**
     * The running BLE disconnect listener. launcherConnectBLEStatusListener cancels the previous
     * one before starting another, and handleTermsAndConditionContent cancels it before it drops
     * BLE.
     */
    private var bleConnectJob: Job? = null

    // A granted BLE permission is emitted here; collectBLEPermissionGranted starts the status check.
    private val blePermissionFlow = MutableSharedFlow<Boolean>()

    // The BLE link as the repository reports it.
    private val bleConnectionState: Flow<ConnectionState>
        get() = bleRepository.observeConnectionState().map { isConnected ->
            if (isConnected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        }
    /**
     * connectJob is cancelled in collectBLEPermissionGranted and in clearData.
     */
    private var connectJob: Job? = null
    /**
     * Replaced by each reconnectBLE call after the previous job is cancelled, so only one BLE
     * reconnect runs at a time.
     */
    private var bleReconnectJob: Job? = null
    /**
     * The MDC socket client. connectMDCServer closes the old client before it builds a new one,
     * clearData closes it, and every MDCDeviceSetting is constructed around it.
     */
    private var bleClient: DeviceChannel? = null
    /**
     * Shared by every MDC call in this class through ?., so while it is null those calls are
     * skipped and yield null. It is rebuilt by connectMDCServer and by resetConnection.
     */
    private var connection: MDCDeviceSetting? = null
    /**
     * connectMDCServer cancels this job in its finally block, so it never outlives a connection
     * attempt.
     */
    private var timeoutJob: Job? = null

    // States
    private var deviceInfoDetail: DeviceInfoDetail = DeviceInfoDetail.createDefault()

    // The MDC session of the display being set up; null until connectMDCServer built it.
    private fun mdcDevice(): MDCDeviceSetting? = connection

    // The manual setup pages send their values through the same MDC session.
    private val setupController: MDCDeviceSetting?
        get() = connection

    // The state reducer MDCDeviceSetting reports the display's values through.
    private fun nextUiState(reducer: (OobeState) -> OobeState) {
        updateUiState { reducer(it) }
    }

    /**
     * Debug and mode flags come from the route, the custom-app and dev-menu flags from the developer
     * settings; all are pushed into the state before any BLE work starts.
     */
    init {
        updateUiState {
            copy(
                isEnableCustomAppPlayer = devSettingManager.isCustomAppPlayerEnabled(),
                isDebugEnable = this@OOBEViewModel.isDebugMode,
                deviceMode = this@OOBEViewModel.deviceMode
            )
        }
        // Adds the dev-menu flag, which the first update leaves out.
        resetMenuState()
        // An empty idDeviceForStartSetup leaves the state's default deviceId in place.
        if (deviceId2.isNotEmpty()) {
            updateUiState { copy(deviceId = deviceId2) }
        }
        // The display the flow sets up, as the QR code or the BLE scan gave it.
        savedStateHandle.toRoute<MainOOBERoute>().let { route ->
            updateUiState { copy(isQrCodeFlow = route.isQrCodeFlow, isOOBEBefore = route.isOOBEBefore, deviceName = route.deviceName, pinCodeBLE = route.pinCode, bleMacAddress = route.macAddress) }
        }
        // Runs after the route values are copied, so a new flow starts with no error, toast,
        // loading flag or dialog from an earlier run.
        clearTransientState()
        deviceInfoDetail = DeviceInfoDetail.createDefault()
    }

    // Read the device's network address over BLE
    private suspend fun getAccessPointEpd(): String {
        // Returns the IP address from NetworkAddressGetCommand, or "" on any failure, and callers
        // treat "" as failure. On success applySuccessResult also stores ipEPD with port 1515. Its
        // name differs only by case from getAccessPointEPD below, which sends DeviceStatusCommand
        // and returns a Boolean.
        return try {
            AppLogger.w("getAccessPointEPD entry")
            val accessResult = bleRepository.sendDataBLE(NetworkAddressCommand.NetworkAddressGetCommand)
            when (accessResult) {
                is UiState.SuccessState -> {
                    // The payload is cast to NetWorkAddressResponse. Any other type throws
                    // ClassCastException, which the catch below turns into the 1404 state and "".
                    AppLogger.w("getAccessPointEPD ipAddress ${(accessResult.data as NetWorkAddressResponse).ipAddress}")
                    updateUiState {
                        applySuccessResult(accessResult, this)
                    }
                    return (accessResult.data as NetWorkAddressResponse).ipAddress
                }

                else -> {
                    AppLogger.w("getAccessPointEPD fail")
                    updateUiState {
                        applyAccessPointFailure(this)
                    }
                    return ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateUiState {
                applyAccessPointError(this)
            }
            return ""
        }
    }

    /**
     * A grant is emitted into blePermissionFlow. That flow has no replay, so the value is lost
     * unless collectBLEPermissionGranted is already collecting. A denial sets BluetoothError(1007)
     * and starts no connection.
     */
    private fun checkFlowConnectBLE(isPermissionGranted: Boolean) {
        viewModelScope.launch {
            AppLogger.logger.log(message = "checkFlowConnectBLE isPermissionGranted: $isPermissionGranted")
            if (isPermissionGranted) {
                blePermissionFlow.emit(true)
            } else {
                updateUiState { it.copy(errorState = ResultError.BluetoothError(1007)) }
            }
        }
    }

    /**
     * collectLatest cancels a connection attempt that is still running when a newer value arrives,
     * and false values are ignored. Each call to this method adds another collector, so a second
     * call makes every later grant connect twice.
     */
    private fun collectBLEPermissionGranted() {
        viewModelScope.launch {
            blePermissionFlow.collectLatest { isPermissionBLEGranted ->
                AppLogger.logger.log(message = "collectBLEPermissionGranted isPermissionBLEGranted: $isPermissionBLEGranted")
                if (!isPermissionBLEGranted) return@collectLatest
                connectBLEWithEachStep()
                connectJob?.run { cancel() }
            }
        }
    }

    /**
     * bleConnectionState maps the repository's Boolean to CONNECTED or DISCONNECTED. The first
     * DISCONNECTED sets BluetoothError(1004) and ends this collection, so the listener must be
     * started again after each new BLE connection, as connectBLE and connectBLEFromQrCode do.
     */
    private fun launcherConnectBLEStatusListener() {
        bleConnectJob?.cancel()
        bleConnectJob = viewModelScope.launch {
            bleConnectionState.collectLatest { bleConnectState ->
                AppLogger.logger.log(
                    message = "launcherConnectBLEStatusListener bleConnectState: $bleConnectState isActive: $isActive"
                )
                when (bleConnectState) {
                    ConnectionState.DISCONNECTED -> {

                        updateUiState {
                            it.copy(
                                stateIndicator = LoadState.WAITING,
                                errorState = ResultError.BluetoothError(1004),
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

    /**
     * Three cases go straight to scanDevices: a start-setup run, a display that was set up before,
     * or an unchanged name. Otherwise the new name is sent over MDC and the saved record is
     * renamed. For example, with state name "A" and event "B" on a new display,
     * sendDeviceName("B") runs. A null connection gives null, which leads to the SERVER_ERROR
     * branch.
     */
    private fun completeOOBE(deviceName: String) {
        viewModelScope.launch {
            AppLogger.logger.log(
                message = "completeOOBE deviceName: $deviceName" +
                    " isStartSetup ${stateFlowView.value.isStartSetup}" +
                    " -- isOOBEBefore ${stateFlowView.value.isOOBEBefore}"
            )
            if (stateFlowView.value.isStartSetup
            ) {
                scanDevices()
            } else if (stateFlowView.value.isOOBEBefore
            ) {
                scanDevices()

            } else if (deviceName == stateFlowView.value.deviceName
            ) {
                scanDevices()
            } else {
                val isSendDeviceNameOOBE: Boolean? = connection?.sendDeviceName(deviceName = deviceName)
                if (isSendDeviceNameOOBE == true) {
                    // With no saved detail, the coroutine ends here with no state change.
                    val deviceInfo = stateFlowView.value.deviceDetailInfoSaved ?: return@launch
                    val deviceUpdated = deviceInfo.copy(deviceName = deviceName)
                    val updateResult = deviceRepository.updateDevice(deviceUpdated)
                    if (updateResult is UiState.ErrorState) {
                        AppLogger.logger.log("completeOOBE updateDevice error")
                        updateUiState {
                            it.copy(
                                stateIndicator = LoadState.WAITING,
                                errorState = ResultError.DatabaseError.UPDATE_ERROR,
                                isLoading = false,
                            )
                        }
                    } else {
                        AppLogger.logger.log("completeOOBE updateDevice success")
                        updateUiState { it.copy(isLoading = false) }
                        scanDevices()
                    }

                } else {
                    updateUiState {
                        it.copy(
                            stateIndicator = LoadState.WAITING,
                            errorState = ResultError.ConnectionError.SERVER_ERROR,
                            isLoading = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Set from the route's macAddress and replaced by setDeviceName. This field is separate from
     * the state's deviceName, and only build copies it into the state.
     */
    var deviceName: String = savedStateHandle.toRoute<MainOOBERoute>().macAddress
        private set

    /**
     * Only changes the field, which the next connectBLE passes as isBonded. The state's
     * isDebugEnable is not updated here.
     */
    fun setDebugMode(enabled: Boolean) {
        AppLogger.i("setDebugMode $enabled")
        isDebugMode = enabled
    }

    /**
     * Takes the display's own time only when isGetCurrentTime is on and deviceDateTime is set. For
     * example, a flag of true with a null deviceDateTime still gives AutoDateTime.createNow().
     */
    private fun getDeviceTime(): AutoDateTime {
        val deviceTime = uiState.value.deviceDateTime
        return if (uiState.value.isGetCurrentTime && deviceTime != null) {
            AutoDateTime(
                isActivate = uiState.value.isGetCurrentTime,
                setDate = deviceTime.toLocalDate(),
                time = deviceTime.toLocalTime()
            )
        } else {
            AutoDateTime.createNow()
        }
    }

    /**
     * Takes deviceName from the detail, although the log line prints its MAC address.
     */
    fun setDeviceName(connectedDeviceInfo: DeviceInfoDetail) {
        AppLogger.i("setDeviceName macAddress ${connectedDeviceInfo.macAddress}")
        deviceName = connectedDeviceInfo.deviceName
    }

    /**
     * Reads the phone's clock into the state. With the default locale, 14:05 gives time = Pair(14,
     * 5) together with the same millisecond value. applyLoadingProgress calls it only while
     * currentDateByMillisecond is still 0.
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
                    currentDateByMillisecond = currentTime,
                    time = Pair(hourData, minuteData)
                )
            }
        }
    }

    /**
     * passwordVisible comes from uiState.value.isShowPop, not from the reducer's receiver.
     */
    fun applyConnectedState() {
        updateUiState {
            copy(
                isConnected = true,
                passwordVisible = uiState.value.isShowPop
            )
        }
    }

    /**
     * The old MDC session is disconnected only when it is connected and a BLE MAC address is
     * known. Whether the logging block throws or not, connection ends as a new MDCDeviceSetting on
     * the current bleClient, which may be null or already closed.
     */
    fun resetConnection() {
        if (connection?.isMDCConnected == true && uiState.value.bleMacAddress.isNotEmpty()) {
            connection?.disconnectMdc(uiState.value.bleMacAddress)
        }
        runCatching {
            val state = uiState.value
            AppLogger.i("resetConnection ${state.bleMacAddress} ${state.deviceName}")
            connection = MDCDeviceSetting(
                client = bleClient,
                onUpdate = ::nextUiState
            )
        }.onFailure {
            connection = MDCDeviceSetting(
                client = bleClient,
                onUpdate = ::nextUiState
            )
        }
    }

    // Drops what was read from the previous display.
    private fun OobeState.clearDeviceInfo(): OobeState = copy(
        deviceDetailInfoSaved = null,
        serialNumber = "",
        wifiMacAddress = "",
    )

    /**
     * Clears what was read from the last display and makes sure a connection object exists. It
     * then sets GoToHomeScreen(true) whatever the scan gave.
     */
    fun scanDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState { clearDeviceInfo() }
            if (connection == null) { resetConnection() }
            connection?.scanDevices()
            // The setup is over: back to the device list, which shows the display added.
            setEffect(GoToHomeScreen(true))
        }
    }

    /**
     * Wraps any code as BluetoothError, including codes from other error families.
     */
    fun setErrorStateFromCode(errorCode: Int) {
        updateUiState { copy(errorState = ResultError.BluetoothError(errorCode)) }
    }

    /**
     * The seven reads run one after another in this order, and their return values are dropped
     * here. With a null connection, none of them runs.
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
     * Reads wifiActivation from the device status into isDeviceConnectedWifi. On a failed read,
     * the state gets the 1404 waiting error and the method still returns true.
     */
    private suspend fun getAccessPointEPD(): Boolean {
        return when (
            val result = bleRepository.sendDataBLE(DeviceStatusCommand.DeviceStatusGetCommand)
        ) {
            is UiState.SuccessState<*> -> {
                val accessPoint = (result.data as DeviceStatusResponse).wifiActivation
                AppLogger.i("getAccessPointEPD hasAccessPoint $accessPoint")
                updateUiState { copy(isDeviceConnectedWifi = accessPoint) }
                accessPoint
            }
            else -> {
                AppLogger.i("getAccessPointEPD fail")
                updateUiState { applyAccessPointFailure(this) }
                true
            }
        }
    }

    /**
     * Reads oobeStatus from the device status into isOOBEBefore. Both a failed result and an
     * exception set the 1404 waiting state and return false, so callers cannot tell a failure from
     * a display that was never set up.
     */
    private suspend fun getOOBEStatusEPD(): Boolean {
        return try {
            AppLogger.i("getOOBEStatusEPD entry")
            val bleResult = bleRepository.sendDataBLE(DeviceStatusCommand.DeviceStatusGetCommand)
            when (bleResult) {
                is UiState.SuccessState<*> -> {
                    val statusResponse = bleResult.data as DeviceStatusResponse
                    val oobeStatus = statusResponse.oobeStatus
                    AppLogger.i("getOOBEStatusEPD oobeStatus $oobeStatus")
                    updateUiState {
                        copy(
                            isOOBEBefore = oobeStatus,
                            status = ResultStatus.SUCCESS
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

    /**
     * A start-setup run reads the display settings only for VXT, then updates the stored record
     * and returns without setting FINISH. Otherwise VXT reads the settings first. A manual setup
     * reads them only when BLE is connected. Without BLE, only the OOBE status is read; with BLE,
     * the new record is saved.
     */
    private fun applyData(){
        viewModelScope.launch(ioDispatcher) {

            if(stateFlowView.value.isStartSetup){
                if(stateFlowView.value.setupDataType == SetupType.VXT) getAllDataSettingEPD()
                handleUpdateDeviceInfoToLocal()
                return@launch
            }
            if(stateFlowView.value.setupDataType == SetupType.VXT){
                getAllDataSettingEPD()
                if(!stateFlowView.value.isConnected) getOOBEStatusEPD()
                else handleFirstTimeOOBE()
            }else{
                if(!stateFlowView.value.isConnected) getOOBEStatusEPD()
                else {
                    getAllDataSettingEPD()
                    handleFirstTimeOOBE()
                }
            }
            // Reached on every path except start setup, even after a failed save, which is marked
            // separately by isAddDeviceFailed.
            updateUiState {
                it.copy(
                    currentPage = SetupDataStep.FINISH,
                    isLoading = false
                )
            }
        }
    }

    /**
     * Gives the same error as applyErrorCode, but unlike applyAccessPointFailure it leaves
     * isLoading unchanged.
     */
    private fun setWaitingState(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1404))

    /**
     * This helper and applyDeviceContent cast d to one GuideEvent type, so any other UiAction
     * throws ClassCastException.
     */
    private fun applyDeviceFlag(d: UiAction,oobeState: OobeState) = oobeState.copy(
        isOOBEBefore = (d as GuideEvent.UpdateIsOOBEBefore).isOOBEBefore
    )

    private fun applyDeviceContent(d: UiAction,oobeState: OobeState) = oobeState.copy(
        bleMacAddress = (d as GuideEvent.UpdateMacAddress).macAddress)

    // A failed BLE read of the network address: back to waiting with the BLE failure code.
    private fun applyAccessPointFailure(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1404),
        isLoading = false)

    /**
     * applyAccessPointError and applyErrorWaiting are aliases of applyAccessPointFailure, so a
     * change there applies to all three.
     */
    private fun applyAccessPointError(oobeState: OobeState) = applyAccessPointFailure(oobeState)

    private fun OobeState.applyErrorWaiting(): OobeState = applyAccessPointFailure(this)

    // Clears what a previous run of the flow left: errors, toasts, loading and dialogs.
    private fun clearTransientState() {
        updateUiState {
            copy(
                errorState = null,
                toastMessageId = null,
                stateIndicator = LoadState.WAITING,
                isLoading = false,
                isShowConnectFailedDialog = false,
                isShowReconnectDialog = false,
                isFailedPinDialog = false,
                showMdcCheckDialog = false,
            )
        }
    }

    /**
     * Gives the same result as applyAccessPointFailure.
     */
    private fun setDisconnectedState(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1404),
        isLoading = false)

    /**
     * Used by both authorization paths. authorizeFromQrCode also sends INVALID_SEQ and AUTH_FAILED
     * here, while authorizeBLE handles those two with setAuthError and setAuthFailed.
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

    /**
     * The 1002 state, used for pairing that got no usable answer and for exceptions during
     * pairing.
     */
    private fun setAuthError(oobeState: OobeState) = oobeState.copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.BluetoothError(1002),
        isLoading = false)

    /**
     * The ssid parameter receives the PIN from SendPinVerify, and a successful pairing stores it
     * as pinCodeBLE. When MDC is already connected the display settings are read; otherwise the
     * flow moves to step 1. Unlike sendPinBLE, no loading state is set before pairing.
     */
    private fun authorizeBLE(ssid: String) {
        AppLogger.d("authorizeBLE entry")
        viewModelScope.launch(ioDispatcher) {
            try {
                val authResult =bleRepository.pairDevice(ssid)
                AppLogger.d("authorizeBLE result: $authResult")
                when (authResult) {
                    AuthorizationResult.SUCCESS, AuthorizationResult.ALREADY_AUTHORIZED -> {
                        updateUiState {
                            it.copy(
                                isConnected = true,
                                pinCodeBLE = ssid
                            )
                        }
                        if(stateFlowView.value.isConnectedMdc) getAllDataSettingEPD()
                        else updateUiState {
                            it.copy(
                                stateIndicator = LoadState.WAITING,
                                currentStep = 1,
                                status = ResultStatus.SUCCESS,
                                isLoading = false
                            )
                        }
                    }
                    AuthorizationResult.DENIED       -> updateUiState { setAuthDenied(it) }
                    AuthorizationResult.AUTH_FAILED  -> updateUiState { setAuthFailed(it) }
                    AuthorizationResult.NO_RESPONSE,
                    AuthorizationResult.INVALID_SEQ  -> updateUiState { setAuthError(it) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                AppLogger.d("authorizeBLE ex: ${ex.message}")
                updateUiState { setAuthError(this) }
            }
        }
    }

    /**
     * Reads the presets from presetSettingRepository into listPreset. An error result leaves the
     * list and the indicator unchanged.
     */
    private fun getPresetFromEPD(){
        viewModelScope.launch(ioDispatcher) {
            when (val result = presetSettingRepository.getPresetSettings()) {
                is UiState.SuccessState      -> {
                    AppLogger.i("getPresetFromEPD Success: ${result.data.size}")
                    updateUiState {
                        it.copy(
                            stateIndicator = LoadState.WAITING,
                            listPreset = result.data.toPersistentList()
                        )
                    }
                }
                is UiState.ErrorState      -> { }
                else -> {}
            }
        }
    }

    /**
     * WifiCommand.Get's payload is cast to String and stored as ssidWifiConnected. A failed result
     * or an exception sets the 1404 waiting state and returns "".
     */
    private suspend fun getSSID(): String {
        var ssid : String = ""
        try {
            AppLogger.d("getAccessPointEPD entry")
            when (val result = bleRepository.sendDataBLE(WifiCommand.Get)) {
                is UiState.SuccessState -> {
                    ssid = result.data as String
                    AppLogger.d("getSSID ssid ${result.data}")
                    updateUiState {
                        copy(ssidWifiConnected = ssid)
                    }
                }
                else -> {
                    AppLogger.d("getAccessPointEPD fail")
                    updateUiState {
                        applyAccessPointFailure(this)
                    }
                }
            }
            return ssid
        } catch (e: Exception) {
            e.printStackTrace()
            updateUiState { applyAccessPointError(this) }
            return ""
        }
    }

    /**
     * Cancelled through cancelMdcReconnect by clearData and by handleTermsAndConditionContent.
     */
    private var mdcReconnectJob: Job? = null

    /**
     * Precondition: event must be GuideEvent.TypeDataGet, or the cast throws ClassCastException.
     */
    private fun OobeState.applyTypeEvent(event: Marker): OobeState =
        copy(setupDataType = (event as GuideEvent.TypeDataGet).setupDataType)

    /**
     * sendPinBLE turns loading on, and each failure branch clears it and returns before the status
     * read. After a successful pairing, a display that was never set up (status false) leaves the
     * PIN page for step 1, and one set up before stays on the PIN page. A failed status read also
     * returns false, so it takes the step-1 path with the 1404 error set.
     */
    private suspend fun authorizeFromQrCode(
        pin: String,
    ) {
        val bleAuthResult = sendPinBLE(pin)
        AppLogger.d("authorizeBLE result: $bleAuthResult")
        when (bleAuthResult) {
            AuthorizationResult.SUCCESS,
            AuthorizationResult.ALREADY_AUTHORIZED -> updateUiState { setAuthSuccess() }

            AuthorizationResult.DENIED,
            AuthorizationResult.INVALID_SEQ,
            AuthorizationResult.AUTH_FAILED -> {
                updateUiState { setAuthDenied(this) }
                return
            }

            AuthorizationResult.NO_RESPONSE -> {
                updateUiState { setAuthError(this) }
                return
            }
        }

        val getOOBEStatusEPD = getOOBEStatusEPD()
        AppLogger.d("connectBLEFromQrCode isOOBEBefore: $getOOBEStatusEPD")
        if (getOOBEStatusEPD.not()) updateUiState { showWaiting() } else updateUiState { showWaitingIdle() }
    }

    /**
     * Expects a SuccessState carrying a String and throws ClassCastException otherwise. The port
     * is always set to 1515.
     */
    private fun OobeState.applyStringResult(result: UiState<*>): OobeState {
        val str: String = (result as UiState.SuccessState<*>).data as String
        return copy(connectWifiStatus = ConnectStatus.SUCCESS, ipEPD = str, portEPD = 1515)
    }

    /**
     * Goes back to step 0 and clears the error before reconnecting. The path is chosen again from
     * isQrCodeFlow, with the PIN, MAC address and name kept in the state.
     */
    private fun reconnectBLE() {
        bleReconnectJob?.cancel()
        bleReconnectJob = viewModelScope.launch(ioDispatcher) {
            AppLogger.d("reconnectBLE isQrCodeFlow: ${stateFlowView.value.isQrCodeFlow} bleMacAddress: ${stateFlowView.value.bleMacAddress}")
            updateUiState { copy(currentStep = 0, errorState = null) }
            if (stateFlowView.value.isQrCodeFlow) {
                connectBLEFromQrCode(pinCode = stateFlowView.value.pinCodeBLE, macAddress = stateFlowView.value.bleMacAddress, deviceName = stateFlowView.value.deviceName)
            } else connectBLE(macAddress = stateFlowView.value.bleMacAddress)
        }
    }

    /**
     * Copies isGetCurrentTime into isTimeOpt. The applyNetworkTimeSetting(Boolean) overload below
     * sets isGetCurrentTime itself instead.
     */
    private fun OobeState.applyNetworkTimeSetting(): OobeState = copy(isTimeOpt = isGetCurrentTime)

    private fun OobeState.resetWithCurrent(): OobeState =
        copy(stateIndicator = LoadState.WAITING, connectWifiStatus = ConnectStatus.NONE)

    /**
     * Reconnects to the ipEPD and portEPD from the snapshot taken before the loading update.
     * connectMDCServer does not clear isReconnectingMDC; only showWaiting, showWaitingIdle and
     * showWaitingSuccess reset it.
     */
    private fun reconnectMDCServer() {
        viewModelScope.launch(ioDispatcher) {
            val oobeState = stateFlowView.value
            updateUiState {
                copy(stateIndicator = LoadState.LOADING, isReconnectingMDC = true)
            }
            connectMDCServer(hostName = oobeState.ipEPD, port = oobeState.portEPD)
        }
    }

    private fun OobeState.showWaitingSuccess(): OobeState =
        copy(stateIndicator = LoadState.WAITING, currentStep = 1, connectWifiStatus = ConnectStatus.SUCCESS, isReconnectingMDC = false)

    private fun OobeState.applyErrorCode(): OobeState =
        copy(stateIndicator = LoadState.WAITING, errorState = ResultError.BluetoothError(1404))

    private fun cancelMdcReconnect() {
        mdcReconnectJob?.cancel()
    }

    private fun OobeState.setAuthSuccess(): OobeState =
        copy(isConnected = true, status = ResultStatus.SUCCESS)

    private fun OobeState.showWaiting(): OobeState =
        copy(stateIndicator = LoadState.WAITING, currentStep = 1, isPinBLEPage = false, isReconnectingMDC = false, isLoading = false)

    private fun OobeState.showWaitingIdle(): OobeState =
        copy(stateIndicator = LoadState.WAITING, isPinBLEPage = true, isReconnectingMDC = false, isLoading = false)

    /**
     * When true, connectMDCServer shows the terms and conditions instead of going straight to step
     * 2. For example, a null deviceBondedBeforePair is enough, even when isStartSetup is false.
     */
    private fun isSetupBlocked(): Boolean = stateFlowView.value.deviceBondedBeforePair == null || stateFlowView.value.isStartSetup

    /**
     * The saved detail is put into deviceDetailInfoSaved before the repository call, so
     * completeOOBE can rename the record later. Any exception while building or saving is returned
     * as INSERT_ERROR instead of being thrown.
     */
    @OptIn(ExperimentalUuidApi::class)
    private suspend fun saveDeviceInfoToLocal(deviceNameVal: String): UiState<*> {
        try {
            // The return value is not used here; the record below takes wifiMacAddress from the
            // state.
            connection?.getWifiMacAddress()
            val device = DeviceInfo.createDefault().copy(
                macAddress = stateFlowView.value.bleMacAddress,
                pin = stateFlowView.value.pinCode,
                serialNumber = stateFlowView.value.serialNumber,
                deviceName = deviceNameVal,
                wifiMacAddress = stateFlowView.value.wifiMacAddress,
                ip = stateFlowView.value.ipEPD,
            )
            AppLogger.i("saveDeviceInfoToLocal selectPresetId: ${stateFlowView.value.selectPresetId.isNotEmptyString()}")

            // The SSID is the typed input in the hotspot flow and the connected network otherwise.
            // The refresh time is first * 60 + second minutes, so (1, 30) gives 90. Each id gets a
            // fresh random UUID. Only the player matching the content player is filled; the others
            // stay null.
            val dtl = DeviceInfoDetail.createDefault().copy(
                id = device.id,
                deviceName = device.deviceName,
                ip = device.ip,
                deviceBatteryLevel = device.deviceBatteryLevel,
                devicePowerSource = device.devicePowerSource,
                deviceContentInfo = device.deviceContentInfo,
                macAddress = device.macAddress,
                firmwareVersion = device.firmwareVersion,
                wifiMacAddress = device.wifiMacAddress,
                serialNumber = device.serialNumber,
                deviceSetting = DeviceSetting.createDefault().copy(
                    id = "device_setting_${Uuid.random()}",
                    networkSSID = if (stateFlowView.value.isSendNetworkByHotpot) stateFlowView.value.ssidWifiInput else stateFlowView.value.ssidWifiConnected,
                    pin = stateFlowView.value.pinCode,
                    deviceId = device.id,
                    language = "English",
                    deviceOrientation = stateFlowView.value.orientation,
                    autoSleepTime = stateFlowView.value.sleepTime.minutes,
                    screenRefreshTime = (stateFlowView.value.dailyFreshTime.first * 60) + stateFlowView.value.dailyFreshTime.second,
                    isActivateNetworkStandby = stateFlowView.value.isNetworkStandby,
                    autoDateTime = getDeviceTime(),
                ),
                contentPlayerDetail = ContentPlayerDetail.createDefault().copy(
                    id = "content_player_${Uuid.random()}",
                    deviceId = device.id,
                    contentPlayer = stateFlowView.value.contentPlayer,
                    usbPlayer = if (stateFlowView.value.contentPlayer == PlayerType.USB) UsbPlayer.createDefault().copy(isAutoSlideShow = false, contentInterval = 1200L) else null,
                    mobileCMSPlayer = if (stateFlowView.value.contentPlayer == PlayerType.MobileCMS) MobileCMSPlayer.createDefault().copy(
                        contentId = "content_info_playlist_${Uuid.random()}",
                        contentType = ContentType.PlaylistContent
                    ) else null,
                    customAppPlayer = if (stateFlowView.value.contentPlayer == PlayerType.CustomApp) stateFlowView.value.customAppPlayer else null
                ),
            )
            AppLogger.d("saveDeviceInfoToLocal deviceDetailInfo: $dtl")
            updateUiState { copy(deviceDetailInfoSaved = dtl) }
            return deviceRepository.saveDeviceInfoDetail(deviceInfoDetail = dtl)
        } catch (ex: Exception) {
            AppLogger.e("saveDeviceInfoToLocal ex: ${ex.message}")
            return UiState.ErrorState(error = ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    private var connectionMDC: MDCDeviceSetting? = null

    private var connectionInfo: ConnectionInfo? = null

    private var deviceFlow: StateFlow<Boolean>? = null

    /**
     * Only an explicit false from sendOOBEStatus sets the server error and stops. A null result,
     * as with no connection, still goes on to save the record.
     */
    private suspend fun handleFirstTimeOOBE() {
        updateUiState {
            OOBEViewModel.loadingStartUpdate(this)
        }
        val oobeStatus = connection?.sendOOBEStatus(
            stateFlowView.value.contentPlayer,
            stateFlowView.value.setupDataType,
            stateFlowView.value.customAppPlayer.url
        )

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
        // An empty or missing serial number sets the 1002 waiting error and skips both the address
        // read and the MDC connection.
        val resultSerial = connection?.getSerialNumber().orEmpty()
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
                // Reads ipEPD after getAccessPointEpd; if that read failed, ipEPD keeps its
                // earlier value.
                connectMDCServer(stateFlowView.value.ipEPD, 1515)
            } else {
                updateUiState {
                    OOBEViewModel.error1002Update(this)
                }
            }
        }
    }

    /**
     * WIRED sends only the address settings. Every other type first sends the Wi-Fi credentials
     * and continues only when they succeed. Any exception, including those thrown by
     * configureNetworkSettingsAndConnect, sets BluetoothError(1404).
     */
    private fun sendNetworkInfo(
        ssid: String,
        password: String,
        ip: String,
        subnetMask: String,
        gateway: String,
        dns: String
    ) {
        viewModelScope.launch(ioDispatcher) {
            try {
                updateUiState {
                    copy(isLoading = true)
                }
                AppLogger.e(
                    "sendNetworkInfo selectedNetworkType: ${stateFlowView.value.selectedNetworkType}"
                )
                when (stateFlowView.value.selectedNetworkType) {
                    NetworkType.WIRED -> {
                        configureNetworkSettingsAndConnect(
                            ipAddress = ip,
                            subnetMask = subnetMask,
                            gateway = gateway,
                            dns = dns
                        )
                    }

                    else -> {
                        AppLogger.i(
                            "sendNetworkInfo WifiAccessPointCommand send"
                        )
                        val resultWifi = bleRepository.sendDataBLE(
                            WifiCommand.Set(
                                ssid,
                                password
                            )
                        )
                        when (resultWifi) {
                            is UiState.SuccessState -> {
                                AppLogger.i(
                                    "sendNetworkInfo success"
                                )
                                configureNetworkSettingsAndConnect(
                                    ipAddress = ip,
                                    subnetMask = subnetMask,
                                    gateway = gateway,
                                    dns = dns
                                )

                            }
                            else -> {
                                AppLogger.e(
                                    "sendNetworkInfo WifiAccessPointCommand send fail"
                                )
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
                    copy(errorState = ResultError.BluetoothError(1404))
                }
            } finally {
                // Runs after success as well as failure, so it also resets the indicator and
                // loading flag after connectMDCServer returns.
                updateUiState {
                    copy(
                        stateIndicator = LoadState.WAITING,
                        requestStatus = RequestStatus.NONE,
                        isLoading = false
                    )
                }
            }
        }
    }

    private fun cancelTimeoutJob() {
        timeoutJob?.cancel()
    }

    /**
     * Turns loading on and leaves clearing it to the caller's handling of the result.
     */
    private suspend fun sendPinBLE(pinCode: String): AuthorizationResult {
        // The PIN is a pairing secret and is not written to the log
        AppLogger.i(
            "sendPinBLE"
        )
        updateUiState {
            OOBEViewModel.loadingStartUpdate(this)
        }
        return bleRepository.pairDevice(pinCode)
    }

    // Refresh the dev-menu flag in the UI state from the dev menu settings
    private fun resetMenuState() {
        updateUiState {
            OOBEViewModel.menuStateUpdate(this@OOBEViewModel, this)
        }
    }

  private val supportSamsungDevEvent = MutableSharedFlow<String>()

  /**
   * Used when a preset cannot be loaded. It leaves currentPage unchanged.
   */
  private fun OobeState.withServerError(): OobeState {
    return copy(
      stateIndicator = LoadState.WAITING,
      errorState = ResultError.ConnectionError.SERVER_ERROR,
      isLoading = false,
    )
  }

  /**
   * The page shown after a preset has been applied, so the next input is the PIN.
   */
  private fun OobeState.withPinSetup(): OobeState {
    return copy(
      stateIndicator = LoadState.WAITING,
      currentPage = SetupDataStep.PIN,
      isLoading = false,
    )
  }

  private fun OobeState.withErrorState(): OobeState {
    return copy(
      stateIndicator = LoadState.WAITING,
      errorState = ResultError.BluetoothError(1003),
      isLoading = false,
    )
  }

  private fun OobeState.withContentPlayer(presetSettingDetail: PresetSettingDetail): OobeState {
    return copy(
      contentPlayer = presetSettingDetail.contentPlayerDetail.contentPlayer,
    )
  }

  /**
   * A preset without a custom app player falls back to CustomAppPlayer.createDefault().
   */
  private fun OobeState.withCustomAppPlayer(presetSettingDetail: PresetSettingDetail): OobeState {
    return copy(
      customAppPlayer = presetSettingDetail.contentPlayerDetail.customAppPlayer ?: CustomAppPlayer.createDefault(),
    )
  }

  private fun OobeState.withLoading(): OobeState {
    return copy(
      isLoading = true,
    )
  }

  /**
   * Runs on the ClearData event and from onCleared. It cancels the jobs before dropping BLE and
   * closing the MDC socket.
   */
  private fun clearData() {
    AppLogger.logger.error("clearData entry")
    connectJob?.cancel()
    bleReconnectJob?.cancel()
    supportSamsungDevEvent.resetReplayCache()
    cancelMdcReconnect()
    bleRepository.disconnect()
    bleClient?.close()
  }

  /**
   * checkFlowConnectBLE starts its own coroutine in viewModelScope, so the emit does not run on
   * ioDispatcher.
   */
  private fun handlePermissionResult(isPermissionGranted: Boolean) {
    viewModelScope.launch(ioDispatcher) {
      checkFlowConnectBLE(isPermissionGranted)
    }
  }

  /**
   * Loads a stored preset, copies its content player into the state, and then sends each preset
   * value over MDC in a fixed order. Each send is skipped while mdcDevice() is null. Success moves
   * to the PIN page, an error sets the server error, and any other result returns without changing
   * the page.
   */
  private fun setPresetSettingById(id: String) {
    viewModelScope.launch(ioDispatcher) {
      updateUiState { withLoading() }
      when (val presetDetailResult = presetSettingRepository.getPresetSettingDetail(id)) {
        is UiState.SuccessState -> {
          val presetSettingDetail = presetDetailResult.data
          updateUiState { withContentPlayer(presetSettingDetail) }
          if (uiState.value.contentPlayer == ContentPlayerType.CustomApp) {
            updateUiState { withCustomAppPlayer(presetSettingDetail) }
          }
          AppLogger.logger.debug("setPresetSettingById presetSettingDetail: $presetSettingDetail")
          AppLogger.logger.debug(
            "setPresetSettingById contentPlayer: ${presetSettingDetail.contentPlayerDetail.contentPlayer}"
          )
          val presetSettings = presetSettingDetail.deviceSetting
          // Each preset value is sent to the device only while it is still available
          AppLogger.logger.debug("setPresetSettingById deviceOrientation: ${presetSettings.deviceOrientation}")
          mdcDevice()?.setDeviceOrientation(
            presetSettings.deviceOrientation,
            uiState.value.setupDataType
          )
          AppLogger.logger.debug(
            "setPresetSettingById autoDateTime isActivate: ${presetSettings.autoDateTime.isActivate}"
          )
          // The preset's date at midnight, plus its hour and minute. A time of 07:30 gives that
          // date at 07:30, with seconds dropped.
          val autoDataTimeLocalDateTime: LocalDateTime =
            presetSettings.autoDateTime.setDate.atStartOfDay().plusHours(
              presetSettings.autoDateTime.time.hour.toLong()
            ).plusMinutes(presetSettings.autoDateTime.time.minute.toLong())
          AppLogger.logger.debug(
            "setPresetSettingById autoDateTime localDateTime: $autoDataTimeLocalDateTime"
          )
          mdcDevice()?.setAutoDateTime(
            autoDataTimeLocalDateTime,
            uiState.value.setupDataType
          )
          AppLogger.logger.debug(
            "setPresetSettingById screenRefreshTime.minuteToHourString: ${presetSettings.screenRefreshTime.minuteToHourString()}"
          )
          // Expects the string in the form hours:minutes. If it gives "1:30", the pair is (1, 30).
          // Fewer than two parts or a non-numeric part throws, which ends the coroutine before the
          // PIN page.
          val listTime = presetSettings.screenRefreshTime.minuteToHourString().split(":")
          AppLogger.logger.debug("setPresetSettingById listTime: $listTime")
          mdcDevice()?.setScreenRefreshTime(
            false,
            Pair(listTime.first().toInt(), listTime[1].toInt()),
            uiState.value.setupDataType,
          )
          AppLogger.logger.debug(
            "setPresetSettingById backgroundColor: ${presetSettings.backgroundColor}"
          )
          mdcDevice()?.setBackgroundColor(presetSettings.backgroundColor)
          AppLogger.logger.debug(
            "setPresetSettingById picture mode: ${presetSettings.devicePictureSettings.pictureMode}"
          )
          mdcDevice()?.setPictureMode(presetSettings.devicePictureSettings.pictureMode)
          AppLogger.logger.debug(
            "setPresetSettingById brightness: ${presetSettings.devicePictureSettings.brightness}"
          )
          mdcDevice()?.setBrightness(presetSettings.devicePictureSettings.brightness)
          AppLogger.logger.debug(
            "setPresetSettingById contrast: ${presetSettings.devicePictureSettings.contrast}"
          )
          mdcDevice()?.setContrast(presetSettings.devicePictureSettings.contrast)
          AppLogger.logger.debug("setPresetSettingById gamma: ${presetSettings.devicePictureSettings.gamma}")
          mdcDevice()?.setGamma(presetSettings.devicePictureSettings.gamma)
          AppLogger.logger.debug("setPresetSettingById color: ${presetSettings.devicePictureSettings.color}")
          mdcDevice()?.setColor(presetSettings.devicePictureSettings.color)
          AppLogger.logger.debug("setPresetSettingById dstSettings: ${presetSettings.dstSettings}")
          mdcDevice()?.setDstSettings(presetSettings.dstSettings)
          AppLogger.logger.debug(
            "setPresetSettingById isActivateBatteryWarning: ${presetSettings.isActivateBatteryWarning}"
          )
          mdcDevice()?.setBatteryWarning(presetSettings.isActivateBatteryWarning)
          AppLogger.logger.debug("setPresetSettingById autoSleepTime: ${presetSettings.autoSleepTime}")
          mdcDevice()?.setAutoSleepTime(
            SleepTime.fromMinutes(presetSettings.autoSleepTime),
            uiState.value.setupDataType
          )
          AppLogger.logger.debug(
            "setPresetSettingById isActivateNetworkStandby: ${presetSettings.isActivateNetworkStandby}"
          )
          mdcDevice()?.setNetworkStandby(
            presetSettings.isActivateNetworkStandby,
            uiState.value.setupDataType
          )
          AppLogger.logger.debug(
            "setPresetSettingById isActivateButtonLock: ${presetSettings.isActivateButtonLock}"
          )
          mdcDevice()?.setButtonLock(presetSettings.isActivateButtonLock)
          AppLogger.logger.debug("setPresetSettingById isActivateUSBLock: ${presetSettings.isActivateUSBLock}")
          mdcDevice()?.setUsbLock(presetSettings.isActivateUSBLock)
        }

        is UiState.ErrorState -> {
          AppLogger.logger.error("setPresetSettingById error: ${presetDetailResult.error}")
          updateUiState { withServerError() }
          return@launch
        }

        else -> return@launch
      }
      updateUiState { withPinSetup() }
    }
  }

    private lateinit var blePermissionGrantedFlow: StateFlow<Boolean>

    /**
     * Saves the current device info locally.
     */
    private suspend fun handleSaveDeviceInfoToLocal() {
        // Uses the state's deviceName, not the deviceName field. Success sets isCompleteOOBE and
        // failure sets isAddDeviceFailed; any other result changes nothing.
        val deviceName = uiState.value.deviceName
        val result = saveDeviceInfoToLocal(deviceNameVal = deviceName)
        when (result) {
            is UiState.SuccessState -> {
                AppLogger.logger.info("completeOOBE saveDeviceInfoToLocal success")
                updateUiState {
                    saveSuccessUpdate(this)
                }
            }

            is UiState.ErrorState -> {
                AppLogger.logger.info("completeOOBE saveDeviceInfoToLocal fail")
                updateUiState {
                    saveFailureUpdate(this)
                }
            }

            else -> {}
        }
    }

    // The outcome of saving the set-up display locally.
    private fun saveSuccessUpdate(state: OobeState) = state.copy(
        stateIndicator = LoadState.WAITING,
        isCompleteOOBE = true,
        isLoading = false,
    )

    /**
     * isAddDeviceFailed is the flag onSerialNumberAdded clears again.
     */
    private fun saveFailureUpdate(state: OobeState) = state.copy(
        stateIndicator = LoadState.WAITING,
        isAddDeviceFailed = true,
        isLoading = false,
    )

    /**
     * The two aliases handleUpdateDeviceInfoToLocal uses, so an update and a new save end in the
     * same states.
     */
    private fun OobeState.setDeviceInfoSavedState(): OobeState = saveSuccessUpdate(this)

    private fun OobeState.setDeviceInfoSaveFailedState(): OobeState = saveFailureUpdate(this)

    /**
     * The device-setting entry point goes straight to the terms page at step 1. It loads the
     * stored record for deviceId2, copies the name, model code and content player, and connects
     * MDC to the stored IP on port 1515. A missing record sets NO_ITEM_FOUND and stops.
     */
    private fun startSetupFromDeviceSetting() {
        AppLogger.logger.info("startSetupFromDeviceSetting idDevice: $deviceId2")
        viewModelScope.launch(ioDispatcher) {
            updateUiState {
                copy(
                    isFromDeviceSetting = true,
                    networkPage = SetupStep.TERM_CONDITION,
                    currentStep = 1,
                    isLoading = true
                )
            }
            val result = deviceRepository.getDeviceDetail(deviceId2)

            if (result is UiState.SuccessState) {
                AppLogger.logger.info("startSetupFromDeviceSetting result.data: ${result.data}")

                deviceInfoDetail = result.data

                updateUiState {
                    copy(
                        deviceName = this@OOBEViewModel.deviceInfoDetail.deviceName,
                        selectedDeviceModel = this@OOBEViewModel.deviceInfoDetail.contactSamsung.modelCode,
                        contentPlayer = result.data.contentPlayerDetail.contentPlayer,
                    )
                }

                // customAppPlayer is filled only for the CustomApp source, and falls back to
                // CustomAppPlayer.createDefault() when the detail carries none.
                if (uiState.value.contentPlayer == InputSource.CustomApp) {
                    updateUiState {
                        copy(
                            customAppPlayer = result.data.contentPlayerDetail.customAppPlayer ?: CustomAppPlayer.createDefault(),
                        )
                    }
                }

                connectMDCServer(deviceInfoDetail.ip, 1515)

                // Runs after connectMDCServer has set the terms dialog or step 2, or one of its
                // failure dialogs.
                updateUiState {
                    copy(
                        isLoading = false
                    )
                }
            } else if (result is UiState.ErrorState) {
                AppLogger.logger.error("startSetupFromDeviceSetting error: ${result.error}")
                updateUiState {
                    copy(
                        errorState = ResultError.DatabaseError.NO_ITEM_FOUND,
                        isLoading = false
                    )
                }
            }
        }
    }

    private fun startDeviceSetup(deviceName: String) {
        viewModelScope.launch(ioDispatcher) {
            completeOOBE(deviceName)
        }
    }

    /**
     * Sets isGetCurrentTime, which getDeviceTime checks.
     */
    private fun applyNetworkTimeSetting(isNetworkTime: Boolean) {
        updateUiState { copy(isGetCurrentTime = isNetworkTime) }
    }

    /**
     * Save network settings(DHCP or static) to device.
     */
    private suspend fun configureNetworkSettingsAndConnect(
        ipAddress: String,
        gateway: String,
        dns: String,
        subnetMask: String
    ) {
        AppLogger.logger.info(
            "sendNetworkInfo selectedIPSettingP: ${uiState.value.selectedIPSetting.name} " +
                    "-- ipAddress: $ipAddress gateway: $gateway dns:$dns subnetMask:$subnetMask"
        )

        // isStatic is true when DHCP is selected and is passed as the dhcp flag. DHCP gives dhcp =
        // true; any other mode gives false, with the typed addresses.
        val isStatic = uiState.value.selectedIPSetting == IpAddressMode.DHCP

        val response = bleRepository.sendDataBLE(
            NetworkAddressSetCommand(
                dhcp = isStatic,
                subnetMask = subnetMask,
                ipAddress = ipAddress,
                gateway = gateway,
                dns = dns
            )
        )
        when (response) {
            is UiState.SuccessState -> {
                AppLogger.logger.info("sendNetworkInfo ip setting static success: ${response.data}")

                // get ePaper access point name
                val ePaperName = getAccessPointEpd()
                if (ePaperName.isEmpty()) {
                    AppLogger.logger.error("sendNetworkInfo getAccessPointEPD fail")
                    throw Exception("getAccessPointEPD fail")
                }

                // connect to MDC server
                connectMDCServer(ePaperName, 1515)
            }

            else -> {
                AppLogger.logger.error("sendNetworkInfo NetworkAddressCommand set fail")
                throw Exception("NetworkAddressCommand set fail")
            }
        }
    }

    private var runningJob: Job? = null
    private var pendingJob: Job? = null
    private var stateFlow: StateFlow<*>? = null

    /**
     * BLE listening and BLE itself are dropped first. Offline, only a fresh connection object is
     * built, with no loading shown. Online, the terms URL is requested after a 10000 ms pause. An
     * empty URL sets MdcError(2001), while a null one, as with no connection, sets nothing. The
     * catch covers only the code before launch, not the coroutine.
     */
    private fun handleTermsAndConditionContent(isInternetAvailable: Boolean) {
        try {
            // The pending reconnect and the BLE status listener are cancelled and BLE dropped
            // before anything else, so this runs on both the online and offline paths.
            cancelMdcReconnect()
            bleConnectJob?.cancel()
            bleRepository.disconnect()
            if (!isInternetAvailable) {
                resetConnection()
                return
            }

            viewModelScope.launch(ioDispatcher) {
                updateUiState { copy(isLoading = true) }
                delay(10 * 1000)
                val termsUrl = connection?.getTermAndConditionUrl(
                    devSettingManager.isDevMenuEnabled(), 30000
                )
                Timber.d("handleTermsAndConditionContent termUrl: $termsUrl ")
                updateUiState { copy(stateIndicator = LoadState.WAITING, isLoading = false) }
                if (termsUrl?.isEmpty() == true) {
                    updateUiState { showMdcConnectFailure(this) }
                }
            }
        } catch (ex: Exception) {
            Timber.d("handleTermsAndConditionContent ex: ${ex.message} ")
            updateUiState { setTermsErrorState() }
        }
    }

    /**
     * isBonded comes from isDebugMode. CONNECTED starts the disconnect listener and opens the PIN
     * page. GATT_FAILURE sets 257 and PAIR_FAIL sets 22. Any other result clears the flags without
     * an error, and an exception marks the PIN as wrong.
     */
    private suspend fun connectBLE(macAddress: String) {
        Timber.d("connectBLE")
        try {
            updateUiState {
                setConnectingState()
            }
            val bleConnectState = bleRepository.connectBluetooth(
                macAddress = macAddress, isBonded = isDebugMode
            )
            Timber.d("connectBLE bleConnectState: $bleConnectState")
            when (bleConnectState) {
                ConnectionState.CONNECTED -> {
                    launcherConnectBLEStatusListener()
                    updateUiState { setConnectedState() }
                }

                ConnectionState.GATT_FAILURE -> {
                    updateUiState {
                        setErrorState257()
                    }
                }
                ConnectionState.PAIR_FAIL -> {
                    updateUiState {
                        setErrorState22()
                    }
                }
                else -> {
                    updateUiState {
                        setDefaultState()
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e("connectBLE ex: ${ex.message}")
            updateUiState {
                setPinErrorState()
            }
        }
    }

    /**
     * The result of sendOOBEStatus is ignored here, unlike in handleFirstTimeOOBE. The state's
     * setup values are merged into the stored record. The call goes to deviceRepository through
     * the class delegation.
     */
    @OptIn(ExperimentalUuidApi::class)
    private suspend fun handleUpdateDeviceInfoToLocal() {
        connection?.sendOOBEStatus(
            uiState.value.contentPlayer,
            uiState.value.setupDataType,
            uiState.value.customAppPlayer.url
        )
        val deviceSetting = deviceInfoDetail.deviceSetting.copy(
            deviceOrientation = uiState.value.orientation,
            autoDateTime = getDeviceTime(),
            isActivateNetworkStandby = uiState.value.isNetworkStandby,
            autoSleepTime = uiState.value.sleepTime.minutes,
            // hours and minutes as total minutes
            screenRefreshTime = uiState.value.dailyFreshTime.first * 60 + uiState.value.dailyFreshTime.second,
        )
        // An unchanged player keeps its stored detail and sub-players. A change rebuilds them. For
        // example, stored USB changed to MobileCMS drops usbPlayer and adds a new playlist content
        // id.
        val playerDetail = if (deviceInfoDetail.contentPlayerDetail.contentPlayer == uiState.value.contentPlayer) {
            deviceInfoDetail.contentPlayerDetail
        } else {
            deviceInfoDetail.contentPlayerDetail.copy(
                contentPlayer = uiState.value.contentPlayer,
                deviceId = deviceInfoDetail.id,
                usbPlayer = when (uiState.value.contentPlayer) {
                    InputSource.USB -> UsbPlayer.createDefault().copy(isAutoSlideShow = false, contentInterval = 1200L)
                    else -> null
                },
                mobileCMSPlayer = when (uiState.value.contentPlayer) {
                    InputSource.MobileCMS -> MobileCMSPlayer.createDefault().copy(
                        contentId = "content_info_playlist_${Uuid.random()}",
                        contentType = ContentType.PlaylistContent,
                    )

                    else -> null
                },
                customAppPlayer = when (uiState.value.contentPlayer) {
                    InputSource.CustomApp -> uiState.value.customAppPlayer
                    else -> null
                }
            )
        }
        val deviceDetailInfo = deviceInfoDetail.copy(
            deviceSetting = deviceSetting,
            contentPlayerDetail = playerDetail,
        )
        Timber.d("handleUpdateDeviceInfoToLocal deviceDetailInfo $deviceDetailInfo")

        when (updateDeviceInfoDetail(deviceDetailInfo)) {
            is DataResult.SuccessState -> {
                Timber.d("handleUpdateDeviceInfoToLocal success")
                updateUiState { setDeviceInfoSavedState() }
            }
            else -> {
                Timber.e("handleUpdateDeviceInfoToLocal fail")
                updateUiState { setDeviceInfoSaveFailedState() }
            }
        }
    }

    /**
     * Used for a failed device time read. It gives the same values as serverErrorUpdate.
     */
    private fun OobeState.applyDeviceTimeStateReset(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        errorState = ResultError.ConnectionError.SERVER_ERROR,
        isLoading = false,
    )

    /**
     * When loading is turned off and no date is known yet (0), it also starts
     * getCurrentTimeDevice. That method fills time and currentDateByMillisecond through a later
     * state update.
     */
    private fun OobeState.applyLoadingProgress(loading: Boolean): OobeState {
        if (loading.not()) {
            if ((currentDateByMillisecond) == 0L) {
                getCurrentTimeDevice()
            }
        }
        return copy(
            isLoading = loading,
        )
    }

    // Skipping the terms goes on as an accepted one does: to the setup data page (step 2).
    private fun skipTermCondition() {
        updateUiState { copy(currentStep = 2, showTermsAndConditionsDialog = false) }
    }

    // The terms and conditions could not be loaded from the display.
    private fun OobeState.setTermsErrorState(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        isFailLoadTC = true,
        isLoading = false,
    )

    /**
     * isPinBLEPage turns on, so after a plain BLE connection the next input is the PIN.
     */
    private fun OobeState.setConnectedState(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        isConnectingBluetooth = false,
        isConnected = true,
        isPinBLEPage = true,
        isLoading = false,
    )

    /**
     * Reached for connection results other than CONNECTED, GATT_FAILURE and PAIR_FAIL. It shows no
     * error.
     */
    private fun OobeState.setDefaultState(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        isConnectingBluetooth = false,
        isLoading = false,
    )

    private fun OobeState.setPinErrorState(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        isConnectingBluetooth = false,
        isPinWrong = true,
        isLoading = false,
    )

    // Built from the current UI state rather than the receiver.
    private fun OobeState.setConnectingState(): OobeState = uiState.value.copy(
        stateIndicator = LoadState.LOADING,
        isConnectingBluetooth = true,
        isLoading = true,
    )

    /**
     * Marks the step as timed out and stops loading.
     */
    private fun OobeState.applyTimeoutEvent(): OobeState = copy(
        stateIndicator = LoadState.WAITING,
        isTimeOut = true,
        isLoading = false,
    )

    /**
     * Copies the route-derived fields and the deviceName field into the state. It reads the
     * dev-menu flag again on each call.
     */
    private fun OobeState.build(): OobeState = copy(
        otpFill = isDevMode,
        isEnableDevMode = devSettingManager.isDevMenuEnabled(),
        isDebugEnable = isDebugMode,
        selectedDeviceId = deviceId,
        deviceMode = deviceMode,
        deviceName = this@OOBEViewModel.deviceName,
    )

    private fun OobeState.setFinishedState(): OobeState =
        copy(
            stateIndicator = LoadState.WAITING,
            currentPage = SetupDataStep.FINISH,
            isLoading = false,
        )

    /**
     * A name can be typed only when the route's deviceName was not empty.
     */
    private fun OobeState.setNameInputState(): OobeState = copy(
        nameInputAvailable = deviceId.isNotEmpty(),
        currentStep = 1,
    )

    /**
     * setErrorState257 and setErrorState22 set the same codes connectBLEFromQrCode sets for
     * GATT_FAILURE and PAIR_FAIL.
     */
    private fun OobeState.setErrorState257(): OobeState = copy(
        errorState = ResultError.BluetoothError(257),
        stateIndicator = LoadState.WAITING,
        isLoading = false,
    )

    private fun OobeState.setErrorState22(): OobeState = copy(
        errorState = ResultError.BluetoothError(22),
        stateIndicator = LoadState.WAITING,
        isLoading = false,
    )

    private fun OobeState.setInsertErrorState(): OobeState = copy(
        errorState = ResultError.DatabaseError.INSERT_ERROR,
        stateIndicator = LoadState.WAITING,
        isLoading = false,
    )

    /**
     * Only a true result clears loading without an error. False, null (no connection) and an
     * exception all set SERVER_ERROR.
     */
    private fun initVXTServer() {
        viewModelScope.launch(ioDispatcher) {
            try {
                updateUiState {
                    copy(
                        isLoading = true,
                    )
                }

                val setupJob = connection
                val isSuccess = setupJob?.initVXTServer()

                if (isSuccess == true) {
                    updateUiState {
                        copy(
                            stateIndicator = LoadState.WAITING,
                            isLoading = false,
                        )
                    }

                } else {
                    updateUiState {
                        copy(
                            stateIndicator = LoadState.WAITING,
                            errorState = ResultError.ConnectionError.SERVER_ERROR,
                            isLoading = false,
                        )
                    }
                }

            } catch (e: Exception) {
                updateUiState {
                    copy(
                        stateIndicator = LoadState.WAITING,
                        errorState = ResultError.ConnectionError.SERVER_ERROR,
                        isLoading = false,
                    )
                }
            }
        }
    }

    /**
     * isBonded is always false on this path, unlike connectBLE. CONNECTED starts the disconnect
     * listener before pairing with the QR code's PIN. Other results set 1404, and an exception
     * sets 1001.
     */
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
                    stateIndicator = LoadState.LOADING,
                    loadingText = deviceName,
                    isQrCodeFlow = true,
                    isLoading = true,
                )
            }
            val bleConnectState =
                bleRepository.connectBluetooth(
                    macAddress = macAddress,
                    isBonded = false
                )
            AppLogger.logger.info("connectBLEFromQrCode bleConnectState: $bleConnectState")
            when (bleConnectState) {
                ConnectionState.CONNECTED -> {
                    launcherConnectBLEStatusListener()
                    authorizeFromQrCode(pinCode)
                }
                ConnectionState.GATT_FAILURE ->{
                    updateUiState {
                        copy(
                            stateIndicator = LoadState.WAITING,
                            errorState = ResultError.BluetoothError(257),
                            isLoading = false,
                        )
                    }
                }
                ConnectionState.PAIR_FAIL ->{
                    updateUiState {
                        copy(
                            stateIndicator = LoadState.WAITING,
                            errorState = ResultError.BluetoothError(22),
                            isLoading = false,
                        )
                    }
                }
                else ->{
                    updateUiState {
                        copy(
                            stateIndicator = LoadState.WAITING,
                            errorState = ResultError.BluetoothError(1404),
                            isLoading = false,
                        )
                    }
                }
            }
        } catch (ex:Exception){
            AppLogger.logger.error("connectBLEFromQrCode ex: ${ex.message}")
            updateUiState {
                copy(
                    stateIndicator = LoadState.WAITING,
                    errorState = ResultError.BluetoothError(1001),
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Sets the LOADING indicator without isLoading. When the new BLE setting is off and a bonded
     * device exists for the MAC on a display not set up before, that device goes to connectDevice
     * first, and the result is only logged. Then the QR or plain path runs with the values kept in
     * the state.
     */
    private suspend fun connectBLEWithEachStep() {
        updateUiState { copy(stateIndicator = LoadState.LOADING) }
        if (!devSettingManager.isNewBleEnabled()) {
            val deviceBonded: BluetoothDevice? =
                bleRepository.getDevice(stateFlowView.value.bleMacAddress)
            AppLogger.d("connectBLEWithEachStep deviceBonded: $deviceBonded isOOBEBefore: ${stateFlowView.value.isOOBEBefore}")
            if (deviceBonded != null && !stateFlowView.value.isOOBEBefore) {
                val isRemoveDeviceBondedSuccess: Boolean =
                    bleRepository.connectDevice(deviceBonded)
                AppLogger.d("connectBLEWithEachStep isRemoveDeviceBondedSuccess: $isRemoveDeviceBondedSuccess")
            }
        }

        if (stateFlowView.value.isQrCodeFlow) {
            connectBLEFromQrCode(
                stateFlowView.value.pinCodeBLE,
                stateFlowView.value.bleMacAddress,
                stateFlowView.value.deviceName
            )
        } else {
            connectBLE(stateFlowView.value.bleMacAddress)
        }
        AppLogger.d("connectBLEWithEachStep end")
    }

    /**
     * Like the other event helpers here, this casts data to one GuideEvent type, and any other
     * event throws ClassCastException.
     */
    private fun setDeviceInfoState(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(setupDataType = (data as GuideEvent.TypeDataGet).setupDataType)

    /**
     * Delegates to withPairingResult, which reads the SelectPosition event.
     */
    private fun applyPosition(
        data: Marker,
        it: OobeState
    ): OobeState = withPairingResult(data, it)

    private fun withLoadingState(it: OobeState): OobeState =
        it.copy(stateIndicator = LoadState.LOADING, isLoading = true)

    private fun withFailureResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(sleepTime = (data as GuideEvent.UpdateSleepTime).sleepTime)

    /**
     * Runs build with viewModel as its dispatch receiver, so the route fields of that instance are
     * used.
     */
    private fun applyFieldsState(
        viewModel: OOBEViewModel,
        it: OobeState
    ): OobeState = with(viewModel) { it.build() }

    /**
     * Closes the old client and builds a new one with the host, pinCodeBLE and a 20000 ms timeout.
     * connection is rebuilt on it before open, so every later MDC call uses this session. On
     * success the serial number is read, then the terms or step 2 follow. Exceptions show the
     * reconnect dialog for a display set up before, and the connect-failed dialog otherwise.
     */
    private suspend fun connectMDCServer(
        hostName: String,
        port: Int
    ) {
        try {
            AppLogger.d("connectMDCServer entry: $hostName:$port")
            bleClient?.close()
            bleClient = MDCSocketClientImpl(
                hostName, stateFlowView.value.pinCodeBLE, timeoutMs = CONNECT_MDC_TIMEOUT
            )
            connection = MDCDeviceSetting(bleClient, ::nextUiState)
            val isConnectedMDC =
                bleClient?.open(devSettingManager.isSecureMdcEnabled())
                    ?: throw Throwable("connectMDCServer mdcSocketClient is null")
            AppLogger.d("connectMDCServer isConnectedMDC: $isConnectedMDC")
            // A false result from open() is handled apart from an exception. A device that went
            // through OOBE before gets the PIN failure dialog, and a new one the network error
            // page (5001, back to the network setting).
            if (!isConnectedMDC) {
                if (stateFlowView.value.isOOBEBefore) {
                    updateUiState { copy(isFailedPinDialog = true) }
                } else {
                    updateUiState { showNetworkSettingError(copy(showMdcCheckDialog = true)) }
                }
            } else {
                updateUiState { copy(isConnectedMdc = true) }
                AppLogger.d("connectMDCServer: ENTRY\n" +
                            "----------- shouldShowTermsAndConditions ${isSetupBlocked()}, \n" +
                            "----------- isOOBEBefore: ${stateFlowView.value.isOOBEBefore} \n" +
                            "----------- isStartSetup: ${stateFlowView.value.isStartSetup}")
                val serialNumber =
                    connection?.getSerialNumber()
                AppLogger.d("connectMDCServer serialNumber : $serialNumber ")
                // The display's serial number; an empty one is asked for before the apply.
                updateUiState { copy(serialNumber = serialNumber.orEmpty()) }

                if (isSetupBlocked()) {
                    updateUiState { copy(showTermsAndConditionsDialog = true) }
                    // The terms page comes next, unless the developer toggle skips it.
                    if (devSettingManager.isSkipTcEnabled()) skipTermCondition() else updateUiState { showTermCondition(this) }
                } else {
                    // A display that does not need the terms goes straight to step 2, the setup
                    // data pages.
                    updateUiState {
                        copy(
                            currentStep = 2,
                            showTermsAndConditionsDialog = false
                        )
                    }
                }
            } ?: throw Throwable("connectMDCServer mdcSocketClient is null")
        } catch (ex: Exception) {
            AppLogger.e("connectMDCServer Exception ex: ${ex.message}")
            if (stateFlowView.value.isOOBEBefore) {
                updateUiState { copy(isShowReconnectDialog = true) }
            } else {
                updateUiState { copy(isShowConnectFailedDialog = true) }
            }
        } finally {
            // Always puts the indicator back to WAITING and cancels any timeout job.
            updateUiState { copy(stateIndicator = LoadState.WAITING) }
            cancelTimeoutJob()
        }
    }

    private fun withPairingResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(selectedPosition = (data as GuideEvent.SelectPosition).position)

    private fun applyContentState(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(contentPlayer = (data as GuideEvent.UpdateContentPlayer).contentPlayer)

    private fun withSuccessState(it: OobeState): OobeState =
        it.copy(connectStatus = ConnectStatus.SUCCESS, errorMessage = null)

    private fun withStartupResult(
        data: Marker,
        it: OobeState
    ): OobeState = it.copy(toastMessageId = (data as GuideEvent.ToastMessage).messageId)

    override fun onViewClicked(viewId: Int) {}

    /**
     * A default OobeState; init then fills in the route and settings values.
     */
    override fun createInitialState(): OobeState = OobeState()

/**
 * -------------------------------------------------------------------------------------
 * BLE
 */

    fun isBleAvailable(): Boolean {
        // Reports the repository's current BLE link.
        val connected: Boolean = bleRepository.isConnected()
        return connected
    }

    /**
     * -------------------------------------------------------------------------------------
     * MDC
     */

    private var activeJob: Job? = null

    /**
     * Routes each GuideEvent either to a reducer through setState or to a coroutine that talks to
     * the display. The Set* page events send the value over MDC and then go to the next page.
     */
    override fun processIntent(intent: Marker) {
        when(intent) {
            is GuideEvent.SendPinVerify -> authorizeBLE(intent.pinCode)
            is GuideEvent.SetPin -> {
                // Goes to APPLY whatever setPin returned.
                viewModelScope.launch(ioDispatcher) {
                    setupController?.setPin(intent.pin)
                    goToSetupPage(SetupDataStep.APPLY)
                }
            }
            is GuideEvent.SetSerialNumber -> {
                viewModelScope.launch(ioDispatcher) {
                    // Nothing happens when the device list fails to load or the serial number is
                    // already stored. For example, a serial number found locally changes no state.
                    val devices = deviceRepository.getDevices()
                    if (devices is UiState.SuccessState) {
                        val isExistsInLocal =
                            devices.data.firstOrNull { it.serialNumber == intent.serialNumber } != null
                        Logger.debug("isExitsSerialNumberInLocal $isExistsInLocal")
                        if (!isExistsInLocal) {
                            // A serial number that is not stored locally yet is handed to the device
                            if (setupController?.addSerialNumber(intent.serialNumber) == true) {
                                onSerialNumberAdded()
                            } else {
                                setState { it.copy(isAddDeviceFailed = true) }
                            }
                        }
                    }
                }
            }
            is GuideEvent.TypeDataGet -> setState { setTypeDataGet(intent.setupDataType, it) }
            is GuideEvent.SetDeviceTime -> {
                // VXT goes from device time straight to APPLY, and a manual setup goes on to
                // DAILY_REFRESH.
                viewModelScope.launch(ioDispatcher) {
                    setupController?.setDeviceTime(intent.localDateTime, stateFlowView.value.setupDataType)
                    goToSetupPage(
                        if (stateFlowView.value.setupDataType == SetupType.VXT) SetupDataStep.APPLY
                        else SetupDataStep.DAILY_REFRESH
                    )
                }
            }
            is GuideEvent.StatusIndicator -> setState { setStatusIndicatorUI(intent.statusIndicator, it) }
            is GuideEvent.UpdateDeviceName -> setState { setDeviceName(intent.deviceName, it) }
            is GuideEvent.UpdateTime -> setState { setTimeConfig(intent.time, it) }
            is GuideEvent.UpdateNetworkPage -> setState { setCurrentNetworkPage(intent.networkPage, it) }
            is GuideEvent.UpdateInternetAvailable -> handleTermsAndConditionContent(intent.isInternetAvailable)
            is GuideEvent.SelectedNetworkType -> setState {
                setNetworkType(intent.networkType, it)
            }
            is GuideEvent.PermissionBluetooth -> handlePermissionResult(intent.isAccepted)
            is GuideEvent.PermissionWifi -> setState { setPermissionWifi(intent.isAccepted, it) }
            is GuideEvent.UpdateStep -> setState { applyStepEvent(intent, it) }
            is GuideEvent.SendInfoNetwork -> sendNetworkInfo(
                intent.networkName,
                intent.password,
                intent.ipAddress,
                intent.subnetMask,
                intent.gateway,
                intent.dns,
            )
            is GuideEvent.UpdateIsQrCodeFlow -> setState { setIsQrCodeFlow(intent.isQrCodeFlow, it) }
            is GuideEvent.SelectedIPSetting -> setState {
                setIpAssignmentSetting(
                    intent.ipSetting,
                    it
                )
            }
            is GuideEvent.OrientationType -> setState { setCurrentOrientationEpaper(intent.orientation, it) }
            is GuideEvent.TermAndConditionStatus -> {
                // This launch uses Dispatchers.IO rather than the injected dispatcher.
                viewModelScope.launch(Dispatchers.IO) {
                    if (setupController?.updateTermCondition(intent.termConditionResponse) == true) skipTermCondition()
                }
            }

            is GuideEvent.SkipTC -> skipTermCondition()
            // Leaves the error and the page as they are.
            GuideEvent.FailLoadUrlTC -> setState { it.copy(isCheckBoxEnabled = true, ) }
            is GuideEvent.UpdateErrorState -> setState { setErrorState(intent.errorState, it) }
            is GuideEvent.CompleteOOBE -> {
                completeOOBE(intent.deviceName)
            }

            GuideEvent.ClearData -> clearData()
            GuideEvent.ApplyData -> applyData()
            GuideEvent.GetPresetFromLocal -> getPresetFromEPD()
            GuideEvent.ReconnectBLE -> reconnectBLE()
            // Only the error is cleared; isDeviceNotFound is kept.
            GuideEvent.OnBackPressFromWifiScreen -> setState {
                it.copy(
                    isDeviceNotFound = it.isDeviceNotFound,
                    errorState = null,
                )
            }
            // Only resets flags; it does not call reconnectMDCServer.
            GuideEvent.ReconnectMDC -> setState {
                it.copy(
                    errorState = null,
                    isDeviceNotFound = false,
                    isDeviceConnectedWifi = true
                )
            }
            GuideEvent.InitVXTServer -> initVXTServer()
            is GuideEvent.UpdateNetworkSetupError -> setState { state ->
                state.copy(
                    isNetworkSetupError = intent.isError
                )
            }

            GuideEvent.OnBackWhenPermissionWifiNotSupport -> setState { state ->
                state.copy(
                    isDeviceConnectedWifi = true,
                    isPermissionWifiSupported = true,
                )
            }

            is GuideEvent.SetPreset -> setPresetSettingById(intent.idPreset)
            is GuideEvent.SetSleepTime -> {
                viewModelScope.launch(ioDispatcher) {
                    // checkSleepTime is called before setSleepTime, and its result is ignored.
                    setupController?.checkSleepTime()
                    setupController?.setSleepTime(
                        intent.sleepTime,
                        stateFlowView.value.setupDataType
                    )
                    goToSetupPage(SetupDataStep.NETWORK_STANDBY)
                }
            }
            is GuideEvent.SwitchChanged -> {
                setState {
                    setSwitchState(
                        intent.switchType,
                        intent.enable,
                        it
                    )
                }
            }
            is GuideEvent.UpdatePinCode -> {
                setState {
                    setPinConfigValue(
                        newPinValue = intent.pinCode,
                        state = it
                    )
                }
            }
            is GuideEvent.UpdatePinCodeBLE -> setState {
                setPinConfigBLEValue(
                    newPinValue = intent.pinCode,
                    state = it
                )
            }

            is GuideEvent.SetOrientation -> {
                viewModelScope.launch(ioDispatcher) {
                    setupController?.setOrientation(intent.orientation, stateFlowView.value.setupDataType)
                    goToSetupPage(SetupDataStep.SLEEP_TIME)
                }
            }

            is GuideEvent.SetContentPlayer -> setState { setConductContentPlayer(intent.contentPlayer, it) }

            is GuideEvent.SetDailyRefresh -> {
                viewModelScope.launch(ioDispatcher) {
                    setupController?.setDailyRefresh(
                        intent.isRefreshNow,
                        intent.timeRefresh,
                        stateFlowView.value.setupDataType
                    )
                    goToSetupPage(SetupDataStep.CONTENT_PLAYER)
                }
            }

            is GuideEvent.SetConnectedWifiSSID -> setState {
                setConnectedWifiSSID(
                    ssid = intent.ssidWifi,
                    state = it,
                )
            }

            is GuideEvent.TimeByNetwork -> applyNetworkTimeSetting(intent.isNetworkTime)

            is GuideEvent.UpdateMacAddress -> setState { setMacAddress(intent.macAddress, it) }
            is GuideEvent.UpdateContentPlayer -> setState { setContentPlayer(intent.contentPlayer, it) }
            is GuideEvent.UpdateSleepTime -> setState { state ->
                state.copy(
                    sleepTime = intent.sleepTime,
                    isSleepTimeEnable = intent.sleepTime != SleepTime.AutoSleepTimeOff,
                )
            }

            is GuideEvent.CurrentPage -> setState { it.copy(currentPage = intent.currentPage) }
            is GuideEvent.UpdateIsOOBEBefore -> setState { setIsOOBEBefore(intent.isOOBEBefore, it) }
            is GuideEvent.StartSetupFlow -> startSetupFromDeviceSetting()
            is GuideEvent.CurrentStep -> setState { setCurrentStep(intent.currentStep, it) }
            is GuideEvent.UpdateDate -> setState { setDate(intent.date, it) }
            is GuideEvent.SetNetworkStandby -> {
                viewModelScope.launch(ioDispatcher) {
                    setupController
                        ?.setNetworkStandby(
                            intent.isNetworkStandby,
                            stateFlowView.value.setupDataType
                        )
                    goToSetupPage(SetupDataStep.DEVICE_TIME)
                }
            }

            // Must come before PermissionBluetooth, because a grant emitted before any collector
            // exists is dropped.
            GuideEvent.CollectPermissionGranted -> collectBLEPermissionGranted()

            // The page shows the message once and sends ToastMessage(null) to clear it.
            is GuideEvent.ToastMessage -> setState { state ->
                state.copy(toastMessageId = intent.messageId)
            }
        }
    }

    // A setup page's Next sends its value with a Set* event; once that went out, the flow moves on
    // to the page after it (manual: orientation, sleep time, network standby, device time, daily
    // refresh, content player, PIN, apply; VXT: device time, apply).
    private fun goToSetupPage(page: SetupDataStep) = updateUiState { it.copy(currentPage = page) }

    // The reducers of processIntent: each puts one value from the setup pages into the state.
    private fun setTypeDataGet(setupDataType: SetupType?, state: OobeState) = state.copy(setupDataType = setupDataType)
    private fun setStatusIndicatorUI(statusIndicator: LoadState, state: OobeState) = state.copy(stateIndicator = statusIndicator)
    private fun setDeviceName(deviceName: String, state: OobeState) = state.copy(deviceName = deviceName)
    private fun setTimeConfig(time: Pair<Int, Int>, state: OobeState) = state.copy(time = time)
    private fun setCurrentNetworkPage(networkPage: SetupStep, state: OobeState) = state.copy(networkPage = networkPage)
    private fun setNetworkType(networkType: NetworkType, state: OobeState) = state.copy(selectedNetworkType = networkType)
    private fun setPermissionWifi(isAccepted: Boolean, state: OobeState) = state.copy(isPermissionWifiAccepted = isAccepted)
    private fun setIsQrCodeFlow(isQrCodeFlow: Boolean, state: OobeState) = state.copy(isQrCodeFlow = isQrCodeFlow)
    private fun setIpAssignmentSetting(ipSetting: IpAddressMode, state: OobeState) = state.copy(selectedIPSetting = ipSetting)
    private fun setCurrentOrientationEpaper(orientation: app.device.Orientation, state: OobeState) = state.copy(orientation = orientation)
    private fun setErrorState(errorState: ResultError?, state: OobeState) = state.copy(errorState = errorState)
    private fun setPinConfigValue(newPinValue: String, state: OobeState) = state.copy(pinCode = newPinValue)
    private fun setPinConfigBLEValue(newPinValue: String, state: OobeState) = state.copy(pinCodeBLE = newPinValue)
    /**
     * setConductContentPlayer and setContentPlayer set the same field, so SetContentPlayer and
     * UpdateContentPlayer have the same effect.
     */
    private fun setConductContentPlayer(contentPlayer: InputSource, state: OobeState) = state.copy(contentPlayer = contentPlayer)
    private fun setContentPlayer(contentPlayer: InputSource, state: OobeState) = state.copy(contentPlayer = contentPlayer)
    private fun setConnectedWifiSSID(ssid: String, state: OobeState) = state.copy(ssidWifiConnected = ssid)
    private fun setMacAddress(macAddress: String, state: OobeState) = state.copy(bleMacAddress = macAddress)
    private fun setIsOOBEBefore(isOOBEBefore: Boolean, state: OobeState) = state.copy(isOOBEBefore = isOOBEBefore)
    private fun setCurrentStep(currentStep: Int, state: OobeState) = state.copy(currentStep = currentStep)
    private fun setDate(date: Long, state: OobeState) = state.copy(currentDateByMillisecond = date)

    // The switch on a setup data page: sleep time, network standby, or the time taken from the
    // network.
    private fun setSwitchState(switchType: SetupDataStep, enable: Boolean, state: OobeState) = when (switchType) {
        // Any other page leaves the state unchanged.
        SetupDataStep.SLEEP_TIME -> state.copy(isSleepTimeEnable = enable)
        SetupDataStep.NETWORK_STANDBY -> state.copy(isNetworkStandby = enable)
        SetupDataStep.DEVICE_TIME -> state.copy(isGetCurrentTime = enable)
        else -> state
    }

    // The display took the serial number: the earlier failure is cleared.
    private fun onSerialNumberAdded() {
        updateUiState { copy(isAddDeviceFailed = false, isErrorSetSerialNumber = false, errorState = null) }
        // The apply page's own ApplyData fired before the serial number existed: the apply goes on from here.
        applyData()
    }

    /**
     * Releases BLE and the MDC socket before the base class clears the view model.
     */
    override fun onCleared() {
        AppLogger.logger.log("onCleared entry")
        clearData()
        super.onCleared()
    }

    companion object {
        // Move to the terms and conditions step
        private fun showTermCondition(state: OobeState): OobeState {
            return state.copy(networkPage = SetupStep.TERM_CONDITION)
        }

        /**
         * The event must be UpdateStep, or the cast throws ClassCastException.
         */
        private fun applyStepEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(networkPage = (event as GuideEvent.UpdateStep).value)
        }

        // Skip the setup and wait for the device again
        private fun applySkipSetup(state: OobeState): OobeState {
            // Goes to APPLY at step 2 with SetupType.SKIP, so applyData takes the manual branch.
            return state.copy(
                stateIndicator = LoadState.WAITING,
                currentStep = 2,
                setupDataType = SetupType.SKIP,
                currentPage = SetupDataStep.APPLY,
                isLoading = false
            )
        }

        private fun applyBatteryEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(batteryPercent = (event as GuideEvent.UpdateBattery).value)
        }

        /**
         * Sets the same MdcError(2001) as showConnectFailure. handleTermsAndConditionContent uses
         * it for an empty terms URL.
         */
        private fun showMdcConnectFailure(state: OobeState): OobeState {
            return state.copy(
                errorState = ResultError.MdcError(
                    errorCode = 2001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applyTimeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(time = (event as GuideEvent.UpdateTime).time)
        }

        private fun setMdcConnectFailure(state: OobeState): OobeState {
            return state.copy(mdcConnectFailure = true)
        }

        private fun applyDateEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(currentDateByMillisecond = (event as GuideEvent.UpdateDate).date)
        }

        /**
         * Used by connectMDCServer when open() returns false on a new display.
         */
        private fun showNetworkSettingError(state: OobeState): OobeState {
            return state.copy(
                networkPage = SetupStep.NETWORK_SETTING,
                errorState = ResultError.MdcError(
                    errorCode = 5001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applyNetworkStandbyEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(isNetworkStandby = (event as GuideEvent.UpdateNetWorkStandby).isNetWorkStandby)
        }

        private fun showConnectFailure(state: OobeState): OobeState {
            return state.copy(
                errorState = ResultError.MdcError(
                    errorCode = 2001,
                    errorMessage = "Can not connect MDC"
                )
            )
        }

        private fun applySleepTimeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(sleepTime = (event as GuideEvent.UpdateSleepTime).sleepTime)
        }

        /**
         * resetWaitingState and resetUiState give the same result.
         */
        private fun resetWaitingState(state: OobeState): OobeState {
            return state.copy(
                stateIndicator = LoadState.WAITING,
                isLoading = false
            )
        }

        private fun applyPinCodeEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(pinCode = (event as GuideEvent.UpdatePinCode).pinCode)
        }

        private fun applyNetworkPageEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(networkPage = (event as GuideEvent.UpdateNetworkPage).networkPage)
        }

        private fun applyPermissionDialogEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(
                isShowDialogPermission = (event as GuideEvent.ShowPermissionLocationDialog).value
            )
        }

        // Store the address read from the device
        private fun applySuccessResult(accessResult: UiState<*>, state: OobeState): OobeState {
            // Expects a SuccessState with a NetWorkAddressResponse and throws ClassCastException
            // otherwise. The port is always 1515.
            val ipAddress =
                ((accessResult as UiState.SuccessState<*>).data as NetWorkAddressResponse).ipAddress
            return state.copy(
                status = ResultStatus.SUCCESS,
                ipEPD = ipAddress,
                portEPD = 1515
            )
        }

        private fun applyErrorEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(errorState = (event as GuideEvent.UpdateErrorState).errorState)
        }

        private fun resetWaitingForDevice(state: OobeState): OobeState {
            return state.copy(
                stateIndicator = LoadState.WAITING,
                status = ResultStatus.NONE
            )
        }

        private fun applyMdcConnectFailureEvent(event: Marker, state: OobeState): OobeState {
            return state.copy(
                mdcConnectFailure = (event as GuideEvent.UpdateMdcConnectFailure).value
            )
        }

        // Waiting state with error event 1006
        private fun error1006Update(state: OobeState): OobeState =
            state.copy(
                stateIndicator = LoadState.WAITING,
                errorState = ResultError.BluetoothError(1006),
                isLoading = false
            )

        private fun deviceInfoDetailUpdate(deviceInfoDetail: DeviceInfoDetail, state: OobeState): OobeState =
            state.copy(deviceDetailInfoSaved = deviceInfoDetail)

        // Waiting state with error event 1002
        private fun error1002Update(state: OobeState): OobeState =
            state.copy(
                stateIndicator = LoadState.WAITING,
                errorState = ResultError.BluetoothError(1002),
                isLoading = false
            )

        /**
         * Used by handleFirstTimeOOBE and sendPinBLE. Later failure or success updates set
         * isLoading back to false.
         */
        private fun loadingStartUpdate(state: OobeState): OobeState =
            state.copy(stateIndicator = LoadState.LOADING, isLoading = true)

        private fun serverErrorUpdate(state: OobeState): OobeState =
            state.copy(
                stateIndicator = LoadState.WAITING,
                errorState = ResultError.ConnectionError.SERVER_ERROR,
                isLoading = false
            )

        private fun loadingUpdate(state: OobeState): OobeState =
            state.copy(stateIndicator = LoadState.LOADING)

        /**
         * Reads the private devSettingManager through the instance passed in, since the companion
         * has no instance of its own.
         */
        private fun menuStateUpdate(viewModel: OOBEViewModel, state: OobeState): OobeState =
            state.copy(isEnableDevMode = viewModel.devSettingManager.isDevMenuEnabled())

        private fun credentialsUpdate(wifiName: String, serialNumber: String, state: OobeState): OobeState =
            state.copy(ssidWifiConnected = wifiName, serialNumber = serialNumber)

        /**
         * Starts the manual pages at ORIENTATION, step 2, and leaves isLoading as it is.
         */
        private fun applyManualSetupState(state: OobeState): OobeState {
            return state.copy(
                stateIndicator = LoadState.WAITING,
                currentStep = 2,
                setupDataType = SetupType.MANUAL_SETUP,
                currentPage = SetupDataStep.ORIENTATION,
            )
        }

        private fun resetUiState(state: OobeState): OobeState {
            return state.copy(
                stateIndicator = LoadState.WAITING,
                isLoading = false
            )
        }

        /**
         * Also clears currentBLEResponseData to "".
         */
        private fun showInsertErrorState(state: OobeState): OobeState {
            return state.copy(
                stateIndicator = LoadState.WAITING,
                currentBLEResponseData = "",
                errorState = ResultError.DatabaseError.INSERT_ERROR,
                isLoading = false,
            )
        }

        /**
         * Passed as timeoutMs to MDCSocketClientImpl, so it is 20000 ms.
         */
        const val CONNECT_MDC_TIMEOUT = 20000
    
    }
}
