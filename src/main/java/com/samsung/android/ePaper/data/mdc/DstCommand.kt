/*
 * Converts daylight saving settings to and from the DST command's twelve fields. The fields are an
 * on/off flag, then the month, week of month, weekday, hour and minute of the start, the same five
 * for the end, and a UTC offset. Set turns concrete dates into these relative fields using the
 * default locale's week rules. parseDstSettings, which Get and Set replies share, turns the fields
 * back into dates through computeDate under the same locale rules. The fields carry no year, so
 * decoded dates take their year from the clock at parse time.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.util.extension.qlBYte
import com.samsung.android.ePaper.util.extension.toHexString
import app.device.UtcOffset
import logging.AppLogger
import command.MdcCommandType
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.Month
import java.time.temporal.WeekFields
import java.util.Locale

sealed class DstCommand : BaseCommand<DeviceDSTSettings>(
    commandId = MdcCommandType.MDC_COMMAND_DST.commandId
) {
    // Resolves a week index and weekday within the given month to a date.
    private fun computeDate(
        year: Int,
        monthValue: Int,
        weekOfMonthIndex: Int,
        dayOfWeekValue: Int,
        hour: Int,
        minute: Int
    ): LocalDateTime {

        // The time is fixed on the first of the month, so only the day moves below and the hour
        // and minute pass through unchanged.
        val baseDate = LocalDateTime.of(year, monthValue, 1, hour, minute)

        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // When the first of the month falls on the locale's first weekday, no shift applies.
        // Otherwise its position within the locale's week is subtracted.
        val additionDOW = (baseDate.dayOfWeek.value - firstDayOfWeek.value + 7) % 7

        // Example in a Sunday-first locale: March 2024 begins on a Friday (5). Week 2, weekday 7
        // gives March 1 + 2 weeks - 5 days = March 10. The day shift can be negative.
        return baseDate
            .plusWeeks(weekOfMonthIndex.toLong())
            .plusDays(((dayOfWeekValue - firstDayOfWeek.value + 7) % 7 - additionDOW).toLong())
    }

    data object GetDstCommand : DstCommand() {
        /**
         * A Get reply carries the same twelve fields as a Set, so both decode through
         * parseDstSettings.
         */
        override fun parseData(data: ByteArray): DeviceDSTSettings = parseDstSettings(data)

        override fun toString(): String = "Get"
    }

    data class SetDstCommand(
        private val dstSettings: DeviceDSTSettings,
    ) : DstCommand() {
        private fun getWeekOfMonthIndex(dateTime: LocalDateTime): Int {
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).weekOfMonth()
            // Under the locale's rules, the week holding the 1st is week 1 when it has the
            // locale's minimum number of days in the month, so subtracting 1 gives the zero-based
            // index computeDate expects. For example, in a Sunday-first locale March 10 2024 falls
            // in week 3, which gives index 2, and computeDate maps that back to March 10.
            val weekResult = dateTime[firstDayOfWeek] - 1
            return weekResult
        }

        override fun createTransferPacket(): ByteArray {
            val startDate = dstSettings.startDate
            val endDate = dstSettings.endDate

            // Only 2 marks DST as on, and parseDstSettings treats every other flag value as off.
            var packet = if (dstSettings.isActivate) {
                2.qlBYte(1)
            } else {
                0.qlBYte(1)
            }
            packet += startDate.month.ordinal.qlBYte(1) //zero-based month
            packet += getWeekOfMonthIndex(startDate).qlBYte(1) //zero-based week of the month
            packet += startDate.dayOfWeek.ordinal.qlBYte(1) //0 for Monday through 6 for Sunday
            packet += startDate.hour.qlBYte(1)
            packet += startDate.minute.qlBYte(1)

            packet += endDate.month.ordinal.qlBYte(1)
            packet += getWeekOfMonthIndex(endDate).qlBYte(1)
            packet += endDate.dayOfWeek.ordinal.qlBYte(1)
            packet += endDate.hour.qlBYte(1)
            packet += endDate.minute.qlBYte(1)

            // The offset is sent as the UtcOffset's numeric offset, and parseDstSettings looks the
            // entry up again by that value.
            packet += dstSettings.timeOffSet.offset.qlBYte(1)

            AppLogger.log("MDCDSTCommand set TransferPacket - startDate: $startDate, endDate: $endDate")

            // These logs read back positions 0 to 11 and add 1 to the zero-based month and weekday
            // for display.
            AppLogger.log("MDCDSTCommand set TransferPacket - dst on/off: ${packet[0]}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Month of Start Date: ${Month.of(packet[1] + 1)}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Week Info of Start Date: ${packet[2].toInt()}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Weekday Info of Start Date: ${DayOfWeek.of(packet[3] + 1)}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Time H of Start date: ${packet[4]}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Time M of Start date: ${packet[5]}")

            AppLogger.log("MDCDSTCommand set TransferPacket - Month of End Date: ${Month.of(packet[6] + 1)}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Week Info of End Date: ${packet[7].toInt()}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Weekday Info of End Date: ${DayOfWeek.of(packet[8] + 1)}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Time H of End date: ${packet[9]}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Time M of End date: ${packet[10]}")
            AppLogger.log("MDCDSTCommand set TransferPacket - Time Off Set: ${packet[11]}")

            return packet.toPacket()
        }

        override fun parseData(data: ByteArray): DeviceDSTSettings {
            AppLogger.log("MDCDSTCommand set response: ${data.toHexString()}")
            return parseDstSettings(data)
        }

        override fun toString(): String = "Set(dstSettings=$dstSettings)"
    }

    /**
     * Decodes positions 0 to 11. A shorter reply throws when indexed. A month value outside 0 to
     * 11 or a weekday outside 0 to 6 throws from Month.of or DayOfWeek.of during logging, before
     * any date is built.
     */
    fun parseDstSettings(data: ByteArray): DeviceDSTSettings {
        AppLogger.log("convertDstSetting - dst on/off: ${data[0]}")
        AppLogger.log("convertDstSetting - Month of Start Date: ${Month.of(data[1] + 1)}")
        AppLogger.log("convertDstSetting - Week Info of Start Date: ${data[2].toInt()}")
        AppLogger.log("convertDstSetting - Weekday Info of Start Date: ${DayOfWeek.of(data[3] + 1)}")
        AppLogger.log("convertDstSetting - Time H of Start date: ${data[4]}")
        AppLogger.log("convertDstSetting - Time M of Start date: ${data[5]}")

        AppLogger.log("convertDstSetting - Month of End Date: ${Month.of(data[6] + 1)}")
        AppLogger.log("convertDstSetting - Week Info of Day on End Date: ${data[7].toInt()}")
        AppLogger.log("convertDstSetting - Weekday Info of Day on End Date: ${DayOfWeek.of(data[8] + 1)}")
        AppLogger.log("convertDstSetting - Time H of End date: ${data[9]}")
        AppLogger.log("convertDstSetting - Time M of End date: ${data[10]}")

        AppLogger.log("convertDstSetting - Time Off Set: ${data[11]}")

        // Only the value 2 counts as active.
        val isActivate = data[0] == 2.toByte()

        AppLogger.log("convertDstSetting - isActivate: $isActivate")

        // Adding 1 turns the zero-based month into 1 to 12 and the Monday-zero weekday into ISO 1
        // to 7, which is what computeDate works with. The start date takes the current year.
        val startDate: LocalDateTime = computeDate(
            LocalDateTime.now().year,
            data[1] + 1,
            data[2].toInt(),
            data[3] + 1,
            data[4].toInt(),
            data[5].toInt(),
        )
        AppLogger.log("convertDstSetting - startDate: $startDate")

        val endDate = computeDate(
            LocalDateTime.now().plusMonths(1).year,
            data[6] + 1,
            data[7].toInt(),
            data[8] + 1,
            data[9].toInt(),
            data[10].toInt(),
        )
        AppLogger.log("convertDstSetting - endDate: $endDate")

        // first throws NoSuchElementException when no UtcOffset entry has this offset value.
        val timeOffSet =
            UtcOffset.entries.first { it.offset == data[11].toInt() }
        AppLogger.log("convertDstSetting - timeOffset: $timeOffSet")

        return DeviceDSTSettings(
            isActivate = isActivate,
            startDate = startDate,
            endDate = endDate,
            timeOffSet = timeOffSet,
        )
    }
}
