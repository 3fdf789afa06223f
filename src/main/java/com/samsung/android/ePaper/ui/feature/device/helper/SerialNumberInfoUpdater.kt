/*
 * Logs a received serial number and stores it in a DeviceInfoDetail holder that the caller owns.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref
import logging.AppLogger

internal suspend fun serialNumberInfoUpdater(
    input: String,
    w: Ref.ObjectRef<DeviceInfoDetail>
) {
    AppLogger.logger.debug("Get serial number: $input")
    // Only serialNumber changes here; the other fields keep their earlier values, and the caller
    // reads w.element afterwards.
    w.element = w.element.copy(
        serialNumber = input
    )
}
