package com.samsung.android.ePaper.data.network.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import result.UiState

/**
 * One state of an MDC channel (the Kotlin form of MdcClient.java, whose Continuation methods are
 * these suspend functions).
 */
interface MdcClient {
    fun setListener(client: MDCSocketClientImpl)

    suspend fun sendCommand(client: MDCSocketClientImpl, mdcCommand: MDCCommand<*>, timeout: Int): UiState<Any?>

    suspend fun requestStatus(client: MDCSocketClientImpl, forceConnect: Boolean, timeout: Int): Boolean
}
