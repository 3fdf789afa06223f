/*
 * Sends the data bytes 0x00 and 0x01 to the custom app player install/uninstall command. It
 * reports success only when the second byte of the reply is 1.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import command.MdcCommandType
import logging.AppLogger

data object CustomAppInstall: BaseCommand<Boolean>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL.targetId,
) {
    override fun toString() = "Install"

    override fun createTransferPacket(): ByteArray {
        return createPacket(
            dataPacket = 0.intToBytes(1) + 1.intToBytes(1)
        )
    }

    override fun parseData(data: ByteArray): Boolean {
        AppLogger.logger.log("Install result: ${bytesToHex(data)}")
        // A reply shorter than two bytes throws an index exception here.
        return data[1] == 1.toByte()
    }

}
