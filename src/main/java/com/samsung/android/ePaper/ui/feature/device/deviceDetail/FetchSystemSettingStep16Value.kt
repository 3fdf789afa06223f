/*
 * Records the fetched auto power on time, as minutes, in the device setting held by the shared
 * reference.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import kotlin.jvm.internal.Ref

// Apply autoPowerOnTime
suspend fun FetchSystemSettingStep16Value(
    result: Ref.ObjectRef<DeviceSetting>,
    data: SleepTime,
) {
    // Only effectiveMinutes is taken from data, and the SleepTime object itself is not stored.
    result.element = result.element.copy(
        autoPowerOnTimeMinutes = data.effectiveMinutes,
    )
}
