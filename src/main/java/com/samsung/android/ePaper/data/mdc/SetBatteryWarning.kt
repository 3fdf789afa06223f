/*
 * Turns the battery warning on or off and returns the flag the device echoes back.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.util.extension.intToByte

data class SetBatteryWarning(private val isActivate: Boolean) : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_BATTERY.commandId,
    extra = MdcCommandType.MDC_COMMAND_BATTERY.subCommand,
) {
    override fun createTransferPacket(): ByteArray {
        // The payload is two bytes, a leading 0 followed by the flag, so switching on sends 0, 1.
        // The reply flag is read from byte 1.
        var data = intToByte(0, 1)
        data += when {
            isActivate -> intToByte(1, 1)
            else -> intToByte(0, 1)
        }
        return createPacket(data)
    }

    override fun parseData(data: ByteArray): Boolean {
        return data[1] == 1.toByte()
    }
}
