/*
 * Writes the Boolean to isActivateNetworkStandby in the device setting through the helper and
 * replaces the holder's device with the result.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

/**
 * Updates a Boolean flag in DeviceSetting.
 */
private class FlagUpdateContinuation(
    private val helper: ApplyPresetHelperImpl,
    private val deviceRef: Ref.ObjectRef<DeviceInfoDetail?>,
) {
    suspend operator fun invoke(flag: Boolean) {
        // The holder's device may be null and is passed to the helper as is.
        deviceRef.element = helper.updateDeviceSetting(deviceRef.element) { setting ->
            setting.copy(isActivateNetworkStandby = flag)
        }
    }
}
