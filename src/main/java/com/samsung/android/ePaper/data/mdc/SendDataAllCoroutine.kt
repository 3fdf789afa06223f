/*
 * Sends one raw command to one device and pairs the reply with that device, so callers that send
 * to many devices can match each reply to its sender.
 */
package com.samsung.android.ePaper.data.mdc

import com.pelbeVan.socket.mdc.MDCCommand
import app.device.ConnectionInfo
import logging.AppLogger
import result.UiState

class SendDataAllCoroutine(
    private val manager: MDCManagerImpl,
    private val device: ConnectionInfo,
    private val command: MDCCommand<ByteArray>
) {
    suspend operator fun invoke(): Pair<ConnectionInfo, UiState<ByteArray>> {
        // The UiState from manager is returned unchanged, after it is logged.
        val response = manager.sendRequest(device, command)
        AppLogger.log("sendDataAll device: ${device.deviceId} cmdID: ${command.commandId} response: $response")
        return device to response
    }
}
