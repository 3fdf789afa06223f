/*
 * Sets isActivateNetworkStandby to enable through the helper and stores the returned device back
 * in the shared reference.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

private suspend fun applyPresetForDevice32(
    enable: Boolean,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: ApplyPresetHelperImpl
) {
    // Any later step that holds this same Ref sees the updated device.
    device.element = helper.applyDeviceSetting(device.element) { setting ->
        setting.copy(isActivateNetworkStandby = enable)
    }
}
