/*
 * Writes the custom app player configuration as tagged entries and decodes the device's reply with
 * the same loop as GetCustomAppConfig. Dev mode and timeout are always sent, but the PC address is
 * sent only when it is non-empty. When it is left out, a reply without it leaves the parsed
 * address empty.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.base.ext.emptyText
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.bytesToInt
import com.samsung.android.ePaper.util.extension.intToBytes
import command.MdcCommandType
import logging.AppLogger
import app.device.options.OnOff
import app.device.options.Timeout

data class SetCustomAppConfig(private val timeout: Timeout, private val devMode: OnOff, private val pcAddress: String): BaseCommand<Triple<Timeout, OnOff, String>>(
    commandId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG.targetId,
) {
    override fun createTransferPacket(): ByteArray {

        // Because this when is exhaustive, adding an OnOff value will not compile until it has a
        // code here.
        val devModeCode = when(devMode) {
            OnOff.On -> 1
            OnOff.Off -> 0
        }

        // The dev-mode entry is tag 0x00 followed by one value byte, with no length byte.
        var dataPacket = 0.intToBytes(1) + devModeCode.intToBytes(1)

        // The timeout entry is tag 0x80, a length of 2, then the timeout in seconds as two bytes.
        dataPacket += 0x80.intToBytes(1) + 2.intToBytes(1) + timeout.sec.intToBytes(2)

        val ipByteArray = pcAddress.toByteArray()
        val ipPacket = 0x81.intToBytes(1) + ipByteArray.size.intToBytes(1) + ipByteArray

        if (pcAddress.isNotEmpty()) {
            dataPacket += ipPacket
        }

        // Framing and checksum come from the base class's createPacket.
        val packet = createPacket(dataPacket)
        return packet
    }

    override fun parseData(data: ByteArray): Triple<Timeout, OnOff, String> {
        AppLogger.logger.log("SetCustomAppConfig result: ${bytesToHex(data)}")
        var timeout = Timeout.TimeOut60
        var devMode = OnOff.Off
        var pc = String.emptyText()

        var i = 0
        // This walks the same tags as GetCustomAppConfig.parseData; an unknown tag or an entry cut
        // short ends the walk and keeps the values read so far.
        while (i < data.lastIndex) {
            when (data[i].toUByte().toInt()) {
                0x00 -> {
                    devMode = data[i + 1].let { if (it.toInt() == 1) OnOff.On else OnOff.Off  }
                    i += 2
                }
                0x80 -> {
                    if (i + 3 > data.lastIndex) break
                    // first throws if the returned seconds match no Timeout entry.
                    timeout = Timeout.entries.first { it.sec == bytesToInt(byteArrayOf(data[i+2], data[i+3])) }
                    i += 4
                }
                0x81 -> {
                    val length = data[i + 1].toUByte().toInt()
                    if (i + 2 + length > data.size) break
                    pc = String(data.sliceArray(i + 2 until i + 2 + length))
                    i += length + 2
                }
                else -> break
            }
        }
        return Triple(timeout, devMode, pc)

    }

}
