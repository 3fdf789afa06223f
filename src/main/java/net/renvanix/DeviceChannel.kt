package net.renvanix

import com.pelbeVan.socket.mdc.MDCCommand
import kotlinx.coroutines.flow.SharedFlow

/**
 * One display's MDC channel (the Kotlin form of DeviceChannel.java, whose Continuation methods are
 * these suspend functions; the default arguments were its DeviceChannelDefaults).
 */
interface DeviceChannel {
    fun getSessionId(): String?
    val stateFlow: SharedFlow<ConnectionState>
    suspend fun open(secure: Boolean, retries: Int = 2): Boolean
    suspend fun sendData(command: MDCCommand<*>, timeout: Int = 10000): Any
    fun close()
    fun setToken(newIp: String)
    fun getConfig(): ConnectionState

    /** The address the channel talks to. */
    fun getCurrentIp(): String? = getSessionId()
}
