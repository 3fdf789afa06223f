/*
 * Writes each MDC error from the URL Get call to the app log; no state changes.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import logging.AppLogger
import result.ResultError.MdcError

class ProcessGetUrlCollector {
    suspend operator fun invoke(command: MdcError) {
        AppLogger.logger.log("MDCNTPSettingsCommand.Get url: $command")
    }
}
