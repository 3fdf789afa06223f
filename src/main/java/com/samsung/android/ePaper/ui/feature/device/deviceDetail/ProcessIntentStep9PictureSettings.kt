/*
 * Records a brightness sensor value straight into the picture settings held by the shared
 * reference, not a whole device setting.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import kotlin.jvm.internal.Ref

// Apply brightnessSensor to the picture settings
suspend fun ProcessIntentStep9PictureSettings(
    result: Ref.ObjectRef<DevicePictureSettings>,
    data: Int,
) {
    // No nesting here, so one copy is enough.
    result.element = result.element.copy(brightnessSensor = data)
}
