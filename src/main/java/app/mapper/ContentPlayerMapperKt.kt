/*
 * Converts a content player detail between the app model and its stored form: one
 * ContentPlayerEntity plus up to three optional sub-player rows (mobile CMS, USB, custom app).
 * Going to storage, each sub-player mapper leaves contentPlayerId empty, and
 * toContentPlayerDetailEntity then fills in the parent id with copy. Going back, each sub-player
 * row is rebuilt field by field and its contentPlayerId is dropped. A null sub-player stays null
 * both ways, so a detail with only a USB player gives only a USB row.
 */
package app.mapper

import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.contentplayer.CustomAppPlayerEntity
import app.contentplayer.MobileCMSPlayerEntity
import app.contentplayer.UsbPlayerEntity
import app.device.options.ContentPlayerDetail
import app.device.options.CustomAppPlayer
import app.device.options.MobileCMSPlayer
import app.device.options.UsbPlayer

/**
 * Content players between the app's models and their rows. A player row is tied to its
 * ContentPlayerEntity through contentPlayerId; the caller that knows that id sets it.
 */
fun ContentPlayerDetail.toContentPlayerDetailEntity(): ContentPlayerDetailEntity {
    // The parent id is copied into each sub-row, so all rows of one detail share it. For example,
    // id "cp1" with a USB player gives a UsbPlayerEntity whose contentPlayerId is "cp1".
    return ContentPlayerDetailEntity(
        contentPlayerEntity = ContentPlayerEntity(
            id = id,
            contentPlayer = contentPlayer,
            deviceId = deviceId,
            presetSettingId = presetSettingId
        ),
        mobileCMSPlayerEntity = mobileCMSPlayer?.toMobileCMSPlayerEntity()?.copy(contentPlayerId = id),
        usbPlayerEntity = usbPlayer?.toUsbPlayerEntity()?.copy(contentPlayerId = id),
        customAppPlayerEntity = customAppPlayer?.toCustomAppPlayerEntity()?.copy(contentPlayerId = id)
    )
}

/**
 * Rebuilds the model from the parent row's four fields and whichever sub-rows are present; the
 * sub-rows' contentPlayerId link is not carried into the model.
 */
fun ContentPlayerDetailEntity.toContentPlayerDetail(): ContentPlayerDetail {
    return ContentPlayerDetail(
        id = contentPlayerEntity.id,
        contentPlayer = contentPlayerEntity.contentPlayer,
        deviceId = contentPlayerEntity.deviceId,
        presetSettingId = contentPlayerEntity.presetSettingId,
        usbPlayer = usbPlayerEntity?.let { UsbPlayer(it.id, it.isAutoSlideShow, it.contentInterval) },
        mobileCMSPlayer = mobileCMSPlayerEntity?.let { MobileCMSPlayer(it.id, it.contentType, it.contentId) },
        customAppPlayer = customAppPlayerEntity?.let {
            // Arguments are passed by position, so their order must match the CustomAppPlayer
            // constructor's parameter order.
            CustomAppPlayer(it.id, it.url, it.timeout, it.developerMode, it.pcAddress, it.isInstalled)
        }
    )
}

/**
 * contentPlayerId is left empty here, so a row made by this function alone is tied to no player
 * until a caller copies the id in.
 */
fun UsbPlayer.toUsbPlayerEntity(): UsbPlayerEntity =
    UsbPlayerEntity(id = id, isAutoSlideShow = isAutoSlideShow, contentInterval = contentInterval, contentPlayerId = "")

/**
 * Like toUsbPlayerEntity, this leaves contentPlayerId empty for the caller to set.
 */
fun MobileCMSPlayer.toMobileCMSPlayerEntity(): MobileCMSPlayerEntity =
    MobileCMSPlayerEntity(id = id, contentType = contentType, contentId = contentId, contentPlayerId = "")

/**
 * Like the other sub-player mappers, this leaves contentPlayerId empty for the caller to set.
 */
fun CustomAppPlayer.toCustomAppPlayerEntity(): CustomAppPlayerEntity = CustomAppPlayerEntity(
    id = id,
    url = url,
    timeout = timeout,
    developerMode = developerMode,
    pcAddress = pcAddress,
    contentPlayerId = "",
    isInstalled = isInstalled
)
