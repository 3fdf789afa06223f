/*
 * Logs an MdcError at error level when setting a device thumbnail fails.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import logging.AppLogger
import result.MdcError

internal suspend fun deviceThumbnailFailureHandler(
    input: MdcError,
) {
    AppLogger.logger.error("Set device thumbnail failed: $input")
}
