/*
 * Sets isAutoSlideShow on the content player's USB player through the helper, then stores the
 * returned device back into the holder in place of the one it read.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.options.UsbPlayer
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

/**
 * Updates the isAutoSlideShow flag of the USB player in the content player detail.
 */
internal class EnabledUpdateContinuation(
    private val helper: ApplyPresetHelperImpl,
    private val deviceRef: Ref.ObjectRef<DeviceInfoDetail>,
) {
    suspend operator fun invoke(flag: Boolean) {
        // When usbPlayer is null, a default USB player is built, so the flag is still applied.
        deviceRef.element = helper.updateContentPlayer(deviceRef.element) { player ->
            player.copy(
                usbPlayer = player.usbPlayer?.copy(isAutoSlideShow = flag)
                    ?: UsbPlayer.createDefault().copy(isAutoSlideShow = flag)
            )
        }
    }
}
