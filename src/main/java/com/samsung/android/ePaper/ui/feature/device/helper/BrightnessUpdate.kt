/*
 * Sets brightness in the picture settings through the helper's applyPlayerSettings. It writes the
 * result back into the shared ref so the steps that follow start from it.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

class BrightnessUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(brightness: Int) {
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            val newPictureSettings = settings.devicePictureSettings.copy(brightness = brightness)
            // Only brightness changes; the other picture fields carry over through copy.
            settings.copy(devicePictureSettings = newPictureSettings)
        }
    }
}
