/*
 * Reads and sets a display's automatic sleep time. Get and Set both decode the reply through
 * parseSleepTime, which maps the first byte to a fixed SleepTime, or to a custom time held in the
 * bytes after it when that byte is 0xF0. Set encodes with toCode, the inverse mapping, and appends
 * two bytes of minutes only for a custom time.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.bytesToInt
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger

sealed class SleepTimeCommand : BaseCommand<SleepTime>(
    command = MdcCommandType.MDC_COMMAND_SLEEP_TIME.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_SLEEP_TIME.subCommand,
) {
    data object Get : SleepTimeCommand() {
        override fun parseData(data: ByteArray): SleepTime = parseSleepTime(data)
    }

    data class Set(val sleepTime: SleepTime) : SleepTimeCommand() {
        override fun createTransferPacket(): ByteArray {
            AppLogger.d("MDCSleepTimeCommand sleepTime: $sleepTime")

            // Example: AutoSleepTime10 sends only 07, while a custom time of 90 minutes sends F0
            // followed by 90 in two bytes, in the byte order intToBytes uses.
            val timeByteArray = sleepTime.toCode().intToBytes(1)
            val timeValueByteArray = when (sleepTime) {
                is SleepTime.CustomSleepTime -> sleepTime.getEffectiveMinutes().toInt().intToBytes(2)
                else -> byteArrayOf()
            }
            AppLogger.d("MDCSleepTimeCommand timeByteArray: ${timeValueByteArray.bytesToHex()}")
            return buildPacket(data = timeByteArray + timeValueByteArray)
        }

        override fun parseData(data: ByteArray): SleepTime = parseSleepTime(data)
    }

    fun parseSleepTime(data: ByteArray): SleepTime {
        // toUByte keeps codes such as 0xF0 at 240 instead of a negative value, so they match the
        // hex cases below.
        val type = data[0].toUByte().toInt()

        return when (type) {
            0x00 -> SleepTime.AutoSleepTimeOff
            0x06 -> SleepTime.AutoSleepTime5
            0x07 -> SleepTime.AutoSleepTime10
            0x08 -> SleepTime.AutoSleepTime20
            0x09 -> SleepTime.AutoSleepTime30
            0x0A -> SleepTime.AutoSleepTime60
            // Custom time: the remaining bytes hold the value
            0xF0 -> {
                // Every byte after the type byte goes to bytesToInt, which matches the two minute
                // bytes Set writes for a custom time.
                val time = data.sliceArray(1..data.lastIndex).bytesToInt()
                SleepTime.CustomSleepTime(time.toLong())
            }
            else -> throw IllegalArgumentException("Invalid sleep time type: $type")
        }
    }

    /**
     * Every SleepTime not listed here, custom ones included, encodes as 0xF0, which is the code
     * parseSleepTime reads back as custom.
     */
    fun SleepTime.toCode(): Int =
        when (this) {
            is SleepTime.AutoSleepTimeOff -> 0x00
            is SleepTime.AutoSleepTime5 -> 0x06
            is SleepTime.AutoSleepTime10 -> 0x07
            is SleepTime.AutoSleepTime20 -> 0x08
            is SleepTime.AutoSleepTime30 -> 0x09
            is SleepTime.AutoSleepTime60 -> 0x0A
            else -> 0xF0
        }

    /** The same commands under the names the screens use. */
    companion object {
        fun SetSleepTimeCommand(sleepTime: SleepTime) = Set(sleepTime)
    }
}
