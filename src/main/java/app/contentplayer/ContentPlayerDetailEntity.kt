/*
 * Pairs one content player record with optional mobile CMS, USB and custom-app player records.
 */
package app.contentplayer

data class ContentPlayerDetailEntity(
    val contentPlayerEntity: ContentPlayerEntity,

    val mobileCMSPlayerEntity: MobileCMSPlayerEntity?,

    val usbPlayerEntity: UsbPlayerEntity?,

    val customAppPlayerEntity: CustomAppPlayerEntity?
)
