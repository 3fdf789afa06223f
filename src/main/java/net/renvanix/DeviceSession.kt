package net.renvanix

import app.device.ConnectionInfo
import app.device.DeviceStatus
import com.pelbeVan.socket.mdc.MDCCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import result.UiState

/**
 * The MDC session over all displays (the Kotlin form of DeviceSession.java, whose Continuation
 * methods are these suspend functions): one DeviceChannel per device id.
 */
interface DeviceSession {
    /** Drops the channels of these devices. */
    fun configure(devices: List<DeviceInfo>)

    /** The channel registered for this device, if any. */
    fun connect(deviceId: String): DeviceChannel?

    /** Closes and drops every channel. */
    fun disconnect()

    /** Opens a channel to each device; emits each device with its resulting status. */
    suspend fun sendMessages(devices: List<ConnectionInfo>, skipPowerOnDevice: Boolean): Flow<ConnectionInfo>

    /** Sends one command on the device's channel. */
    suspend fun <T> sendRequest(connectionInfo: ConnectionInfo, baseCommand: MDCCommand<T>): UiState<T>

    /** The devices that are powered on, as the repository reports them. */
    suspend fun awaitConnection(): Flow<ImmutableList<DeviceInfo>>

    /** Reopens the device's channel from scratch. */
    suspend fun requestStatus(connectionInfo: ConnectionInfo): DeviceStatus

    /** The serial number the display on this channel reports ("" if none). */
    suspend fun openChannel(channel: DeviceChannel): String

    /** Opens the device's channel (creating it when missing). */
    suspend fun processResponse(connectionInfo: ConnectionInfo): DeviceStatus
}
