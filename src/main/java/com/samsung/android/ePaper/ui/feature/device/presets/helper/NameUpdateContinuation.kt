/*
 * Writes the given string as the custom app player's url, not as a name, through the helper, then
 * stores the returned device in the holder.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.options.CustomAppPlayer
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

/**
 * Sets the custom app player URL in the content player detail.
 */
internal class NameUpdateContinuation(
    private val helper: ApplyPresetHelperImpl,
    private val deviceRef: Ref.ObjectRef<DeviceInfoDetail>,
) {
    suspend operator fun invoke(name: String) {
        // A missing custom app player is replaced by a default one that carries the url.
        deviceRef.element = helper.updateContentPlayer(deviceRef.element) { player ->
            player.copy(
                customAppPlayer = player.customAppPlayer?.copy(url = name)
                    ?: CustomAppPlayer.createDefault().copy(url = name)
            )
        }
    }
}
