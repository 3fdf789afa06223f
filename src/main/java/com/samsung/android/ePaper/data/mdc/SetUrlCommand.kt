/*
 * Sends a URL to the custom app player URL command as raw UTF-8 bytes with no tag or length, and
 * returns the whole reply decoded as a string.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.toHexString
import logging.AppLogger
import command.MdcCommandType

data class SetUrlCommand(
    private val url: String,
) : BaseCommand<String>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL.commandClass,
) {
    override fun createTransferPacket(): ByteArray {
        return url.toByteArray().toPacket()
    }

    override fun parseData(data: ByteArray): String {
        AppLogger.log("SetUrl result: ${data.toHexString()}")
        // No leading bytes are skipped here, unlike SetPcAddressCommand, which drops two.
        return String(data)
    }

    override fun toString(): String = "SetUrl(url=$url)"
}
