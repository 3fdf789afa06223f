/*
 * Picture mode travels as one byte in both directions. Get and Set share the parser, only Set
 * builds its own packet, and the companion gives callers the Get and Set names.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import command.MdcCommandType

/**
 * Picture mode: one byte, the PictureMode's data code.
 */
sealed class PictureModeCommand : BaseCommand<PictureMode>(
    command = MdcCommandType.MDC_COMMAND_PICTURE_MODE.commandId,
) {
    /**
     * Masking with 0xFF reads the byte unsigned, so 0x80 compares as 128 rather than -128. A code
     * that no entry matches throws NoSuchElementException.
     */
    override fun parseData(data: ByteArray): PictureMode =
        PictureMode.entries.first { it.data == (data[0].toInt() and 0xFF) }

    data object PictureModeGetCommand : PictureModeCommand() {
        override fun toString(): String = "Get"
    }

    data class PictureModeSetCommand(private val pictureMode: PictureMode) : PictureModeCommand() {
        override fun createTransferPacket(): ByteArray = createPacket(byteArrayOf(pictureMode.data.toByte()))

        override fun toString(): String = "Set(pictureMode=$pictureMode)"
    }

    companion object {
        val Get get() = PictureModeGetCommand
        fun Set(pictureMode: PictureMode) = PictureModeSetCommand(pictureMode)
    }
}
