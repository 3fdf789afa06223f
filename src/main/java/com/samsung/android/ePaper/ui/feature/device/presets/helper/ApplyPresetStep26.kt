/*
 * Suspending callback taking a Boolean battery-warning flag and storing it in a DeviceInfoDetail
 * shared through a Ref.ObjectRef. invokeTyped gives the ref's current detail and a DeviceSetting
 * lambda to helper.applyPresetUpdate, then puts the returned detail back into the ref.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep26(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (Boolean) -> Unit {
    
    operator override suspend fun invoke(p1: Boolean) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(isActivateBatteryWarning: Boolean) {
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.withFlag(isActivateBatteryWarning)
        }
    }
    
    private fun DeviceSetting.withFlag(isActivateBatteryWarning: Boolean): DeviceSetting {
        // Only isActivateBatteryWarning is replaced, with true or false stored as given.
        return this.copy(isActivateBatteryWarning = isActivateBatteryWarning)
    }
    
}
