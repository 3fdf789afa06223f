/*
 * Reads and sets the USB lock under the USB lock command and subcommand. In both directions the
 * flag sits in byte 1, after a leading byte, and the companion gives the commands short names.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToByte

sealed class UsbLockCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_USB_LOCK.commandId,
    extra = MdcCommandType.MDC_COMMAND_USB_LOCK.subCommand,
) {
    data object GetUsbLock : UsbLockCommand() {
        override fun parseData(data: ByteArray): Boolean {
            // Only byte 1 equal to 1 means locked, and byte 0 is ignored.
            return data[1] == 1.toByte()
        }

        override fun toString(): String = "Get"
    }
    data class SetUsbLock(private val isLock: Boolean) : UsbLockCommand() {
        override fun createTransferPacket(): ByteArray {
            // Sends 0 then 1 to lock, and 0 then 0 to unlock.
            var data = intToByte(0, 1)
            data += when {
                isLock -> intToByte(1, 1)
                else -> intToByte(0, 1)
            }
            return createPacket(data)
        }

        override fun parseData(data: ByteArray): Boolean {
            return data[1] == 1.toByte()
        }

        override fun toString(): String = "Set(isLock=$isLock)"
    }

    /** The same commands under the names the screens use. */
    companion object {
        val Get get() = GetUsbLock
        fun Set(isLock: Boolean) = SetUsbLock(isLock)
    }
}
