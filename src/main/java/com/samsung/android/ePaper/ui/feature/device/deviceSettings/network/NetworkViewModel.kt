/*
 * Keeps one NetworkUiState and changes it only through updateState. Page events just copy values
 * into that state. The state's deviceInfo comes from the repository flow started at init.
 * turnOnBle and sendInfoNetwork each run on ioDispatcher and read the state as it is when they
 * run. turnOnBle goes MDC request, wait, BLE connect, then pair. sendInfoNetwork goes Wi-Fi, then
 * address, then repository, then BLE disconnect, then MDC reconnect. Either one ends by clearing
 * isLoading through a success or error update.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.device.ConnectionInfo
import app.mdc.MdcManager
import app.network.IpAddressMode
import app.network.NetworkType
import app.request.Request
import app.resources.ResourceIds
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.data.ble.NetworkAddressCommand
import com.samsung.android.ePaper.data.ble.WifiCommand
import com.samsung.android.ePaper.data.mdc.TurnOnBleCommand
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation.ChangeNetworkRoute
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import repository.DeviceRepository
import result.ResultError
import result.UiState

/**
 * The network screen of one display: its status, then (after the display turned its BLE on and the
 * phone paired with it) the Wi-Fi, hotspot or wired settings and the DHCP or static address, sent
 * over BLE. After a change the display is reached again over MDC at its address.
 */
