/*
 * Sends a PC address through the custom app player config command. The address is tagged 0x81 and
 * followed by its byte length and its UTF-8 bytes, and the echoed address is returned.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.qlBYte
import com.samsung.android.ePaper.util.extension.toHexString
import logging.AppLogger
import command.MdcCommandType

data class SetPcAddressCommand(
    private val pcAddress: String,
) : BaseCommand<String>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandClass,
) {
    override fun createTransferPacket(): ByteArray {
        val bytes = pcAddress.toByteArray()
        var packet = 0x81.qlBYte(1)
        packet += bytes.size.qlBYte(1)
        packet += bytes
        return packet.toPacket()
    }

    override fun parseData(data: ByteArray): String {
        AppLogger.log("SetPCAddress result: ${data.toHexString()}")
        // Drops the tag and length at positions 0 and 1 and decodes the rest. A reply of two bytes
        // or fewer gives an empty string, because the range is then empty.
        return String(data.sliceArray(2 until data.size))
    }

    override fun toString(): String = "SetPCAddress(pcAddress=$pcAddress)"
}
