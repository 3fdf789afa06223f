package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * Powers the display off: one byte, 1 = off. The reply echoes it.
 */
sealed class PowerOffCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_POWER_OFF.commandId,
) {
    data class Set(private val isPowerOff: Boolean) : PowerOffCommand() {
        override fun createTransferPacket(): ByteArray = createPacket(byteArrayOf(if (isPowerOff) 1 else 0))

        override fun parseData(data: ByteArray): Boolean = data[0] == 1.toByte()
    }
}
