/*
 * Gets or sets contrast as a single byte, and reads the reply back from its first byte.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.intToBytes
import command.MdcCommandType

/**
 * No targetId is passed, so the base class's default applies.
 */
sealed class ContrastCommand : BaseCommand<Int>(
    commandId = MdcCommandType.MDC_COMMAND_CONTRAST.commandId
) {
    data object GetContrast : ContrastCommand() {
        override fun toString() = "Get"

        override fun parseData(data: ByteArray): Int {
            // Byte.toInt keeps the sign, so a reply byte of 0x80 or above comes back negative.
            return data[0].toInt()
        }
    }

    data class SetContrast(private val contrastValue: Int) : ContrastCommand() {
        override fun createTransferPacket(): ByteArray {
            return createPacket(dataPacket = contrastValue.intToBytes(1))
        }
        override fun parseData(data: ByteArray): Int {
            return data[0].toInt()
        }

        override fun toString() = "Set(contrastValue=$contrastValue)"
    }

    /** The same commands under the names the screens use. */
    companion object {
        /**
         * The getter hands back the same GetContrast object each time.
         */
        val Get get() = GetContrast
        fun Set(contrastValue: Int) = SetContrast(contrastValue)
    }
}
