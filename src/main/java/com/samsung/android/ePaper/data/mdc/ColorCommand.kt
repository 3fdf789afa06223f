/*
 * Reads and sets a color value as a single byte, with no subcommand, so subCommand stays null.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToByte

sealed class ColorCommand : BaseCommand<Int>(
    command = MdcCommandType.MDC_COMMAND_COLOR.commandId
) {
    data object GetColor : ColorCommand() {
        override fun parseData(data: ByteArray): Int {
            // The byte is not masked, so reply bytes 0x80 to 0xFF come back as -128 to -1.
            return data[0].toInt()
        }

        override fun toString(): String = "Get"
    }
    data class SetColor(private val colorValue: Int) : ColorCommand() {
        override fun createTransferPacket(): ByteArray {
            // colorValue is passed to intToByte as it is, with no range check.
            return createPacket(intToByte(colorValue, 1))
        }

        override fun parseData(data: ByteArray): Int {
            return data[0].toInt()
        }

        override fun toString(): String = "Set(colorValue=$colorValue)"
    }

    /** The same commands under the names the screens use. */
    companion object {
        val Get get() = GetColor
        fun Set(colorValue: Int) = SetColor(colorValue)
    }
}
