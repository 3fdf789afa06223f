/*
 * Folds an hours-and-minutes pair into one minute count, writes it as screenRefreshTime through
 * the helper, and replaces the holder's device with the device the helper returns.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

/**
 * Updates screen refresh time from hours and minutes.
 */
private class DurationUpdateContinuation(
    private val helper: ApplyPresetHelperImpl,
    private val deviceRef: Ref.ObjectRef<DeviceInfoDetail?>,
) {
    suspend operator fun invoke(duration: Pair<Int, Int>) {
        val (hr, min) = duration
        // Example: a pair of (2, 30) gives 2 * 60 + 30 = 150 minutes.
        val calculatedMin = (hr * 60) + min
        deviceRef.element = helper.updateDeviceSetting(deviceRef.element) { setting ->
            setting.copy(screenRefreshTime = calculatedMin)
        }
    }
}
