/*
 * Reads and sets the button lock as a boolean. It is built without a subcommand, so BaseCommand's
 * subCommand is null and isSubCommandEnable is false. The lock flag sits in the first byte in both
 * directions.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToByte

sealed class ButtonLockCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_BUTTON_LOCK.commandId,
) {
    data object GetButtonLock : ButtonLockCommand() {
        override fun parseData(data: ByteArray): Boolean {
            // True only when the first reply byte is exactly 1, and any other value means
            // unlocked.
            return data[0] == 1.toByte()
        }

        override fun toString(): String = "Get"
    }
    data class SetButtonLock(private val isLock: Boolean) : ButtonLockCommand() {
        override fun createTransferPacket(): ByteArray {
            // The payload is one byte: 1 locks and 0 unlocks.
            val packetValue = when {
                isLock -> intToByte(1, 1)
                else -> intToByte(0, 1)
            }
            return createPacket(packetValue)
        }

        override fun parseData(data: ByteArray): Boolean {
            return data[0] == 1.toByte()
        }

        override fun toString(): String = "Set(isLock=$isLock)"
    }

    /** The same commands under the names the screens use. */
    companion object {
        val Get get() = GetButtonLock
        fun Set(isLock: Boolean) = SetButtonLock(isLock)
    }
}
