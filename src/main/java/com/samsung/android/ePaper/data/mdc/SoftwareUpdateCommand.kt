/*
 * Starts a network software update on the display by sending the single byte 0x11. The update
 * counts as accepted only when the reply's first byte echoes 0x11, and an empty reply throws an
 * index error.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger

sealed class SoftwareUpdateCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_SOFTWARE_UPDATE.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_SOFTWARE_UPDATE.subCommand,
) {
    data object SetNetworkUpdate : SoftwareUpdateCommand() {
        override fun createTransferPacket(): ByteArray = buildPacket(data = 0x11.intToBytes(1))

        override fun parseData(data: ByteArray): Boolean {
            AppLogger.d("MDCSoftwareUpgrade result: ${data.bytesToHex()}")
            return data[0].toInt() == 0x11
        }
    }
}