class NetworkViewModel(
    private val deviceRepository: DeviceRepository,
    private val bleRepository: BleRepository,
    private val mdcManager: MdcManager,
    internal val devSettingManager: DevMenuSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<NetworkUiState, NetworkSettingsEvent, NetworkNavigation>() {

    /**
     * The display's id is read from the navigation route that opened this screen.
     */
    private val deviceId: String = savedStateHandle.toRoute<ChangeNetworkRoute>().deviceId

    /** The state now, for the connect handlers (ConnectMdc.kt). */
    internal val stateValue: NetworkUiState
        get() = stateFlowView.value

    // Runs while the base class is built, before deviceId is set: the id goes in at init.
    override fun createInitialState(): NetworkUiState = NetworkUiState()

    /**
     * Writes the id into the state first. It then follows the device detail on ioDispatcher for as
     * long as the view model lives.
     */
    init {
        updateState { copy(deviceId = this@NetworkViewModel.deviceId) }
        viewModelScope.launch(ioDispatcher) {
            // Only successful results with data replace deviceInfo. Errors and loading leave the
            // last known device info in place.
            deviceRepository.getDeviceDetailFlow(deviceId).collectLatest { result ->
                if (result is UiState.SuccessState && result.data != null) {
                    updateState { copy(deviceInfo = result.data) }
                }
            }
        }
    }

    /**
     * Plain flag and selection events only copy their value into the state. The two network steps
     * run in coroutines.
     */
    override fun processIntent(intent: NetworkSettingsEvent) {
        when (intent) {
            is NetworkSettingsEvent.SelectedNetworkType -> updateState { copy(selectedNetworkType = intent.type) }
            is NetworkSettingsEvent.SelectedIPSetting -> updateState { copy(selectedIPSetting = intent.ipSetting) }
            is NetworkSettingsEvent.UpdatePageDisplay -> updateState { copy(networkPage = intent.page) }
            is NetworkSettingsEvent.SetWifiSSID -> updateState { copy(ssidWifiConnected = intent.ssidWifi) }
            is NetworkSettingsEvent.SendInfoNetwork -> sendInfoNetwork(intent)
            is NetworkSettingsEvent.UpdateNetworkSuccess -> updateState { copy(isNetworkSetupSuccess = intent.isSuccess) }
            is NetworkSettingsEvent.UpdateNetworkSetupError -> updateState { copy(isNetworkSetupError = intent.isError) }
            // TurnOnBle has no data, so it is matched by identity rather than with is.
            NetworkSettingsEvent.TurnOnBle -> turnOnBle()
            is NetworkSettingsEvent.UpdateStatusErrorBluetoothEnable ->
                updateState { copy(isEnableBluetoothError = intent.isError) }
            is NetworkSettingsEvent.PermissionBluetooth -> updateState { copy(isPermissionBLEGranted = intent.isGranted) }
            is NetworkSettingsEvent.PermissionWifi -> updateState {
                // One permission result sets both the accepted and the granted flag to the same
                // value.
                copy(isPermissionWifiAccepted = intent.isGranted, isPermissionWifiGranted = intent.isGranted)
            }
        }
    }

    /**
     * Asks the display over MDC to turn its BLE on, then connects and pairs with the display's PIN.
     * Success opens the settings page; any failure shows the Bluetooth error.
     */
    private fun turnOnBle() {
        // isLoading is set before any request, so the page locks its items and shows the overlay
        // until an end state below clears it.
        viewModelScope.launch(ioDispatcher) {
            updateState { copy(isLoading = true) }
            val result = mdcManager.sendRequest(connectionInfo(), TurnOnBleCommand.SetTurnOnBle())
            AppLogger.log("turn on BLE: $result")
            // Any result that is not success ends the run. Only an MdcError inside an ErrorState
            // is passed on for the message; other failures give null.
            if (result !is UiState.SuccessState) {
                showBluetoothError((result as? UiState.ErrorState)?.error as? ResultError.MdcError)
                return@launch
            }
            // The display needs a moment to start advertising.
            delay(BLE_START_DELAY_MS)
            // deviceInfo is read only after the wait, so it holds whatever the repository flow has
            // delivered by then.
            val deviceInfo = stateValue.deviceInfo
            // Short-circuiting means no connect is tried without device info. Pairing is only
            // tried when connected, so the !! is reached only with a non-null deviceInfo. Both
            // SUCCESS and ALREADY_AUTHORIZED count as paired.
            val connected = deviceInfo != null &&
                bleRepository.connectBluetooth(deviceInfo.macAddress) == ConnectionState.CONNECTED
            val paired = connected && bleRepository.pairDevice(deviceInfo!!.deviceSetting.pin).let {
                it == AuthorizationResult.SUCCESS || it == AuthorizationResult.ALREADY_AUTHORIZED
            }
            AppLogger.log("BLE connected: $connected, paired: $paired")
            if (paired) {
                updateState { copy(isLoading = false, networkPage = NetworkPageMode.SETTING) }
            } else {
                // Any failure on the BLE side disconnects first, even when the connect itself did
                // not succeed. The error shows without an MDC detail.
                bleRepository.disconnect()
                showBluetoothError(null)
            }
        }
    }

    /**
     * Clears loading and raises the Bluetooth dialog. The message passes the device name twice and
     * a third value. That third value holds the formatted MDC error only when one exists and the
     * developer menu is on; otherwise it is blank.
     */
    private fun showBluetoothError(error: ResultError.MdcError?) {
        updateState {
            copy(
                isLoading = false,
                isEnableBluetoothError = true,
                errorMessage = Request.CodeRequest(
                    code = ResourceIds.devicePowerOffMessage,
                    values = arrayOf(
                        deviceInfo?.deviceName.orEmpty(),
                        deviceInfo?.deviceName.orEmpty(),
                        if (error != null && devSettingManager.isDevMenuEnabled()) formatErrorState(error) else ""
                    )
                )
            )
        }
    }

    /**
     * Sends the network over BLE: the Wi-Fi (or hotspot) name and password first, unless wired,
     * then the address setting. Then the display is reached again over MDC.
     */
    private fun sendInfoNetwork(intent: NetworkSettingsEvent.SendInfoNetwork) {
        viewModelScope.launch(ioDispatcher) {
            // The state is read once after loading is set. A type or IP choice that changes
            // mid-run does not affect this send.
            updateState { copy(isLoading = true) }
            val state = stateValue
            try {
                // A wired connection skips the Wi-Fi name and password. Only the address command
                // is sent for it.
                if (state.selectedNetworkType != NetworkType.WIRED) {
                    val wifiResult = bleRepository.sendDataBLE(WifiCommand.Set(intent.networkName, intent.password))
                    AppLogger.log("send Wi-Fi: $wifiResult")
                    if (wifiResult !is UiState.SuccessState) {
                        showNetworkError(wifiResult)
                        return@launch
                    }
                }
                // The dhcp flag is true only for DHCP, but the typed address fields are sent
                // either way.
                val addressResult = bleRepository.sendDataBLE(
                    NetworkAddressCommand.NetworkAddressSetCommand(
                        dhcp = state.selectedIPSetting == IpAddressMode.DHCP,
                        subnetMask = intent.subnetMask,
                        ipAddress = intent.ipAddress,
                        gateway = intent.gateway,
                        dns = intent.dns,
                    )
                )
                AppLogger.log("send address: $addressResult")
                if (addressResult !is UiState.SuccessState) {
                    showNetworkError(addressResult)
                    return@launch
                }
                // The repository is updated only after both BLE sends succeed. A static IP is
                // stored only when one was typed, so Static with an empty field keeps the old IP.
                if (state.selectedNetworkType != NetworkType.WIRED) {
                    deviceRepository.updateNewNetworkDevice(deviceId, intent.networkName, intent.password)
                }
                if (state.selectedIPSetting == IpAddressMode.Static && intent.ipAddress.isNotEmpty()) {
                    deviceRepository.updateNewIpDevice(deviceId, intent.ipAddress)
                }
                updateState {
                    copy(
                        isNetworkSetupSuccess = true,
                        ssidWifiInput = intent.networkName,
                        password = intent.password,
                    )
                }
                // BLE is closed before the display is reached over MDC at its address.
                bleRepository.disconnect()
                connectMdc()
            } catch (e: Exception) {
                AppLogger.error("send network info failed: ${e.message}")
                showNetworkError(null)
            }
        }
    }

    /**
     * Shows the setup error. A detail message is set only for an MdcError while the developer menu
     * is on; otherwise errorMessage is cleared to null.
     */
    private fun showNetworkError(result: UiState<Any>?) {
        val error = (result as? UiState.ErrorState)?.error as? ResultError.MdcError
        updateState {
            copy(
                isLoading = false,
                isNetworkSetupError = true,
                errorMessage = if (error != null && devSettingManager.isDevMenuEnabled()) {
                    Request.TextRequest(formatErrorState(error))
                } else {
                    null
                },
            )
        }
    }

    /** Opens the display's MDC channel again; its status tells whether the change went through. */
    private suspend fun connectMdc() {
        // The status is passed to invokeWithCommand under CONNECT_COMMAND, which decides what
        // follows.
        val deviceStatus = mdcManager.processResponse(connectionInfo())
        AppLogger.log("connect MDC after network change: $deviceStatus")
        invokeWithCommand(deviceStatus, CONNECT_COMMAND)
    }

    /**
     * Built fresh from the current state on every call. Any device field not yet loaded becomes an
     * empty string through orEmpty.
     */
    private fun connectionInfo(): ConnectionInfo = ConnectionInfo.Default.copy(
        deviceId = deviceId,
        deviceName = stateValue.deviceInfo?.deviceName.orEmpty(),
        ip = stateValue.deviceInfo?.ip.orEmpty(),
        pin = stateValue.deviceInfo?.deviceSetting?.pin.orEmpty(),
        serialNumber = stateValue.deviceInfo?.serialNumber.orEmpty(),
    )

    /** The MDC error as the developer menu shows it: its code and message. */
    internal fun formatErrorState(error: ResultError.MdcError): String =
        "(${error.errorCode}) ${error.errorMessage}".trim()

    private companion object {
        // 2_000 ms is a two-second wait between the MDC request and the BLE connect.
        const val BLE_START_DELAY_MS = 2_000L
        const val CONNECT_COMMAND = "connect"
    }
}
