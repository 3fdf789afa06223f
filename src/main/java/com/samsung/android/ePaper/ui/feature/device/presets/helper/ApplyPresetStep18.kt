/*
 * Suspending callback that receives a picture offset Int and folds it into a DeviceInfoDetail held
 * in a shared Ref.ObjectRef. The ref's current detail goes to helper.applyPresetUpdate with a
 * lambda over DeviceSetting, and the detail it returns replaces the ref's element.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep18(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (Int) -> Unit {
    
    operator override suspend fun invoke(p1: Int) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(pictureOffsetValue: Int) {
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.withPictureSettingSecond(pictureOffsetValue)
        }
    }
    
    /**
     * Only pictureOffset changes; the nested picture settings and the outer setting are otherwise
     * copied, so a value of 5 leaves brightness as it was.
     */
    private fun DeviceSetting.withPictureSettingSecond(pictureOffsetValue: Int): DeviceSetting {
        return this.copy(devicePictureSettings = this.devicePictureSettings.copy(pictureOffset = pictureOffsetValue))
    }
    
}
