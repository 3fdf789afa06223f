package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep24(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (DeviceDSTSettings) -> Unit {
    
    operator override suspend fun invoke(p1: DeviceDSTSettings) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(dstSettings: DeviceDSTSettings) {
        // The shared detail is replaced by the helper's result carrying the received dstSettings.
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.copy(dstSettings = dstSettings)
        }
    }
    
    // Keeps the setting's current DST settings; the emitted value is not used.
    private fun DeviceSetting.withDerivedInfo(): DeviceSetting {
        return this.copy(dstSettings = this.dstSettings)
    }
    
}
