/*
 * Switches the USB player auto slideshow on or off, using the same two-byte shape as
 * SetBatteryWarning and SetUsbLock.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToByte

data class SetSlideShow(private val isActivate: Boolean) : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.commandId,
    extra = MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW.subCommand,
) {

    override fun createTransferPacket(): ByteArray {
        // The first byte is 0 and the second is the flag, so switching on sends 0, 1.
        var data = intToByte(0, 1)
        data += if (isActivate) intToByte(1, 1) else intToByte(0, 1)

        return createPacket(data)
    }

    override fun parseData(data: ByteArray): Boolean {
        AppLogger.i("MDCUSBPlayerSlideShow SetSlideShow result: ${data.bytesToHex()}")
        // Returns the flag the device echoes in byte 1, not isActivate.
        return data[1] == 1.toByte()
    }
}
