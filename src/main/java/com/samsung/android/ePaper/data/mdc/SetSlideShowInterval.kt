/*
 * Sets the slideshow interval from a minute count by splitting it into hours and minutes.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToByte

data class SetSlideShowInterval(private val minute: Long) : BaseCommand<Long>(
    command = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.commandId,
    extra = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.subCommand,
) {
    override fun createTransferPacket(): ByteArray {
        // The payload is 128, 2, hours, minutes, so 135 minutes go out as 2 hours and 15 minutes.
        var data = intToByte(128, 1)
        // Hours are capped at 99 and the remaining minutes at 59, so 6000 minutes give 99 and 59.
        val hour = (minute / 60).coerceAtMost(99L)
        val minute = (minute - (hour * 60)).coerceAtMost(59L)

        data += intToByte(2, 1)
        data += intToByte(hour.toInt(), 1)
        data += intToByte(minute.toInt(), 1)

        return createPacket(data)
    }

    override fun parseData(data: ByteArray): Long {
        AppLogger.i("MDCUSBPlayerSlideShow SetSlideShowInterval result: ${data.bytesToHex()}")
        // Returns the minute count that was requested, not a value read from the reply.
        return minute
    }

    override fun toString(): String = "SetInterval(minute=$minute)"
}
