/*
 * Lays out a month as rows of seven dates padded with dates from the neighbouring months;
 * monthWeeks passes the padding counts to buildWeeks, which adds one day per box to the first
 * shown date.
 */
package ui.util

import java.time.DayOfWeek
import java.time.Period
import java.time.LocalDate
import java.time.YearMonth

fun monthWeeks(month: YearMonth, monthOffset: Int, outDateOffset: Int): List<List<LocalDate>> {
    val buildWeeks = buildWeeks(month, monthOffset, outDateOffset)
    return buildWeeks
}

fun YearMonth.firstDay(): LocalDate {
    val atDay = atDay(1)
    return atDay
}

/**
 * Number of days from this day of the week forward to [other].
 */
fun DayOfWeek.dayOffset(other: DayOfWeek): Int {
    // The offset wraps through 7, e.g. SUNDAY to MONDAY is (0 - 6 + 7) % 7 = 1.
    val offset = (other.ordinal - ordinal + 7) % 7
    return offset
}

fun LocalDate.periodBetween(other: LocalDate): Period {
    val period = until(other)
    val calendarPeriod = Period.of(period.years, period.months, period.days)
    return calendarPeriod
}

private fun buildWeeks(month: YearMonth, monthOffset: Int, outDateOffset: Int): List<List<LocalDate>> {
    // E.g. 30 days plus 2 leading and 3 trailing boxes give 35 dates in five rows.
    val dayCount = month.lengthOfMonth() + (monthOffset + outDateOffset)
    val firstBoxDate = month.firstDay().minusDays(monthOffset.toLong())
    val dayNumbers = 0 until dayCount
    val weeks = dayNumbers.chunked(7).map { day ->
        day.map {
            firstBoxDate.plusDays(it.toLong())
        }
    }
    return weeks
}
