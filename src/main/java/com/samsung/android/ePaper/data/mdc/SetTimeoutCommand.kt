/*
 * Sets the timeout through the custom app player config command. The packet is tag 0x80, a length
 * of 2 and then the seconds, and the echoed seconds are mapped back to a Timeout entry.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.qlBYte
import com.samsung.android.ePaper.util.extension.toHexString
import com.samsung.android.ePaper.util.extension.toInt
import logging.AppLogger
import app.device.options.Timeout
import command.MdcCommandType

data class SetTimeoutCommand(
    private val timeout: Timeout
) : BaseCommand<Timeout>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandClass,
) {
    override fun createTransferPacket(): ByteArray {
        var packet = 0x80.qlBYte(1)
        packet += 2.qlBYte(1)
        // The seconds field takes two bytes, which matches the length 2 written before it.
        packet += timeout.sec.qlBYte(2)
        return packet.toPacket()
    }

    override fun parseData(data: ByteArray): Timeout {
        AppLogger.log("SetTimeout result: ${data.toHexString()}")
        // The seconds sit at positions 2 and 3, after the tag and length. first throws
        // NoSuchElementException when no Timeout has exactly this many seconds.
        val seconds = byteArrayOf(data[2], data[3]).toInt()
        return Timeout.entries.first { it.sec == seconds }
    }

    override fun toString(): String = "SetTimeout(timeout=$timeout)"
}
