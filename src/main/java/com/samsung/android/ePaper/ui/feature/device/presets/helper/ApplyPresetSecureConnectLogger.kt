/*
 * Logs a fixed message when a secure connection fails before posting content; the error details
 * are not logged.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import logging.AppLogger as AppLog
import result.ResultError

internal suspend fun ApplyPresetSecureConnectLogger(it: ResultError) {
    AppLog.log("create secure connect before post content failed")
}
