package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

class ButtonLockUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    // Shared with the other steps, so each update builds on the latest state.
    private val deviceInfo: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend fun invokeWithValue(value: Boolean) {
        // Reads the shared value at call time and stores the helper's result for the steps that
        // follow.
        deviceInfo.element = helper.applyPlayerSettings(deviceInfo.element) { withButtonLock(value, it) }
    }

    fun withButtonLock(flag: Boolean, setting: DeviceSetting): DeviceSetting {
        // Sets only isActivateButtonLock; every other setting is copied unchanged.
        return setting.copy(isActivateButtonLock = flag)
    }
}
