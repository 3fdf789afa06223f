/*
 * Sends a sleep request as one byte, 0 to sleep and 1 to wake, and returns true when the reply's
 * first byte is 0.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToBytes

sealed class SleepCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_SLEEP.commandId,
) {
    data class Set(val isSleep: Boolean) : SleepCommand() {
        override fun parseData(data: ByteArray): Boolean = data.first().toInt() == 0

        override fun createTransferPacket(): ByteArray =
            buildPacket((if (isSleep) 0 else 1).intToBytes(1))
    }
}
