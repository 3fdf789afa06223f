/*
 * Holds a device's picture settings, kept by Keep through code shrinking; the sensor and motion
 * fields default to zero.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import androidx.annotation.Keep

@Keep
data class DevicePictureSettings(
    val pictureMode: PictureMode, val brightness: Int, val contrast: Int, val gamma: Int, val color: Int,
    val brightnessSensor: Int = 0, val autoMotionDetection: Int = 0,
) {
    companion object {
        /**
         * Gives vivid mode with brightness 0, contrast 50, gamma 0 and color 25, and leaves both
         * sensor fields at zero.
         */
        fun defaultSettings(): DevicePictureSettings {
            return DevicePictureSettings(
                pictureMode = PictureMode.PMODE_VIVID,
                brightness = 0,
                contrast = 50,
                gamma = 0,
                color = 25
            )
        }
    }
}
