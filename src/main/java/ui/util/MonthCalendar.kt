/*
 * Builds a month's grid and weekday header for a locale; monthDays counts the previous month's
 * leading dates and the next month's trailing dates, then hands them to monthWeeks.
 */
package ui.util

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale

object MonthCalendar {
    /**
     * Builds the weeks shown for the given month, padded with days of the neighbouring months.
     */
    fun monthDays(
        year: Int,
        month: Int,
        outDateStyle: OutDateStyle = OutDateStyle.EndOfGrid,
    ): List<List<LocalDate>> {
        val yearMonth = YearMonth.of(year, month)
        val firstDay = yearMonth.firstDay()
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // Leading boxes, e.g. weeks starting Monday and a month starting Wednesday give 2.
        val offSet = firstDayOfWeek.dayOffset(firstDay.dayOfWeek)
        val numberOfDaysInMonth = offSet + yearMonth.lengthOfMonth()
        val firstOutDateOffset = numberOfDaysInMonth % 7
        // Boxes needed to finish the month's last row, or none if it already ends on a full row.
        val currentMonthEndOffset = if (firstOutDateOffset != 0) 7 - firstOutDateOffset else 0
        val trailingOutDateOffset = when (outDateStyle) {
            OutDateStyle.EndOfRow -> 0
            OutDateStyle.EndOfGrid -> {
                // Adds whole rows up to six, e.g. 32 + 3 = 35 boxes is five rows, so one more row
                // of 7.
                val startOfNextMonthOffset = 6 - (numberOfDaysInMonth + currentMonthEndOffset) / 7
                startOfNextMonthOffset * 7
            }
        }
        val outDateOffset = currentMonthEndOffset + trailingOutDateOffset
        val monthWeeks = monthWeeks(yearMonth, offSet, outDateOffset)
        return monthWeeks
    }

    fun daysOfWeek(locale: Locale): List<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek
        val daysOfWeek = emptyList<DayOfWeek>().toMutableList()
        var currentDayOfWeek = firstDayOfWeek
        while (daysOfWeek.size < 7) {
            daysOfWeek.add(currentDayOfWeek)
            // plus(1) wraps SUNDAY to MONDAY.
            currentDayOfWeek = currentDayOfWeek.plus(1)
        }
        return daysOfWeek
    }
}
