/*
 * Reads the custom app player configuration and decodes the tagged entries in the reply into a
 * Triple of timeout, dev mode and PC address. The defaults TimeOut60, Off and empty text are kept
 * for any entry the reply lacks. The decoding loop is the same one SetCustomAppConfig uses on its
 * reply.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.bytesToInt
import com.samsung.base.ext.emptyText
import command.MdcCommandType
import logging.AppLogger
import app.device.options.OnOff
import app.device.options.Timeout

data object GetCustomAppConfig : BaseCommand<Triple<Timeout, OnOff, String>>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.targetId,
) {

    override fun toString() = "GetCustomAppConfig"

    override fun parseData(data: ByteArray): Triple<Timeout, OnOff, String> {
        AppLogger.logger.log("GetCustomAppConfig result: ${bytesToHex(data)}")
        var timeout = Timeout.TimeOut60
        var devMode = OnOff.Off
        var pc = String.emptyText()

        // Entries: 0x00 dev mode, 0x80 timeout, 0x81 length-prefixed PC address
        var i = 0
        // The loop runs only while at least two bytes remain from i, so a single trailing byte is
        // ignored.
        while (i < data.lastIndex) {
            when (data[i].toUByte().toInt()) {
                0x00 -> {
                    // Only the value 1 means On; any other byte reads as Off.
                    devMode = data[i + 1].let { if (it.toInt() == 1) OnOff.On else OnOff.Off  }
                    i += 2
                }
                0x80 -> {
                    // A timeout entry is the tag, one skipped length byte and two value bytes; an
                    // entry cut short ends the parse.
                    if (i + 3 > data.lastIndex) break
                    // first throws if no Timeout has exactly this many seconds.
                    timeout = Timeout.entries.first { it.sec == bytesToInt(byteArrayOf(data[i+2], data[i+3])) }
                    i += 4
                }
                0x81 -> {
                    val length = data[i + 1].toUByte().toInt()
                    // The address length is read unsigned; an address that runs past the end of
                    // the reply ends the parse.
                    if (i + 2 + length > data.size) break
                    pc = String(data.sliceArray(i + 2 until i + 2 + length))
                    i += length + 2
                }
                else -> break
            }
        }
        // An unknown tag also ends the loop, so entries that follow it are never read.
        return Triple(timeout, devMode, pc)
    }

}
