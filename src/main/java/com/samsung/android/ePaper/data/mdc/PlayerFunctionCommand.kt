/*
 * Sends a USB player NEXT or PREVIOUS step and returns the reply bytes decoded as text.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import app.settings.action.PlayerFunction
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToByte

data class PlayerFunctionCommand(
    private val functionPlayer: PlayerFunction,
) : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_USB_PLAYER_FUNCTION.commandId,
    extra = MdcCommandType.MDC_COMMAND_USB_PLAYER_FUNCTION.subCommand,
) {
    override fun createTransferPacket(): ByteArray {
        // The when must cover every PlayerFunction value, so a new value will not compile until it
        // gets a code here. NEXT is 0x01 and PREVIOUS is 0x00.
        val functionCode = when (functionPlayer) {
            PlayerFunction.NEXT -> 0x01
            PlayerFunction.PREVIOUS -> 0x00
        }
        return createPacket(intToByte(functionCode, 1))
    }

    override fun parseData(data: ByteArray): String {
        // The whole reply is decoded as UTF-8, and its hex dump is logged.
        val result = String(data)
        AppLogger.i("SetPlayerFunctionResult result: ${data.bytesToHex()}")
        return result
    }

    override fun toString(): String = "SetPlayerFunction(functionPlayer=$functionPlayer)"
}
