/*
 * Turns developer mode on or off through the custom app player config command, which it shares
 * with the timeout and PC address commands. A leading 0 selects this setting, where those commands
 * lead with 0x80 and 0x81. The value at position 1 of the reply is read back as the resulting
 * state.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.qlBYte
import com.samsung.android.ePaper.util.extension.toHexString
import logging.AppLogger
import app.device.options.OnOff
import command.MdcCommandType

data class SetDeveloperModeCommand(
    private val devMode: OnOff,
) : BaseCommand<OnOff>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandId,
    commandClass = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandClass,
) {
    override fun createTransferPacket(): ByteArray {
        var packet = byteArrayOf()
        packet += 0.qlBYte(1)
        // On is sent as 1 and Off as 0.
        val value: Int = when(devMode) {
            OnOff.On -> 1
            OnOff.Off-> 0
        }
        packet += value.qlBYte(1)
        return packet.toPacket()
    }

    override fun parseData(data: ByteArray): OnOff {
        AppLogger.log("SetDeveloperMode result: ${data.toHexString()}")
        // Only 1 at position 1 reads as On, and every other value reads as Off. A reply shorter
        // than two bytes throws.
        return when(data[1]) {
            1u.toByte() -> OnOff.On
            else-> OnOff.Off
        }
    }

    override fun toString(): String = "SetDeveloperMode(devMode=$devMode)"
}
