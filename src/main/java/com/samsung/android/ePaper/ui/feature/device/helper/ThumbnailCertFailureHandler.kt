/*
 * Logs a failed certificate step that runs before a thumbnail fetch.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import kotlin.jvm.internal.Ref
import logging.AppLogger
import result.MdcError

internal suspend fun thumbnailCertFailureHandler(
    input: MdcError,
    w: Ref.BooleanRef,
) {
    AppLogger.logger.debug("Set cert before get thumbnail failed: $input")
    // Sets the caller's shared flag to false.
    w.element = false
}
