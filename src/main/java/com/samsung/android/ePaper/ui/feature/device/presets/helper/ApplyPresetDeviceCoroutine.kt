/*
 * Sends the remote device a content-download command built from the preset's mobile CMS player. On
 * success, it writes the preset's player settings and the given content info into the shared
 * device-info reference. Errors go to a handler that does nothing.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.helper

import app.device.ConnectionInfo
import app.preset.PresetDetail
import com.samsung.android.ePaper.data.mdc.ContentDownloadCommand
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import kotlin.jvm.internal.Ref

internal suspend fun ApplyPresetDeviceCoroutine(receiver: ApplyPresetHelperImpl, remote: ConnectionInfo, preset: PresetDetail, deviceInfo: Ref.ObjectRef<DeviceInfoDetail>, content: DeviceContentInfo) {
    // The preset must carry a mobile CMS player; a null one throws here, before any command is
    // sent.
    val pack = preset.contentPlayer.mobileCMSPlayer!!
    // deviceInfo changes only inside onSuccess, so after an error it keeps its earlier value.
    receiver.applyDeviceUpdate(
        remote = remote,
        command = ContentDownloadCommand.SetContentDownload(
            packageName = pack.contentId,
            fileName = pack.contentType.name,
        ),
        onSuccess = { applied ->
            ApplyPresetDeviceStateUpdate(applied, deviceInfo, receiver, preset, content)
        },
        onError = { ApplyPresetDeviceEventNoOp(it) },
    )
}
