/*
 * Logs a successful certificate step that runs before a thumbnail fetch.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import kotlin.jvm.internal.Ref
import logging.AppLogger

internal suspend fun thumbnailCertSuccessHandler(
    input: Boolean,
    w: Ref.BooleanRef,
) {
    AppLogger.logger.debug("Set cert before get thumbnail success: $input")
    // Sets the shared flag to true whatever value input holds.
    w.element = true
}
