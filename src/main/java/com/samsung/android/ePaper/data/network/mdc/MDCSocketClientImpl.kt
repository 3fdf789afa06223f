/*
 * Represents one MDC device connection whose open, sendData and close calls are handed to the
 * current state object. The states themselves replace that object as the connection succeeds or
 * fails. Status is kept in connectionState and published through stateChannel. After a successful
 * open, a background loop pings the device and forces the FAILED state once it stops answering.
 */
package com.samsung.android.ePaper.data.network.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import com.pelbeVan.socket.mdc.MDCSocketClient
import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLogger
import net.renvanix.ConnectionState
import net.renvanix.DeviceChannel

class MDCSocketClientImpl (
    val ip: String,
    val pin: String = "000000",
    val deviceName: String = "",
    val port: Int = 3000,
    private var timeoutMs: Int = 10000,
    var maxRetries: Int = 2
): DeviceChannel {

    /**
     * Holds the reachability loop, so open and close can cancel it and only one loop runs at a
     * time.
     */
    private var connectionJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    val socket = MDCSocketClient()
    var state : MdcClient = IdleMDCState()
    var connectionState = ConnectionState.IDLE
    // One buffered slot: close() reports FAILED with tryEmit, which a flow without a buffer drops
    // while a listener is collecting.
    val stateChannel = MutableSharedFlow<ConnectionState>(extraBufferCapacity = 1)
    override val stateFlow: SharedFlow<ConnectionState> = stateChannel.asSharedFlow()

    /**
     * Checks reachability every 2 s with a 2000 ms timeout, and an IOException counts as a miss.
     * Only two misses in a row fail, so miss, hit, miss leaves failCount at 1. After failing, the
     * job cancels itself.
     */
    private fun checkAvailableConnection() {
        connectionJob = scope.launch {
            var failCount = 0
            while (isActive) {
                val isAvailableConnection = try {
                    InetAddress.getByName(ip).isReachable(2000)
                } catch (e: IOException) {
                    false
                }
                if (!isAvailableConnection) {
                    failCount++;
                    AppLogger.debug("$deviceName checkAvailableConnection isAvailableConnection: $isAvailableConnection failCount: ${failCount}")
                    if (failCount >= 2) {
                        stateChannel.emit(ConnectionState.FAILED)
                        this@MDCSocketClientImpl.state = FailedState()
                        this@MDCSocketClientImpl.connectionState = ConnectionState.FAILED
                        cancel()
                    }
                } else {
                    failCount = 0;
                }
                delay(2000)
            }
        }
    }

    override suspend fun open(secure: Boolean, retries: Int): Boolean {
        // Stops the loop of an earlier connection before retrying, so it cannot mark this attempt
        // as failed.
        connectionJob?.cancel()
        val ret = state.requestStatus(this, secure, retries)
        if (ret) this.checkAvailableConnection()
        return ret
    }

    override fun getSessionId(): String? {
        // return raw IP
        return socket.ipAddress
    }

    override suspend fun sendData(command: MDCCommand<*>, retries: Int): Any {
        return state.sendCommand(this, command, retries)
    }

    override fun close() {
        // Lets the current state react to the close before the loop is stopped.
        state.setListener(this)
        connectionJob?.cancel()
    }

    override fun getConfig(): ConnectionState {
        return this.connectionState
    }

    override fun setToken(newIp: String) {
        // Only the socket gets the new address; ip, used for open and the reachability check,
        // stays unchanged.
        socket.updateIpAddress(newIp)
    }
}
