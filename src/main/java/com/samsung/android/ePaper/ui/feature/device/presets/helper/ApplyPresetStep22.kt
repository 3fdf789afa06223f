package com.samsung.android.ePaper.ui.feature.device.presets.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import kotlin.jvm.internal.Ref

internal class ApplyPresetStep22(private val helper: ApplyPresetHelperImpl, private val deviceDetailRef: Ref.ObjectRef<DeviceInfoDetail>) : suspend (DeviceNtpSettings) -> Unit {
    
    operator override suspend fun invoke(p1: DeviceNtpSettings) {
        invokeTyped(p1)
    }
    
    suspend fun invokeTyped(ntpSettings: DeviceNtpSettings) {
        // The shared detail is replaced by the helper's result carrying the received
        // ntpSettings.
        deviceDetailRef.element = helper.applyPresetUpdate(deviceDetailRef.element) { setting: DeviceSetting ->
            setting.copy(ntpSettings = ntpSettings)
        }
    }
    
    // Keeps the setting's current NTP settings; the emitted value is not used.
    private fun DeviceSetting.withCopiedState(): DeviceSetting {
        return this.copy(ntpSettings = this.ntpSettings)
    }
    
}
