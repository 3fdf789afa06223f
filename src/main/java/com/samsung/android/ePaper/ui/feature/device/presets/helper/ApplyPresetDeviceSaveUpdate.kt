/*
 * Writes a preset into a shared device-info reference in two steps. First the mobile CMS player
 * takes the preset's content type and id. Then the content info is replaced with the given value.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.preset.PresetDetail
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal fun ApplyPresetDeviceSaveUpdate(applied: Boolean, deviceInfo: Ref.ObjectRef<DeviceInfoDetail>, receiver: ApplyPresetHelperImpl, preset: PresetDetail, content: DeviceContentInfo) {
    // withDeviceSettings throws if the preset has no mobile CMS player.
    deviceInfo.element = receiver.updateContentPlayer(deviceInfo.element) { withDeviceSettings(preset, it) }
    // This copies the element stored on the line above, so both changes are kept.
    deviceInfo.element =
        deviceInfo.element.copy(
            deviceContentInfo = content,
        )
}
