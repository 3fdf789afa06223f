/*
 * Handles an MDC client whose socket is connected. Status checks succeed at once, and commands go
 * to the socket with their outcome mapped to a UiState. The client holds its current state object,
 * and each state moves it on by assigning client.state. Here setListener closes the socket, marks
 * the connection FAILED and returns the client to IdleMDCState.
 */
package com.samsung.android.ePaper.data.network.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import java.util.concurrent.CancellationException
import logging.AppLogger
import net.renvanix.ConnectionState
import result.ResultError
import result.UiState

/**
 * MDC Connected State
 */
class ConnectedState : MdcClient {

    override fun setListener(
        client: MDCSocketClientImpl
    ) {
        AppLogger.logger.info("ConnectedMDCState close ${client.deviceName}")

        client.socket.closeConnection()
        // FAILED is set and emitted before the switch to IdleMDCState, so observers of
        // stateChannel see the failure. tryEmit does this without suspending.
        client.connectionState = ConnectionState.FAILED
        client.stateChannel.tryEmit(client.connectionState)
        client.state = IdleMDCState()
    }

    override suspend fun requestStatus(
        client: MDCSocketClientImpl,
        forceConnect: Boolean,
        timeout: Int
    ): Boolean {
        AppLogger.logger.info("ConnectedMDCState opened ${client.deviceName}")
        // No socket work is done: being in this state counts as connected, whatever forceConnect
        // and timeout are.
        return true
    }

    override suspend fun sendCommand(
        client: MDCSocketClientImpl,
        mdcCommand: MDCCommand<*>,
        timeout: Int
    ): UiState<Any?> {
        return try {
            AppLogger.logger.info("ConnectedMDCState sendData ${client.deviceName}")
            val result = client.socket.sendCommand(mdcCommand, timeout)

            AppLogger.logger.info("ConnectedMDCStat ${client.deviceName}e response: $result")
            when (result.isSuccess) {
                // A successful result with a null value becomes MdcError 2008, so callers never
                // get a SuccessState holding null.
                true -> result.value?.let {
                    UiState.SuccessState(it)
                } ?: run {
                    UiState.ErrorState(ResultError.MdcError(2008))
                }

                false -> UiState.ErrorState(ResultError.MdcError(result.errorCode))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not turned into an error
            // state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            AppLogger.logger.error("ConnectedMDCState deviceName: ${client.deviceName} send data: ${e.message}")
            // MDCException maps to code 2003 and any other exception to 2000. A missing message
            // becomes an empty string.
            if (e is MDCException) {
                UiState.ErrorState(ResultError.MdcError(2003, e.message ?: ""))
            } else {
                UiState.ErrorState(ResultError.MdcError(2000, e.message ?: ""))
            }
        }
    }
}
