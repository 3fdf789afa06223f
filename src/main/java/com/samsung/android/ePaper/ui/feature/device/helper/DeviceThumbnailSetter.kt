/*
 * Logs the given thumbnail string at debug level and changes no state.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import logging.AppLogger

internal suspend fun deviceThumbnailSetter(
    input: String,
) {
    AppLogger.logger.debug("Set device thumbnail: $input")
}
