/*
 * Sets isActivatePoEPlus to enable through the helper and stores the returned device back in the
 * shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

private suspend fun applyPresetForDevice30(
    enable: Boolean,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: ApplyPresetHelperImpl
) {
    // The copied setting differs from the current one only in this flag.
    device.element = helper.applyDeviceSetting(device.element) { setting ->
        setting.copy(isActivatePoEPlus = enable)
    }
}
