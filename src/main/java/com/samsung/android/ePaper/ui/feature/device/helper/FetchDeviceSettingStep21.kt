package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

class FetchDeviceSettingStep21(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(contrast: Int) {
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            val newPictureSettings = settings.devicePictureSettings.copy(contrast = contrast)
            settings.copy(devicePictureSettings = newPictureSettings)
        }
    }
}
