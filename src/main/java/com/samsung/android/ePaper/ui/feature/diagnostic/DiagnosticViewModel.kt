/*
 * Runs the diagnostic page that finds a stored device's network address again, or sets it up over
 * Bluetooth. StartDiagnostic runs a UPnP search and then an address sweep from DiagnosticManager,
 * and each candidate is tried through connectToDevice. The Bluetooth path connects and pairs,
 * sends Wi-Fi credentials, reads the IP back and then calls the same method. Every path writes to
 * one DiagnosticUiState. A watcher in init navigates back once progress reaches 100 with no scan
 * running and no connection attempt in flight.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import androidx.lifecycle.viewModelScope
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.data.ble.NetWorkAddressResponse
import com.samsung.android.ePaper.data.ble.NetworkAddressCommand
import com.samsung.android.ePaper.data.ble.WifiCommand
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.android.ePaper.data.repository.ble.BleRepository
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import com.samsung.base.utils.NetworkMonitor
import repository.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import net.renvanix.DeviceSession
import result.UiState

class DiagnosticViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val deviceRepository: DeviceRepository,
    private val bleRepository: BleRepository,
    private val devSettingManager: DevMenuSettingsRepository,
    internal val diagnosticManager: DiagnosticManager,
    private val networkInfoManager: NetworkMonitor,
    private val mdcManager: DeviceSession,
) : BaseViewModel<DiagnosticUiState, Marker, Payload>() {
    /**
     * Holds the running search so that a restart or reset can cancel it before another one starts.
     */
    private var scanJob: Job? = null

    // Adds the weighted share of 253 steps to the progress, capped at 100
    private fun addProgress(progress: Float, weight: Float): Float {
        // Each call moves progress by weight / 253 * 100, so a weight of 0.68 adds about 0.269 and
        // 0.95 adds about 0.375; from 99.9, a 0.68 step gives 100 rather than 100.169.
        return Math.min(100.0f, progress + weight / 253 * 100)
    }


    /**
     * Starts as loading until initDeviceInfo stores the device record or reports its failure.
     */
    override fun createInitialState(): DiagnosticUiState = DiagnosticUiState(
        isLoading = true);

    init {
        // Seeds the Bluetooth flag once, then follows the network monitor so the shown Wi-Fi name
        // stays current.
        viewModelScope.launch {
            // Init network info
            updateUiState { copy(isBluetoothEnabled = bleRepository.isConnected()) }
            networkInfoManager.getNetworkInfo().collectLatest { networkInfo ->
                AppLogger.logger.info("networkInfo: ${networkInfo}")
                updateUiState { copy(wifiName = networkInfo.networkName) }
            }
        }
        viewModelScope.launch {
            // The page ends only when all three hold: progress is 100, isScanning is false and no
            // connectToDevice call is in flight. A failed UPnP search that reports 100 while
            // isScanning is still true therefore does not end the page. Progress is reset to 0
            // here, so later emissions do not send NavigateBackEffect again.
            stateFlowView.collect { value ->
                if (value.progress == 100.0f && !value.isScanning && value.tryingToConnectCount == 0) {
                    AppLogger.logger.info("Scan job done, go to result screen")
                    setEffect(NavigateBackEffect)
                    updateUiState {
                        copy(
                            isLoading = false,
                            progress = 0.0f,
                            isScanning = false,
                            isShowWifiPasswordDialog = false
                        )
                    }
                }
            }
        }
    }

    override fun onViewClicked(viewId: Int) {
    }

    /**
     * Stops the manager's search and drops any running job, so a fresh StartDiagnostic begins with
     * nothing left over.
     */
    override fun onInit() {
        super.onInit()
        AppLogger.logger.debug("onDestroyView")
        diagnosticManager.stop()
        scanJob?.cancel()
        scanJob = null
    }

    private fun startFindDevices() {
        diagnosticManager.stop()
        scanJob?.cancel()
        scanJob = null
        // The sweep adds its steps to this local copy, starting from whatever progress the state
        // already shows.
        var progress = stateFlowView.value.progress

        scanJob = viewModelScope.launch(this@DiagnosticViewModel.ioDispatcher) {
            // The UPnP search by serial number first (its progress ticking meanwhile; scanning, so its
            // 100 on failure does not end the page); the address sweep when it connected to nothing.
            updateUiState { copy(isScanning = true, connectedIp = "") }
            // The progress ticker runs alongside the UPnP result call and is cancelled as soon as
            // that call returns.
            val ticker = launch { findDevicesByUpnpProgress() }
            findDevicesByUpnpResult()
            ticker.cancel()
            if (stateFlowView.value.connectedIp.isNotEmpty()) return@launch
            diagnosticManager.getAvailableIpsFlow().collect { result ->
                AppLogger.logger.debug("findDevices: $result")
                when (result) {
                    is DiagnosticResult.Found -> {
                        // A found address is tried only once the device record is loaded, because
                        // a match is judged against its serial number.
                        if (stateFlowView.value.deviceInfo != null) {
                            connectToDevice(result.ip)
                        }
                    }

                    is DiagnosticResult.NotFound -> {
                        progress = this@DiagnosticViewModel.addProgress(progress, 0.68f)
                        updateUiState { copy(progress = progress, isScanning = true) }
                    }

                    is DiagnosticResult.Ended -> {
                        // Marking the sweep finished with no attempts pending lets the init
                        // watcher navigate back.
                        updateUiState {
                            copy(
                                progress = 100.0f,
                                tryingToConnectCount = 0,
                                isScanning = false
                            )
                        }
                    }
                }
            }
        }
    }

    private fun stopFindDevices() {
        // Resets the visible progress and found IP, then stops the manager and cancels the job.
        // scanJob keeps its reference until the next start clears it.
        updateUiState {
            copy(
                isLoading = false,
                connectedIp = "",
                progress = 0.0f
            )
        }
        diagnosticManager.stop()
        scanJob?.cancel()
    }

    /**
     * Asks the device over Bluetooth for its current IP. It returns an empty string on a
     * non-success reply or on any exception, and callers treat an empty string as failure.
     */
    private suspend fun getDeviceIp(): String {
        try {
            AppLogger.logger.debug("getDeviceIP entry")
            val data = bleRepository.sendDataBLE(NetworkAddressCommand.NetworkAddressGetCommand)
            if (data is UiState.SuccessState) {
                val ipAddress = (data.data as NetWorkAddressResponse).ipAddress
                AppLogger.logger.debug("getDeviceIP success: $ipAddress")
                return ipAddress;
            } else {
                AppLogger.logger.debug("getDeviceIP fail")
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Tries one address and returns true only when the socket opens and the device answers with
     * the stored serial number. On success it saves the IP to the repository and ends the
     * diagnostic.
     */
    internal suspend fun connectToDevice(ipAddress: String, retryTimes: Int = 0): Boolean {
        AppLogger.logger.debug("connectToDevice: $ipAddress")
        // The counter stays raised while the socket opens, which keeps the init watcher from
        // ending the page during an attempt.
        updateUiState { copy(tryingToConnectCount = tryingToConnectCount + 1) }

        val currentDevice = stateFlowView.value.deviceInfo
        val mdcClient = MDCSocketClientImpl(
            ip = ipAddress,
            pin = currentDevice?.pin ?: "000000",
            port = 1000,
            timeoutMs = 5000,
            maxRetries = retryTimes
        )
        val secure = devSettingManager.isSecureMdcEnabled()
        val connected = mdcClient.open(secure, retryTimes)
        AppLogger.logger.debug("connectToDevice: $connected")

        updateUiState { copy(tryingToConnectCount = tryingToConnectCount - 1) }

        // openChannel is called only after a successful open, because || stops at the first true
        // operand. A device on the address that reports another serial number counts as a failure.
        if (!connected || stateFlowView.value.deviceInfo?.serialNumber != mdcManager.openChannel(mdcClient)
        ) {
            AppLogger.logger.debug("connectToDevice. Connect to device failed.")
            // Inside the copy block, progress is the state's own value, so each failed attempt
            // nudges it by about 0.375.
            updateUiState { copy(progress = addProgress(progress, 0.95f)) }
            return false;
        }
        AppLogger.logger.debug("connectToDevice serialNo: ${stateFlowView.value.deviceInfo?.serialNumber}, newIp: $ipAddress")
        AppLogger.logger.debug("connectToDevice. Save new ip to db")
        // The search is stopped before saving, so other sweep results do not start more attempts.
        diagnosticManager.stop()
        deviceRepository.updateDevice(
            stateFlowView.value.deviceInfo!!.copy(
                ip = ipAddress
            )
        )

        // Progress 100 with isScanning false and a zero counter satisfies the init watcher, which
        // navigates back.
        updateUiState {
            copy(
                isLoading = false,
                connectedIp = ipAddress,
                progress = 100.0f,
                tryingToConnectCount = 0,
                isScanning = false,
                diagnosticResultMessage = "Connect to device success"
            )
        }
        return true;
    }

    /**
     * Loads the stored record that the address search and the Bluetooth steps read later. On error
     * it leaves the page and shows a toast.
     */
    fun initDeviceInfo(deviceID: String, deviceName: String) {
        AppLogger.logger.debug("initDeviceInfo: $deviceID, $deviceName")
        viewModelScope.launch(this@DiagnosticViewModel.ioDispatcher) {
            val result = deviceRepository.getDeviceInfo(deviceID)
            when (result) {
                is UiState.LoadingState -> {
                    // Nothing to do
                }

                is UiState.SuccessState -> {
                    AppLogger.logger.debug("getDeviceInfo: ${result.data}")
                    updateUiState { copy(isLoading = false, deviceInfo = result.data) }
                }

                is UiState.ErrorState -> {
                    AppLogger.logger.debug("getDeviceInfo error")
                    updateUiState { copy(isLoading = false) }
                    setEffect(NavigateBackEffect)
                    setEffect(ShowToastEffect("Get device info failed"))
                }
                else -> {}
            }
        }
    }

    override fun processIntent(intent: Marker) {
        // Maps each page event to a state change or to one of the search, Bluetooth or Wi-Fi
        // flows.
        when (intent) {
            is DiagnosticEvent.StartDiagnostic -> {
                startFindDevices()
            }
            is DiagnosticEvent.OnBluetoothActive -> {
                updateUiState { copy(isBluetoothEnabled = intent.isActive) }
            }
            is DiagnosticEvent.ResetProgress -> {
                stopFindDevices()
            }
            is DiagnosticEvent.NetworkChanged -> {
                updateUiState { copy(isNetworkChanged = intent.isChanged) }
            }
            is DiagnosticEvent.ShowWifiPasswordDialog -> {
                updateUiState { copy(isShowWifiPasswordDialog = intent.isShow) }
            }
            is DiagnosticEvent.StartScanningEPD -> {
                AppLogger.logger.info("StartScanningEPD: Entry")
                viewModelScope.launch(Dispatchers.IO) {
                    val mac =
                        stateFlowView.value.deviceInfo?.macAddress
                    // Uses the stored MAC address; a non-null result scrolls the page back.
                    val scannedDevice = bleRepository.unpairDevice(mac)
                    scannedDevice?.let {
                        AppLogger.logger.info("StartScanningEPD: found device: $it")
                        setEffect(ScrollBackEffect)
                    }
                }
            }
            is DiagnosticEvent.ConnectToBLE -> {
                AppLogger.logger.info("ConnectToBLE: Entry")
                viewModelScope.launch {
                    val connectResult =
                        bleRepository.connectBluetooth(stateFlowView.value.deviceInfo!!.macAddress)
                    // Pairing with the stored PIN is tried only after the link is CONNECTED;
                    // otherwise the result is AUTH_FAILED without a pairing attempt.
                    val authResult = when {
                        connectResult != ConnectionState.CONNECTED -> AuthorizationResult.AUTH_FAILED
                        else -> bleRepository.pairDevice(stateFlowView.value.deviceInfo!!.pin)
                    }

                    // Both connection and authorisation must succeed before the page moves on to
                    // the Bluetooth result page.
                    if (connectResult == ConnectionState.CONNECTED && authResult == AuthorizationResult.SUCCESS) {
                        updateUiState { copy(isBLEConnected = true) }
                        setEffect(NavigateToBleResultPage.INSTANCE)
                        setEffect(ShowToastEffect("ConnectToBLE: Connect to BLE success"))
                    } else {
                        updateUiState {
                            copy(
                                isBLEConnected = false,
                                diagnosticResultMessage = "Can not connect to your device BLE, please try again."
                            )
                        }
                        setEffect(ShowToastEffect("ConnectToBLE: Connect to BLE failed"))
                        setEffect(NavigateBackEffect)
                    }
                }
            }
            is DiagnosticEvent.WifiConnectionStep -> {
                viewModelScope.launch(Dispatchers.IO) {
                    AppLogger.logger.debug("WifiConnectionStep: Entry")
                    updateUiState { copy(isLoading = true, isShowWifiPasswordDialog = false) }
                    try {
                        // The SSID and password go over Bluetooth. A non-success reply is thrown
                        // into the catch, so it shares the failure handling with real exceptions.
                        val command = WifiCommand.Set(intent.ssid, intent.wifiPassword)
                        val result = bleRepository.sendDataBLE(command)
                        if (result is UiState.SuccessState<*>) {
                            AppLogger.logger.debug("WifiConnectionStep ConnectToWifi success")
                        } else {
                            throw Exception("WifiConnectionStep ConnectToWifi failed")
                        }
                    } catch (ex: Exception) {
                        AppLogger.logger.error("WifiConnectionStep ConnectToWifi exception: ${ex.message}")
                        updateUiState {
                            copy(
                                isLoading = false,
                                diagnosticResultMessage = "Connect device to Wi-Fi failed, please check your environment."
                            )
                        }
                        setEffect(NavigateBackEffect)
                        // Returns early because this branch has already sent its own navigation
                        // effect.
                        return@launch
                    }

                    // The IP is read only after the Wi-Fi command succeeded, because until then
                    // the device may have no address on the network.
                    val ipAddress = getDeviceIp()
                    if (ipAddress.isNotEmpty()) {
                        AppLogger.logger.debug("WifiConnectionStep ConnectToIP: $ipAddress")
                        // Uses two retries here, while sweep candidates are tried with none.
                        if (connectToDevice(ipAddress, 2)) {
                            AppLogger.logger.debug("WifiConnectionStep: success to connect to device")
                            updateUiState { copy(isLoading = false, diagnosticResultMessage = "Connect to your device success") }
                        } else {
                            AppLogger.logger.error("WifiConnectionStep: failed to connect to your Device")
                            updateUiState {
                                copy(
                                    isLoading = false,
                                    diagnosticResultMessage = "Your device connected to internet with IP: $ipAddress. But we can not connect to device use this address. Your device can facing with the internal problem. In this case, you can try to reboot your device and try again."
                                )
                            }
                        }
                    } else {
                        AppLogger.logger.error("WifiConnectionStep: failed to get IP from BLE")
                        updateUiState {
                            copy(
                                isLoading = false,
                                diagnosticResultMessage = "Can not get your device IP address, please try again."
                            )
                        }
                    }
                    // Every branch that got past the Wi-Fi command ends here, whether the
                    // connection succeeded or not, and the result message set above stays in the
                    // state.
                    setEffect(NavigateBackEffect)
                }
            }
        }
    }
}
