/*
 * Drives the first connection attempt for a client that is in the idle state, and refuses commands
 * until then. requestStatus marks the client CONNECTING and tries the socket up to retries + 1
 * times. On the outcome it sets connectionState, emits it on stateChannel and swaps client.state
 * to ConnectedState or FailedState, so later calls through the client go to that new state.
 * setListener and sendCommand have no effect on the socket here.
 */
package com.samsung.android.ePaper.data.network.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import logging.AppLogger
import net.renvanix.ConnectionState
import result.ResultError
import result.UiState

class IdleMDCState: MdcClient {
    /**
     * Reached from the client's close(); while idle there is no connection to shut, so it only
     * logs.
     */
    override fun setListener(client: MDCSocketClientImpl) {
        AppLogger.debug("IdleMDCState ${client.deviceName} close")
    }

    override suspend fun requestStatus(
        client: MDCSocketClientImpl,
        secure: Boolean,
        retries: Int
    ): Boolean {
        AppLogger.debug("IdleMDCState open ${client.deviceName}")
        // Each result path assigns connectionState before emitting it, because the emit reads that
        // field back.
        return try {
        client.connectionState = ConnectionState.CONNECTING
        client.stateChannel.emit(client.connectionState)

            // With retries = 2 this runs attempts 0 to 2, so three opens, logged as attempts 1 to
            // 3.
            repeat(retries + 1) { attempt ->
                try {
                    // An empty ip counts as a failed attempt without touching the socket.
                    val result = if (client.ip.isNotEmpty()) client.socket.openConnection(client.ip, client.pin, client.deviceName, secure, client.port) else false
                    AppLogger.debug("IdleMDCState deviceName: ${client.deviceName} open attempt ${attempt + 1} result: $result")

                    if (result) {
                        client.connectionState = ConnectionState.CONNECTED
                        client.stateChannel.emit(client.connectionState)
                        client.state = ConnectedState()
                        return true
                    } else {
                        // 실패했지만 재시도 가능한 경우
                        if (attempt < retries) {
                            AppLogger.debug("IdleMDCState ${client.deviceName} Retrying connection, attempt ${attempt + 2} of ${retries + 1}")
                            // An open that returned false waits 500 ms before the next try, while
                            // one that threw waits 2000 ms below.
                            delay(500)
                        } else {
                            // 모든 재시도 실패
                            client.connectionState = ConnectionState.FAILED
                            client.stateChannel.emit(client.connectionState)
                            client.state = FailedState()
                            AppLogger.error("IdleMDCState deviceName: ${client.deviceName} Connection failed after ${attempt + 1} attempts")
                            return false
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown rather than retried, so the outer catch marks the
                    // client FAILED before it propagates.
                    if (e is CancellationException) {
                        AppLogger.error("IdleMDCState deviceName: ${client.deviceName} cancel open exception: ${e.message}")
                        throw e
                    }
                    e.printStackTrace()
                    AppLogger.error("IdleMDCState deviceName: ${client.deviceName} open attempt ${attempt + 1} error: ${e.message}")

                    // 마지막 시도가 아니라면 대기 후 재시도
                    if (attempt < retries) {
                        delay(2000) // 2초 대기
                    } else {
                        // 모든 재시도 실패
                        client.connectionState = ConnectionState.FAILED
                        client.stateChannel.emit(client.connectionState)
                        client.state = FailedState()
                        return false
                    }
                }
            }

            // Reached only when repeat runs no attempts: for example, retries = -1 gives
            // repeat(0).
            client.connectionState = ConnectionState.FAILED
            client.stateChannel.emit(client.connectionState)
            client.state = FailedState()
            return false
        } catch (e:Exception) {
            if(e is CancellationException) {
                client.connectionState = ConnectionState.FAILED
                client.stateChannel.emit(client.connectionState)
                client.state = FailedState()
                throw e
            }
            e.printStackTrace()
            AppLogger.error("IdleMDCState deviceName: ${client.deviceName} open outer exception: ${e.message}")
            client.connectionState = ConnectionState.FAILED
            client.stateChannel.emit(client.connectionState)
            client.state = FailedState()
            return false
        }
    }

    override suspend fun sendCommand(
        client: MDCSocketClientImpl,
        command: MDCCommand<*>,
        retries: Int
    ): UiState<Any?> {
        AppLogger.debug("IdleMDCState ${client.deviceName} sendData")
        // No command is sent while idle, and the caller gets an error state instead of an
        // exception.
        return UiState.ErrorState(ResultError.MdcError(2000, "IDLE state"))
    }
}
