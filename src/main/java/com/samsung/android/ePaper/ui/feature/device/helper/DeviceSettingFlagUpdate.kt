/*
 * Sets the battery-warning flag on the device in the shared reference, replacing it with the copy
 * that applyPlayerSettings returns.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal suspend fun DeviceSettingFlagUpdate(
    flag: Boolean,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: FetchDeviceSettingHelperImpl,
) {
    device.element = helper.applyPlayerSettings(device.element) {
        it.copy(isActivateBatteryWarning = flag)
    }
}
