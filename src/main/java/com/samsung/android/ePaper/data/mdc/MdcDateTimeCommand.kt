/*
 * Encodes and decodes the device's date-time command as a 7-byte payload: day, hour, minute,
 * month, year high byte, year low byte, and an AM/PM flag. DateTimeGet only parses a reply, while
 * DateTimeSet also builds the outgoing packet from a LocalDateTime. Both parse replies through
 * convertDateToMillis, which reverses the 12-hour encoding used by DateTimeSet.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.bytesToHex
import command.MdcCommandType
import logging.AppLogger
import java.time.LocalDateTime
import java.util.Calendar

/**
 * Every subtype shares the date-time command code and yields a Long of epoch milliseconds.
 */
sealed class MdcDateTimeCommand :
    BaseCommand<Long>(cmd = MdcCommandType.MDC_COMMAND_DATE_TIME.code) {

    data object DateTimeGet : MdcDateTimeCommand() {
        override fun parseData(data: ByteArray): Long = convertDateToMillis(data)

        override fun toString() = "Get"
    }

    data class DateTimeSet(private val localDateTime: LocalDateTime) : MdcDateTimeCommand() {
        override fun createTransferPacket(): ByteArray {
            return localDateTime.run {
                val day = dayOfMonth.toByte()
                val month = monthValue.toByte()
                val year = this.year
                var hour = hour
                val minute = minute.toByte()
                // The device expects a 12-hour clock: 0 marks PM, 1 marks AM
                val amPmFlag: Byte = if (hour >= 12) {
                    // Hours 13 to 23 drop by 12, for example 13 becomes 1 with flag 0, while hour
                    // 12 stays 12 with flag 0.
                    if (hour > 12) {
                        hour -= 12
                    }
                    0
                } else {
                    // Hour 0 is sent as 12 with the AM flag.
                    if (hour == 0) {
                        hour = 12
                    }
                    1
                }
                // The year is split into two bytes, high first. A low byte above 127 becomes
                // negative in toByte, which the parser undoes by masking with 0xFF.
                val yearHigh = (year shr 8).toByte()
                val yearLow = (year and 0xFF).toByte()
                val hourByte = hour.toByte()

                buildPacket(
                    byteArrayOf(
                        day, hourByte, minute, month,
                        yearHigh, yearLow, amPmFlag
                    )
                )
            }
        }

        override fun parseData(data: ByteArray): Long = convertDateToMillis(data)

        override fun toString() = "Set(localDateTime=$localDateTime)"
    }

    /**
     * Needs at least 7 bytes, or indexing throws. Seconds and milliseconds are zeroed, and the
     * instant is taken in the default time zone.
     */
    fun convertDateToMillis(data: ByteArray): Long {
        AppLogger.i("convertDateToMillis data: ${data.bytesToHex()}")
        val day = data[0].toInt() and 0xFF
        val month = data[3].toInt() and 0xFF
        // Infix calls bind left to right, so each byte is masked before the shift.
        val year = ((data[4].toInt() and 0xFF shl 8) + (data[5].toInt() and 0xFF))
        var hour = data[1].toInt() and 0xFF
        val minute = data[2].toInt() and 0xFF
        val amPmFlag = data[6].toInt() and 0xFF
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DATE, day)
            // Flag 1 maps 12 to 0, so 12 AM is 00. Otherwise 12 stays 12 and other hours gain 12,
            // for example 3 PM becomes 15.
            if (amPmFlag == 1) {
                hour = if (hour == 12) {
                    0
                } else {
                    hour
                }
            } else {
                hour = if (hour == 12) {
                    12
                } else {
                    hour + 12
                }
            }
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        AppLogger.i("convertDateToMillis data: ${calendar.timeInMillis}")
        return calendar.timeInMillis
    }
}
