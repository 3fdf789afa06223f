package ui.util

import com.samsung.uiComponent.ext.formatMinutesAsTime
import com.samsung.uiComponent.ext.minuteToHourString
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the time and date pickers rest on: hour separators, minute texts and the month grid. */
class PickerRulesTest {
    @Test
    fun hourSeparatorFollowsTheHourLetters() {
        assertEquals(":", LocaleFormats.getHourSeparator("HH:mm"))
        assertEquals(".", LocaleFormats.getHourSeparator("H.mm"))
        assertEquals(":", LocaleFormats.getHourSeparator("h:mm a"))
        // No separator after the hour: ":" is used.
        assertEquals(":", LocaleFormats.getHourSeparator("HH"))
    }

    @Test
    fun minutesOfDayAsTimeTexts() {
        assertEquals("00:00", 0.formatMinutesAsTime())
        assertEquals("01:30", 90.formatMinutesAsTime())
        assertEquals("23:59", (23 * 60 + 59).formatMinutesAsTime())
        assertEquals("1:30", 90.minuteToHourString())
        assertEquals(listOf("2", "05"), 125.minuteToHourString().split(":"))
    }

    @Test
    fun monthGridHasSixFullWeeksOrEndsWithTheMonth() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.US) // weeks start on Sunday
        try {
            // February 2026 starts on a Sunday and fills exactly four rows.
            val grid = MonthCalendar.monthDays(2026, 2, OutDateStyle.EndOfGrid)
            assertEquals(6, grid.size)
            assertTrue(grid.all { it.size == 7 })
            assertEquals(LocalDate.of(2026, 2, 1), grid[0][0])
            assertEquals(LocalDate.of(2026, 3, 14), grid[5][6])
            val rows = MonthCalendar.monthDays(2026, 2, OutDateStyle.EndOfRow)
            assertEquals(4, rows.size)
            // December 2026 starts on a Tuesday: two days of November lead the first row.
            val dec = MonthCalendar.monthDays(2026, 12, OutDateStyle.EndOfRow)
            assertEquals(LocalDate.of(2026, 11, 29), dec[0][0])
            assertEquals(LocalDate.of(2027, 1, 2), dec.last().last())
        } finally {
            Locale.setDefault(default)
        }
        assertEquals(DayOfWeek.MONDAY, MonthCalendar.daysOfWeek(Locale.GERMANY).first())
        assertEquals(2, DayOfWeek.MONDAY.dayOffset(DayOfWeek.WEDNESDAY))
        assertEquals(5, DayOfWeek.WEDNESDAY.dayOffset(DayOfWeek.MONDAY))
    }
}
