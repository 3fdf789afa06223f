/*
 * Reads the USB player slideshow settings into a default UsbPlayer, overriding only the
 * auto-slideshow flag and the content interval.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import app.device.options.UsbPlayer
import com.samsung.android.ePaper.util.extension.bytesToHex

data object GetSlideShow : BaseCommand<UsbPlayer>(
    command = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.commandId,
    extra = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.subCommand,
) {

    override fun parseData(data: ByteArray): UsbPlayer {
        AppLogger.i("MDCUSBPlayerSlideShow Get result: ${data.bytesToHex()}")
        // Byte 1 equal to 1 turns the auto slideshow on. Bytes 4 and 5 combine as hours times 60
        // plus minutes, so 1 and 30 give 90.
        return UsbPlayer.createDefault().copy(
            isAutoSlideShow = data[1] == 1.toByte(),
            contentInterval = data[4].toLong() * 60 + data[5],
        )
    }

    override fun toString(): String = "Get"
}
