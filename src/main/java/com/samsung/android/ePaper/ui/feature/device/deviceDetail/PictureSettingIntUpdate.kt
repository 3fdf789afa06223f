/*
 * Writes a new brightness into the DeviceSetting held by a shared Ref.ObjectRef, swapping in a
 * copy whose other fields stay unchanged.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal fun updateBrightness(
    value: Int,
    setting: Ref.ObjectRef<DeviceSetting>,
) {
    val current = setting.element
    setting.element = current.copy(
        devicePictureSettings = current.devicePictureSettings.copy(
            brightness = value,
        ),
    )
}
