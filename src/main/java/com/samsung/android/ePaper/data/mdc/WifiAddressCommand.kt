/*
 * Reads the device's Wi-Fi address as single-byte text and formats it by putting a colon between
 * each pair of characters. For example, the 12 bytes "A1B2C3D4E5F6" become "A1:B2:C3:D4:E5:F6".
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.bytesToHex
import command.MdcCommandType
import logging.AppLogger

sealed class WifiAddressCommand: BaseCommand<String>(
    commandId = MdcCommandType.MDC_COMMAND_WIFI_ADDRESS.commandId,
    targetId = MdcCommandType.MDC_COMMAND_WIFI_ADDRESS.targetId
) {
    data object GetWifiAddress : WifiAddressCommand() {
        override fun toString() = "Get"

        override fun createTransferPacket(): ByteArray {
            return buildTransferPacket()
        }

        override fun parseData(data: ByteArray): String {
            AppLogger.logger.log("MDCWifiMacAddress data: ${bytesToHex(data)}")
            val asciiChars = StringBuilder()
            // This is the start index of the last pair: 10 for 12 bytes and 12 for 13 bytes. It is
            // -1 for an empty reply, which then gives an empty string.
            val lastIndex = data.indices.step(2).lastOrNull() ?: -1
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    if (i > 0) {
                        asciiChars.append(":")
                    }
                    // Each byte is taken directly as one character code.
                    asciiChars.append(data[i].toChar())
                    // With an odd length the last group has one character, e.g. "ABCDE" becomes
                    // "AB:CD:E".
                    if (i + 1 <= data.lastIndex) {
                        asciiChars.append(data[i + 1].toChar())
                    }
                    // The loop stops once the pair starting at lastIndex has been written.
                    if (i == lastIndex) {
                        break
                    }
                    i += 2
                }
            }
            AppLogger.logger.log("MDCWifiMacAddress asciiChars: $asciiChars")
            return asciiChars.toString()
        }

    }
}
