/*
 * Holds a device's daylight saving settings: whether they apply, the start and end times and the
 * offset used.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import app.device.UtcOffset
import java.time.LocalDateTime

data class DeviceDSTSettings(
    val isActivate: Boolean,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val timeOffSet: UtcOffset,
) {
    companion object {
        fun createDefault(): DeviceDSTSettings {
            // The clock is read on every call, so defaults made at different moments differ;
            // plusMonths clamps, so a Jan 31 start gives an end on Feb 28 or 29.
            return DeviceDSTSettings(
                isActivate = false,
                startDate = LocalDateTime.now(),
                endDate = LocalDateTime.now().plusMonths(1),
                timeOffSet = UtcOffset.One
            )
        }
    }
}
