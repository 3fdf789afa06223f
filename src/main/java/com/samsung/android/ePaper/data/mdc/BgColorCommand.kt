/*
 * Reads and sets a display's background color. Get and Set both map the second reply byte to the
 * BackgroundColor entry with that value. Set sends a zero byte followed by the color's value byte,
 * and the companion gives Set a second name.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import app.device.BackgroundColor
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger

sealed class BgColorCommand : BaseCommand<BackgroundColor>(
    command = MdcCommandType.MDC_COMMAND_BG_COLOR.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_BG_COLOR.subCommand,
) {
    data object Get : BgColorCommand() {
        override fun parseData(data: ByteArray): BackgroundColor {
            AppLogger.d("MDCBackgroundColorCommand get result: ${data.bytesToHex()}")
            // first throws NoSuchElementException when no entry's value equals data[1], and a
            // reply shorter than two bytes throws an index error.
            return BackgroundColor.entries.first {
                it.value == data[1]
            }
        }
    }

    data class Set(val bgColor: BackgroundColor) : BgColorCommand() {
        override fun createTransferPacket(): ByteArray =
            buildPacket(
                0.intToBytes(1) +
                        bgColor.value.toInt().intToBytes(1)
            )

        override fun parseData(data: ByteArray): BackgroundColor {
            AppLogger.d("MDCBackgroundColorCommand set result: ${data.bytesToHex()}")
            return BackgroundColor.entries.first {
                it.value == data[1]
            }
        }
    }

    /** The same commands under the names the screens use. */
    companion object {
        fun SetBgColorCommand(bgColor: BackgroundColor) = Set(bgColor)
    }
}
