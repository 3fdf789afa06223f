/*
 * Handles an MDC client after its connection failed. Commands are refused with error 2001. A
 * status request or setListener closes the connection and hands the client back to IdleMDCState.
 */
package com.samsung.android.ePaper.data.network.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * MDC Failed State
 */
class FailedState : MdcClient {

    override fun setListener(
        client: MDCSocketClientImpl
    ) {
        AppLogger.logger.info("FailedMDCState close ${client.deviceName}")

        client.socket.closeConnection()
        client.state = IdleMDCState()
    }

    override suspend fun requestStatus(
        client: MDCSocketClientImpl,
        forceConnect: Boolean,
        timeout: Int
    ): Boolean {
        AppLogger.logger.info("FailedMDCState open ${client.deviceName}")

        client.close()

        // The idle state is installed before delegating, so the retry runs IdleMDCState's logic
        // with the same forceConnect and timeout.
        client.state = IdleMDCState()
        return client.state.requestStatus(
            client = client,
            forceConnect = forceConnect,
            timeout = timeout
        )
    }

    override suspend fun sendCommand(
        client: MDCSocketClientImpl,
        mdcCommand: MDCCommand<*>,
        timeout: Int
    ): UiState<Any?> {
        AppLogger.logger.info("FailedMDCState sendData ${client.deviceName}")

        // No send is attempted, and the command is dropped.
        return UiState.ErrorState(ResultError.MdcError(2001, "FailedMDCState state"))
    }
}
