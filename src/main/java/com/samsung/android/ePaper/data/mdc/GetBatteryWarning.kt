/*
 * Reads whether the battery warning is on, using the same command and subcommand as
 * GetBatteryLevel and SetBatteryWarning.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.bytesToHex

data object GetBatteryWarning : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_BATTERY.commandId,
    extra = MdcCommandType.MDC_COMMAND_BATTERY.subCommand,
) {
    override fun parseData(data: ByteArray): Boolean {
        AppLogger.i("GetBatteryWarning result: ${data.bytesToHex()}")
        // The flag is byte 1, and any value other than 1 reads as false.
        return data[1] == 1.toByte()
    }
}
