package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

class ColorUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    // Shared with the other steps, so each update builds on the latest state.
    private val deviceInfo: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend fun invokeWithValue(value: Int) {
        // Reads the shared value at call time and stores the helper's result, so later steps build
        // on this picture value.
        deviceInfo.element = helper.applyPlayerSettings(deviceInfo.element) { withColor(value, it) }
    }

    /**
     * Only color changes; the other picture fields and settings carry over through copy.
     */
    fun withColor(value: Int, setting: DeviceSetting): DeviceSetting {
        return setting.copy(
            devicePictureSettings = setting.devicePictureSettings.copy(color = value)
        )
    }
}
