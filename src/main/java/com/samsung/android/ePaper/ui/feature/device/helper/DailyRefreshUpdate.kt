/*
 * Converts an hour and minute pair into minutes and stores it as screenRefreshTime through the
 * helper, writing the result back into the shared ref.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

class DailyRefreshUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(time: Pair<Int, Int>) {
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            val minutes = (time.first * 60) + time.second
            // For example, (7, 30) gives 7 × 60 + 30 = 450.
            settings.copy(screenRefreshTime = minutes)
        }
    }
}
