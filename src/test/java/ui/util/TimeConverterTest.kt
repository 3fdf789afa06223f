/*
 * Checks conversion between 24-hour Time.Military and 12-hour Time.HalfDay values, including 0 and
 * 12 o'clock, and that a half-day hour of 0 is refused.
 */
package ui.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 12/24-hour rule behind the time pickers (auto-sleep, daily refresh, device time). */
@RunWith(RobolectricTestRunner::class)
class TimeConverterTest {
    @Test
    fun midnightNoonAndEveningConvertBothWays() {
        assertEquals(Time.HalfDay(12, 30, amPm = AmPm.AM), Time.Military(0, 30).toHalfDay())
        assertEquals(Time.HalfDay(12, 0, amPm = AmPm.PM), Time.Military(12, 0).toHalfDay())
        assertEquals(Time.HalfDay(6, 15, amPm = AmPm.PM), Time.Military(18, 15).toHalfDay())
        assertEquals(Time.Military(0, 30), Time.HalfDay(12, 30, amPm = AmPm.AM).toMilitary())
        assertEquals(Time.Military(19, 5), Time.HalfDay(7, 5, amPm = AmPm.PM).toMilitary())
    }

    /**
     * Passes only if toMilitary throws a java.lang.Error or a subclass of it; an ordinary
     * exception fails the test.
     */
    @Test(expected = Error::class)
    fun hourZeroInHalfDayIsRejected() {
        Time.HalfDay(0, 0, amPm = AmPm.AM).toMilitary()
    }
}
