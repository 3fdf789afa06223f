/*
 * Sets the picture mode in the picture settings through the helper's applyPlayerSettings. It
 * writes the result back into the shared ref, so any update that follows starts from this mode.
 */
package com.samsung.android.ePaper.ui.feature.device.helper

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import kotlin.jvm.internal.Ref

class PictureModeUpdate(
    private val helper: FetchDeviceSettingHelperImpl,
    private val deviceInfoRef: Ref.ObjectRef<DeviceInfoDetail>
) {
    suspend operator fun invoke(pictureMode: PictureMode) {
        deviceInfoRef.element = helper.applyPlayerSettings(deviceInfoRef.element) { settings ->
            val newPictureSettings = settings.devicePictureSettings.copy(pictureMode = pictureMode)
            // Only pictureMode changes; brightness, gamma and the other picture fields carry over
            // through copy.
            settings.copy(devicePictureSettings = newPictureSettings)
        }
    }
}
