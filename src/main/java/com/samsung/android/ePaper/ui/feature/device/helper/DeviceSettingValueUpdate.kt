/*
 * Stores a reported battery level and power source on the referenced device, replacing it with an
 * updated copy.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import app.device.PowerSource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal suspend fun DeviceSettingValueUpdate(
    data: Pair<Number, PowerSource>,
    device: Ref.ObjectRef<DeviceInfoDetail>,
) {
    // toInt drops any fraction, so a level of 87.9 is stored as 87.
    device.element = device.element.copy(
        deviceBatteryLevel = data.first.toInt(),
        devicePowerSource = data.second
    )
}
