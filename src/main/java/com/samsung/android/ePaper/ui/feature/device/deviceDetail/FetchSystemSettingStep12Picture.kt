/*
 * Records a fetched brightness sensor value in the device setting held by the shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

// Apply brightnessSensor to the setting's picture settings
suspend fun FetchSystemSettingStep12Picture(
    result: Ref.ObjectRef<DeviceSetting>,
    data: Int,
) {
    // Two copies are needed because the picture settings sit nested inside the device setting, and
    // only one picture field changes.
    result.element =
        result.element.copy(
            devicePictureSettings = result.element.devicePictureSettings.copy(brightnessSensor = data),
        )
}
