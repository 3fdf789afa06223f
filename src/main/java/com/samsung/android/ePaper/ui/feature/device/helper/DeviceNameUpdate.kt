/*
 * Renames the device by replacing the shared reference's info with a copy whose only changed field
 * is the name.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

class DeviceNameUpdate(private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>) {
    suspend operator fun invoke(name: String) {
        deviceInfoRef.element = deviceInfoRef.element.copy(deviceName = name)
    }
}
