/*
 * Applies an orientation to a device through the helper and writes the returned device back into
 * the shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.Orientation
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

private suspend fun applyPresetForDevice2(
    orientation: Orientation,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: ApplyPresetHelperImpl
) {
    // Reassigning element lets the caller and any later step that holds this Ref see the updated
    // device.
    device.element = helper.applyDeviceSetting(device.element) { setting ->
        setting.copy(deviceOrientation = orientation)
    }
}
