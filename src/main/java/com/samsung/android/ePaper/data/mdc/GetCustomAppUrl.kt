/*
 * Reads the custom app player URL and returns the reply bytes decoded as a String using the
 * default charset.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.bytesToHex
import command.MdcCommandType
import logging.AppLogger

data object GetCustomAppUrl : BaseCommand<String>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL.targetId,
) {
    override fun toString() = "GetUrl"

    override fun parseData(data: ByteArray): String {
        // The raw bytes are logged as hex after decoding, and the decoded string is returned
        // unchanged.
        return String(data).also {
            AppLogger.logger.log("GetUrl result: ${bytesToHex(data)}")
        }
    }

}
