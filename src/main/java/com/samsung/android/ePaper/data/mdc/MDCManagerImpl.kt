/*
 * Keeps one MDC socket channel per device id in a shared registry and reports each device's
 * connection status to the device repository. sendMessages rebuilds the registry through
 * replaceDevices, which also restarts the status listeners, and then connects every device in
 * parallel through processResponse. processResponse opens a channel, falls back to diagnostic
 * address discovery when that setting is on, and can set the device clock. sendRequest only looks
 * channels up, so a device must first be registered by sendMessages, requestStatus or
 * processResponse. Listeners on the internal supervisor scope turn channel state changes into
 * device statuses and pass repository IP changes into the channels.
 */
package com.samsung.android.ePaper.data.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.data.network.mdc.MDCSocketClientImpl
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticManager
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticResult
import app.device.ConnectionInfo
import app.mdc.MdcManager
import app.device.DeviceStatus
import java.time.LocalDateTime
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.AppLogger
import registry.DeviceConnectionRegistry
import repository.DeviceRepository
import result.ResultError
import result.UiState
import net.renvanix.ConnectionState
import net.renvanix.DeviceChannel

class MDCManagerImpl(
    private val deviceRepository: DeviceRepository,
    private val devSetting: DevMenuSettingsRepository,
    private val diagnosticManager: DiagnosticManager,
    private val ioDispatcher: CoroutineDispatcher,
) : MdcManager {
    /**
     * Parent job of the current per-device listeners; it is cancelled and replaced each time the
     * registry is rebuilt, so listeners for the old channel set stop.
     */
    private var statusJob: Job? = null

    /**
     * Logs uncaught coroutine failures from the internal scope; with the SupervisorJob below, one
     * failing listener does not cancel its siblings.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            AppLogger.logger.error(exception)
        }
    }

    /**
     * Long-lived scope not tied to any caller, used by disconnect and by listener registration.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + ioDispatcher + exceptionHandler)
    private val deviceConnections = DeviceConnectionRegistry()

    /**
     * Sends the serial number query with a 5000 ms timeout and casts the success payload to
     * String; any other result state gives an empty string.
     */
    override suspend fun openChannel(channel: DeviceChannel): String {
        val ok = channel.sendData(SerialNumberCommand.Get, 5000)
        when (ok) {
            is UiState.SuccessState<*> -> {
                AppLogger.logger.log("getSerialNumberEPD: ${ok.data}")
                return ok.data as String
            }

            else -> {}
        }
        return ""
    }

    /**
     * Power-on devices reuse their registered channel if there is one, and all others get a new
     * client. If two entries share a device id, the later one wins in the map.
     */
    override suspend fun sendMessages(
        devices: List<ConnectionInfo>,
        skipPowerOnDevice: Boolean,
    ): Flow<ConnectionInfo> = coroutineScope {
        AppLogger.logger.log("connectAll entry deviceList fte ${deviceConnections.size}")
        val socketList = mutableMapOf<String, DeviceChannel>()
        devices.forEach {
            val appSocketClient: DeviceChannel = if (it.deviceStatus == DeviceStatus.PowerOn) {
                deviceConnections[it.deviceId]
                    ?: MDCSocketClientImpl(it.ip, it.pin, deviceName = it.deviceName)
            } else {
                MDCSocketClientImpl(it.ip, it.pin, deviceName = it.deviceName)
            }
            socketList[it.deviceId] = appSocketClient
        }

        // The registry must be replaced before the flow is collected, so that processResponse
        // finds these channels and the listeners watch the same set.
        replaceDevices(socketList)
        AppLogger.logger.log("connectAll deviceList: ${deviceConnections.size}")
        // The returned flow is cold, so connecting starts only when it is collected. Results are
        // emitted as each device finishes, not in input order.
        channelFlow {
            val jobs = devices.map { con ->
                launch {
                    try {
                        AppLogger.logger.log("connectAll skipPowerOnDevice: $skipPowerOnDevice connectionInfo.deviceStatus: ${con.deviceStatus}")
                        // With skipPowerOnDevice set, a powered-on device is emitted unchanged and
                        // no connection is attempted.
                        if (skipPowerOnDevice && (con.deviceStatus == DeviceStatus.PowerOn)) {
                            AppLogger.logger.info("Device '${con.deviceName}' is already connected, skip connect again.")
                            trySend(con)
                            return@launch
                        }

                        val result = processResponse(con)
                        val connectionInfo = con.copy(deviceStatus = result)

                        AppLogger.logger.log("Device '${con.deviceName}' connectionInfoStatus: $connectionInfo")
                        trySend(connectionInfo)
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        AppLogger.logger.warn("connectAll device: $con got cancel error: ${e.message}")
                        throw e
                    }
                }
            }

            // Closing after joinAll ends the flow once every device has reported; awaitClose
            // cancels any jobs still running if the collector stops early.
            jobs.joinAll()
            close()

            awaitClose {
                jobs.forEach { it.cancel() }
            }
        }
    }

    /**
     * Returns error code 2000 without sending anything when the device id is not registered.
     */
    override suspend fun <T> sendRequest(connectionInfo: ConnectionInfo, baseCommand: MDCCommand<T>): UiState<T> {
        val command = baseCommand
        return try {
            AppLogger.logger.log("sendData deviceList: ${deviceConnections.keys}")
            AppLogger.logger.log("sendData connectionInfo: $connectionInfo")

            val device: DeviceChannel = deviceConnections[connectionInfo.deviceId]
                ?: return UiState.ErrorState(ResultError.MdcError(2000, "Invalid device: ${connectionInfo.deviceId}"))

            AppLogger.logger.log("sendData device: ${connectionInfo.deviceId} cmdID: ${command.commandId}")

            // The state is read before sending because the send itself may change it.
            val currentConnectionState = device.getConfig()
            @Suppress("UNCHECKED_CAST")
            val result = device.sendData(command) as UiState<T>
            // Error 2006 marks the device PowerOff unless the channel was already FAILED, which
            // the state listener has already mapped to PowerOff.
            if (result is UiState.ErrorState && (result.error as? ResultError.MdcError)?.errorCode == 2006) {
                if (currentConnectionState != ConnectionState.FAILED) {
                    deviceRepository.updateDeviceStatus(connectionInfo.deviceId, DeviceStatus.PowerOff)
                }
            }
            result
        } catch (ex: Exception) {
            AppLogger.logger.log("sendData ex: ${ex.message}")
            // Any exception from lookup or send becomes error code 2000 with its message, or
            // "Fail" when the message is null.
            return UiState.ErrorState(ResultError.MdcError(2000, ex.message ?: "Fail"))
        }
    }

    /**
     * Runs asynchronously on the internal scope, so it returns before the channels are closed and
     * the registry is cleared.
     */
    override fun disconnect() {
        scope.launch(ioDispatcher) {
            deviceConnections.forEach {
                it.value.close()
            }
            deviceConnections.clear()
        }
    }

    /**
     * Closes and replaces the device's channel so that processResponse opens a fresh socket
     * instead of reusing the old one.
     */
    override suspend fun requestStatus(connectionInfo: ConnectionInfo): DeviceStatus {
        AppLogger.logger.log("reconnect entry")
        deviceConnections[connectionInfo.deviceId]?.close()
        deviceConnections[connectionInfo.deviceId] =
            MDCSocketClientImpl(connectionInfo.ip, connectionInfo.pin, deviceName = connectionInfo.deviceName)

        AppLogger.logger.log("reconnect connectionInfo: $connectionInfo")
        return processResponse(connectionInfo)
    }

    /**
     * Loading and error emissions are dropped; each successful device list is narrowed to PowerOn
     * devices.
     */
    override suspend fun awaitConnection(): Flow<ImmutableList<DeviceInfo>> {
        return deviceRepository.getDeviceList()
            .filter { it is UiState.SuccessState<*> }
            .map {
                (it as UiState.SuccessState<List<DeviceInfo>>).data
                    .filter { it.deviceStatus == DeviceStatus.PowerOn }
            }
            .map { it.toImmutableList() }
    }

    /**
     * Closes and removes the channels of listed devices that are registered; ids not in the
     * registry are ignored.
     */
    override fun configure(devices: List<DeviceInfo>) {
        devices.forEach { device ->
            deviceConnections[device.id]?.let {
                removeDevice(device.id)
            }
        }
    }

    /**
     * Returns the registered channel or null, without opening anything.
     */
    override fun connect(deviceId: String): DeviceChannel? = deviceConnections[deviceId]

    override suspend fun processResponse(connectionInfo: ConnectionInfo): DeviceStatus {
        // A channel is created when the device is missing, so the lookup below finds an entry.
        if (deviceConnections[connectionInfo.deviceId] == null) {
            deviceConnections[connectionInfo.deviceId] =
                MDCSocketClientImpl(connectionInfo.ip, connectionInfo.pin, deviceName = connectionInfo.deviceName)
        }

        val device = deviceConnections[connectionInfo.deviceId]!!
        // Opens with the secure MDC setting. On failure with diagnostics enabled, tryDiagnostic
        // may put a channel at a newly found address into the registry.
        var is_connected = device.open(devSetting.isSecureMdcEnabled())

        if (!is_connected && devSetting.isDeviceDiagnosticEnabled()) {
            is_connected = tryDiagnostic(connectionInfo)
            AppLogger.logger.log("isConnectSocket tryDiagnostic: $is_connected")
        }

        val result: DeviceStatus
        if (!is_connected) {
            result = DeviceStatus.PowerOff
        } else {
            AppLogger.logger.log("connectionInfo.isAutoDateTime: ${connectionInfo.isAutoDateTime}")
            // The outcome of the date-time set is not checked; the status is PowerOn once the
            // socket has opened.
            if (connectionInfo.isAutoDateTime) {
                sendRequest(connectionInfo, MdcDateTimeCommand.DateTimeSet(LocalDateTime.now()))
            }
            result = DeviceStatus.PowerOn
        }

        // The status is written for both outcomes, so a failed open always records PowerOff.
        deviceRepository.updateDeviceStatus(connectionInfo.deviceId, result)
        AppLogger.logger.log("connect deviceId: ${connectionInfo.deviceId} deviceStatus: $result")
        return result
    }

    /**
     * Closes the channel before dropping it from the registry; an unknown id only attempts the
     * removal.
     */
    fun removeDevice(deviceId: String) {
        deviceConnections[deviceId]?.close()
        deviceConnections.remove(deviceId)
    }

    /**
     * Replaces the whole registry with the given map and restarts the listeners for the new set.
     */
    fun replaceDevices(devices: Map<String, DeviceChannel>) {
        deviceConnections.clear()
        deviceConnections.putAll(devices)
        registerConnectionMDCStatus()
    }

    private fun registerConnectionMDCStatus() {
        statusJob?.cancel()
        // Listeners are launched inside this coroutine, so they are its children, and cancelling
        // statusJob stops all of them together.
        statusJob = scope.launch(ioDispatcher) {
            deviceConnections.forEach {
                val devId = it.key
                val device: DeviceChannel = it.value
                // process connection state changed
                launchDeviceConnectionStateListener(devId, device)
                // process IP changed for device
                launchDeviceUpdateIpListener(devId, device)
            }
        }
    }

    /**
     * Maps CONNECTED to PowerOn, FAILED to PowerOff and CONNECTING to Connecting, and ignores
     * other states. Collection runs until the parent job is cancelled.
     */
    private fun CoroutineScope.launchDeviceConnectionStateListener(devId: String, dCont: DeviceChannel) {
        this.launch(ioDispatcher) {
            dCont.stateFlow.collect { connectionState ->
                AppLogger.logger.log("launchDeviceConnectionStateListener deviceId: $devId connectionState: $connectionState")
                when (connectionState) {
                    ConnectionState.CONNECTED -> {
                        deviceRepository.updateDeviceStatus(devId, DeviceStatus.PowerOn)
                    }

                    ConnectionState.FAILED -> {
                        deviceRepository.updateDeviceStatus(devId, DeviceStatus.PowerOff)
                    }

                    ConnectionState.CONNECTING -> {
                        deviceRepository.updateDeviceStatus(devId, DeviceStatus.Connecting)
                    }

                    else -> {
                        // ignore
                    }
                }
            }
        }
    }


    /**
     * collectLatest handles only the newest emission; a String IP that differs from the channel's
     * current IP is passed to setToken, and other values are ignored.
     */
    private fun CoroutineScope.launchDeviceUpdateIpListener(devId: String, dCont: DeviceChannel) {
        this.launch(ioDispatcher) {
            deviceRepository.getDeviceIpFlow(devId)
                .collectLatest { result ->
                    when (result) {
                        is String -> {
                            val ipLocal = result
                            AppLogger.logger.log("launchDeviceUpdateIpListener ipLocal: $ipLocal -- dCont.getCurrentIp(): ${dCont.getCurrentIp()}")
                            if (ipLocal != dCont.getCurrentIp()) {
                                dCont.setToken(ipLocal)
                            }
                        }

                        else -> {}
                    }
                }
        }
    }

    // Looks the device up through diagnostics and switches to the found address when its serial number matches.
    private suspend fun tryDiagnostic(connectionInfo: ConnectionInfo): Boolean {
        AppLogger.logger.log("tryDiagnostic entry")
        var isResolved = false
        diagnosticManager.getAvailableIpsFlow().collect { result ->
            when (result) {
                is DiagnosticResult.Found -> {
                    // Probe client with a 5000 ms timeout and no retries, so an unreachable
                    // candidate address fails quickly.
                    val client = MDCSocketClientImpl(
                        result.ip,
                        connectionInfo.pin,
                        timeoutMs = 5000,
                        maxRetries = 0,
                    )
                    val isConnectSocket = client.open(devSetting.isSecureMdcEnabled())
                    AppLogger.logger.log("tryDiagnostic isConnectSocket: $isConnectSocket with ip: ${result.ip} connectionInfo.serialNumber: ${connectionInfo.serialNumber}")
                    // Returning from collect skips only this candidate, and collection moves on to
                    // the next result.
                    if (!isConnectSocket) return@collect

                    val serialNumber = openChannel(client)
                    if (serialNumber != connectionInfo.serialNumber) {
                        return@collect
                    }

                    // On a serial match, retries go up to 2, the probe client replaces the
                    // registry entry, the new IP is stored and discovery is stopped.
                    isResolved = true
                    client.maxRetries = 2
                    deviceConnections[connectionInfo.deviceId] = client
                    deviceRepository.updateNewIpDevice(connectionInfo.deviceId, result.ip)
                    diagnosticManager.stop()
                }

                is DiagnosticResult.NotFound -> {}

                is DiagnosticResult.Ended -> {
                    AppLogger.logger.log("tryDiagnostic end, reason: ${result.message}")
                }
            }
        }

        // Stays false if no candidate matched before the discovery flow completed.
        return isResolved
    }
}
