/*
 * Requests a display's current software version with an empty payload and returns the whole reply
 * decoded as UTF-8. Padding or terminator bytes are not trimmed, and an empty reply gives an empty
 * string.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class CurrentVersionSoftwareCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_CURRENT_VERSION_SOFTWARE.commandId,
) {
    data object Get : CurrentVersionSoftwareCommand() {
        override fun createTransferPacket(): ByteArray = buildPacket()

        override fun parseData(data: ByteArray): String {
            AppLogger.d("data: ${data.bytesToHex()}")
            AppLogger.d("data size: ${data.size}")
            AppLogger.d("MDCSoftwareCurrent data: ${String(data, Charsets.UTF_8)}")

            return String(data, Charsets.UTF_8)
        }
    }
}
