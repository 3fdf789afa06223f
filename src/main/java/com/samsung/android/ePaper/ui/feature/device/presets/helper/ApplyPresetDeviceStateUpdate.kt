/*
 * Writes a preset's mobile CMS player settings and a content info into a shared device-info
 * reference. The state update passes withDeviceSettings to receiver.updateContentPlayer, then
 * copies the result with the new content info. Each step reads the element that the step before it
 * stored. withDeviceSettings keeps the other player fields and overrides only the content type and
 * id.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.preset.PresetDetail
import app.device.options.ContentPlayerDetail
import app.device.options.MobileCMSPlayer
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal fun ApplyPresetDeviceStateUpdate(applied: Boolean, deviceInfo: Ref.ObjectRef<DeviceInfoDetail>, receiver: ApplyPresetHelperImpl, preset: PresetDetail, content: DeviceContentInfo) {
    deviceInfo.element = receiver.updateContentPlayer(deviceInfo.element) { withDeviceSettings(preset, it) }
    deviceInfo.element =
        deviceInfo.element.copy(
            deviceContentInfo = content,
        )
}

internal fun withDeviceSettings(preset: PresetDetail, currentSettings: ContentPlayerDetail): ContentPlayerDetail {
    // A device with no mobile CMS player starts from MobileCMSPlayer.empty(), so the preset's type
    // and id are still set rather than dropped.
    val current = currentSettings.mobileCMSPlayer ?: MobileCMSPlayer.empty()
    // The preset's mobile CMS player must be non-null; each !! below throws otherwise.
    return currentSettings.copy(
        mobileCMSPlayer = current.copy(
            contentType = preset.contentPlayer.mobileCMSPlayer!!.contentType,
            contentId = preset.contentPlayer.mobileCMSPlayer!!.contentId,
        ),
    )
}
