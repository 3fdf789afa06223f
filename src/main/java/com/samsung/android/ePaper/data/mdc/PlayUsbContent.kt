package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * Plays one content of the USB player: 0x80, name length, name. The reply echoes it.
 */
data class PlayUsbContent(private val content: String) : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_PLAY_USB_CONTENT.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_PLAY_USB_CONTENT.subCommand,
) {
    override fun createTransferPacket(): ByteArray {
        val name = content.toByteArray(Charsets.UTF_8)
        return createPacket(byteArrayOf(0x80.toByte(), name.size.toByte()) + name)
    }

    override fun parseData(data: ByteArray): String = String(data, Charsets.UTF_8)
}
