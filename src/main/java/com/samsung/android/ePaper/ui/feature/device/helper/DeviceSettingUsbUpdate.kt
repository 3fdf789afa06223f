package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.PowerSource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import result.ResultError
import kotlin.jvm.internal.Ref

// On an MDC error the device is assumed to run on USB power.
internal suspend fun DeviceSettingUsbUpdate(
    it: ResultError,
    device: Ref.ObjectRef<DeviceInfoDetail>,
) {
    // Battery level is reported as full, 100, whenever the source falls back to USB.
    device.element = device.element.copy(
        deviceBatteryLevel = 100,
        devicePowerSource = PowerSource.Usb,
    )
}
