/*
 * Reads and sets display brightness under the brightness command and subcommand, and Get and Set
 * share one reply parser. Brightness travels as one byte in which 251 to 255 stand for -5 to -1.
 * SetBrightness encodes negative values that way and parseBrightness decodes them back, while the
 * companion gives both commands short names.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToByte

sealed class BrightnessCommand : BaseCommand<Int>(
    command = MdcCommandType.MDC_COMMAND_BRIGHTNESS.commandId,
    extra = MdcCommandType.MDC_COMMAND_BRIGHTNESS.subCommand,
) {
    fun parseBrightness(data: ByteArray): Int {
        // The byte is masked to 0..255 first, so 0xFC becomes 252 and then -4. Only the first
        // reply byte is read, and an empty reply throws.
        val brightness = data[0].toInt().and(0xff)
        return when (brightness) {
            251 -> -5
            252 -> -4
            253 -> -3
            254 -> -2
            255 -> -1
            else -> brightness
        }
    }

    data object GetBrightness : BrightnessCommand() {
        override fun parseData(data: ByteArray): Int {
            return parseBrightness(data = data)
        }

        override fun toString(): String = "Get"
    }

    data class SetBrightness(private val brightValue: Int) : BrightnessCommand() {
        override fun createTransferPacket(): ByteArray {
            // This is the inverse of parseBrightness, so -3 goes out as 253. Any other value,
            // including one below -5, is passed to intToByte unchanged.
            val packetValue: ByteArray =
                when (brightValue) {
                    -5 -> intToByte(251, 1)
                    -4 -> intToByte(252, 1)
                    -3 -> intToByte(253, 1)
                    -2 -> intToByte(254, 1)
                    -1 -> intToByte(255, 1)
                    else -> intToByte(brightValue, 1)
                }
            return createPacket(packetValue)
        }

        override fun parseData(data: ByteArray): Int {
            return parseBrightness(data = data)
        }

        override fun toString(): String = "Set(brightValue=$brightValue)"
    }

    /** The same commands under the names the screens use. */
    companion object {
        val Get get() = GetBrightness
        fun Set(brightValue: Int) = SetBrightness(brightValue)
    }
}
