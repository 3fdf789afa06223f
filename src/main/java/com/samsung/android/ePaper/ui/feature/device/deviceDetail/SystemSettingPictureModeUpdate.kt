/*
 * Switches the picture mode of the DeviceSetting held in a Ref.ObjectRef. The holder then points
 * to a copy, so any code sharing the ref sees the new mode.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import kotlin.jvm.internal.Ref

internal fun updatePictureMode(
    mode: PictureMode,
    setting: Ref.ObjectRef<DeviceSetting>,
) {
    val current = setting.element
    setting.element =
        current.copy(
            devicePictureSettings = current.devicePictureSettings.copy(pictureMode = mode),
        )
}
