/*
 * Writes each MDC error from the settings Get call to the app log; nothing else changes.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import logging.AppLogger
import result.ResultError.MdcError

class ProcessGetCollector {
    suspend operator fun invoke(command: MdcError) {
        AppLogger.logger.log("MDCNTPSettingsCommand.Get: $command")
    }
}
