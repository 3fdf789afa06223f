/*
 * Sets the device's auto-sleep time: invokeWithUpdate passes withSleepTime as the edit to
 * helper.applyPlayerSettings and writes the returned DeviceInfoDetail back to the shared
 * reference, so later updates start from it.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import kotlin.jvm.internal.Ref

class SleepTimeUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    // Shared with the other steps, so each update builds on the latest state.
    private val deviceInfo: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend fun invokeWithUpdate(sleepTime: SleepTime) {
        deviceInfo.element = helper.applyPlayerSettings(deviceInfo.element) { withSleepTime(sleepTime, it) }
    }

    fun withSleepTime(sleepTime: SleepTime, setting: DeviceSetting): DeviceSetting {
        // The setting stores the minutes from getEffectiveMinutes, not the SleepTime itself; other
        // fields carry over.
        return setting.copy(autoSleepTime = sleepTime.getEffectiveMinutes())
    }
}
