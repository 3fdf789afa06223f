/*
 * Suspending callback that takes a brightness Int and records it in a DeviceInfoDetail shared
 * through a Ref.ObjectRef. invokeTyped passes the ref's current detail to helper.applyPresetUpdate
 * along with a DeviceSetting-to-DeviceSetting lambda. It then stores the returned detail back into
 * the same ref.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep16(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (Int) -> Unit {
    
    operator override suspend fun invoke(p1: Int) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(brightness: Int) {
        // Writing the result back into the ref lets anything holding the same ref see it, so a
        // value of 70 replaces the earlier brightness there.
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.withPictureSetting(brightness)
        }
    }
    
    /**
     * Stores the value as brightness; every other picture setting is copied unchanged.
     */
    private fun DeviceSetting.withPictureSetting(brightness: Int): DeviceSetting {
        return this.copy(devicePictureSettings = this.devicePictureSettings.copy(brightness = brightness))
    }
    
}
