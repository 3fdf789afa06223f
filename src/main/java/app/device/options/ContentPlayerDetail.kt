/*
 * Pairs a chosen input source with optional per-player settings; createDefault picks MobileCMS and
 * fills only mobileCMSPlayer, leaving the device, preset and other players null.
 */
package app.device.options

import app.device.InputSource
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class ContentPlayerDetail(
    val id: String,
    val contentPlayer: InputSource,
    val deviceId: String?,
    val presetSettingId: String?,
    val usbPlayer: UsbPlayer?,
    val mobileCMSPlayer: MobileCMSPlayer?,
    val customAppPlayer: CustomAppPlayer?
) {
    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): ContentPlayerDetail {
            return ContentPlayerDetail(
                id = "content_player_${Uuid.random()}",
                contentPlayer = InputSource.MobileCMS,
                deviceId = null,
                presetSettingId = null,
                usbPlayer = null,
                mobileCMSPlayer = MobileCMSPlayer.createDefault(),
                customAppPlayer = null
            )
        }
    }
}
