/*
 * Applies an auto-sleep time to a device through the helper and stores the returned device in the
 * shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import kotlin.jvm.internal.Ref

private suspend fun applyPresetForDevice28(
    autoSleep: SleepTime,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: ApplyPresetHelperImpl
) {
    // The setting receives the SleepTime's effectiveMinutes, not the SleepTime itself.
    device.element = helper.applyDeviceSetting(device.element) { setting ->
        setting.copy(autoSleepTime = autoSleep.effectiveMinutes)
    }
}
