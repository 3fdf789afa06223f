/*
 * Asks for the battery state and returns the charge percent paired with the power source, logging
 * the raw reply first.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import app.device.PowerSource
import com.samsung.android.ePaper.util.extension.bytesToHex

data object GetBatteryLevel : BaseCommand<Pair<Int, PowerSource>>(
    command = MdcCommandType.MDC_COMMAND_BATTERY.commandId,
    extra = MdcCommandType.MDC_COMMAND_BATTERY.subCommand,
) {
    override fun parseData(data: ByteArray): Pair<Int, PowerSource> {
        AppLogger.i("GetBatteryLevel result: ${data.bytesToHex()}")
        // Byte 3 is read unsigned and clamped, so 0xFF gives 100. Byte 5 picks the PowerSource
        // whose data matches it, or None if none does.
        return data[3].toInt().and(0xff).coerceIn(0, 100) to
            (PowerSource.entries.firstOrNull { it.data == data[5].toInt() } ?: PowerSource.None)
    }
}
