package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal suspend fun DevicePinUpdate(
    pin: String,
    device: Ref.ObjectRef<DeviceInfoDetail>,
    helper: FetchDeviceSettingHelperImpl,
) {
    // The incoming PIN is written to the pin field via applyPlayerSettings.
    device.element = helper.applyPlayerSettings(device.element) {
        it.copy(pin = pin)
    }
}
