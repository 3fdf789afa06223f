/*
 * Requests an uninstall through the custom app player install/uninstall command by sending two
 * zero values. It reports success when the reply's value at position 1 is zero.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.qlBYte
import com.samsung.android.ePaper.util.extension.toHexString
import logging.AppLogger
import command.MdcCommandType

data object UninstallCommand : BaseCommand<Boolean>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL.commandClass,
) {
    override fun createTransferPacket(): ByteArray {
        var packet = byteArrayOf()
        packet += 0.qlBYte(1)
        packet += 0.qlBYte(1)
        return packet.toPacket()
    }

    override fun parseData(data: ByteArray): Boolean {
        AppLogger.log("Uninstall result: ${data.toHexString()}")
        // Zero at position 1 means success and every other value gives false. A reply shorter than
        // two bytes throws.
        return when(data[1]) {
            0.toByte() -> true
            else -> false
        }
    }

    override fun toString(): String = "Uninstall"
}
