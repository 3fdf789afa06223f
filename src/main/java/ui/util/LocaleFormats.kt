package ui.util

import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * Utilities for locale-aware formatting (hour separator, month-year format, AM/PM strings).
 */
object LocaleFormats {
    private val hourPatternChars = listOf('k', 'K', 'h', 'H')

    /**
     * Determines the separator to use between hours and minutes based on the given [pattern].
     *
     * @param pattern The pattern associated with the selected time.
     * @return The separator to use between hours and minutes.
     */
    fun getHourSeparator(pattern: String): String {
        // Returns the first non-hour character after an hour letter; "HH.mm" gives ".", and ":" is
        // the fallback when none follows.
        var lastCharWasHourPattern = false
        for (i in pattern.indices) {
            val char = pattern[i]
            if (char in hourPatternChars) {
                lastCharWasHourPattern = true
            } else {
                if (lastCharWasHourPattern) {
                    return char.toString()
                }
            }
        }
        return ":"
    }

    /**
     * Formats a [LocalDate] with the default locale's best pattern for "MMMM yyyy".
     *
     * @param date The [LocalDate] to format.
     * @return The formatted month and year.
     */
    fun formatMonthYear(date: LocalDate): String {
        // Lets the locale reorder and localize the fields; DateTimeFormatter then formats them in
        // the default locale.
        val pattern = android.text.format.DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            "MMMM yyyy",
        )
        return DateTimeFormatter.ofPattern(pattern).format(date)
    }

    /**
     * Provides AM and PM strings as a [Pair].
     *
     * @return The AM and PM strings as a Pair (AM, PM).
     */
    val amPmStrings: Pair<String, String>
        get() {
            // Read on each access from the default locale, indexed by Calendar.AM (0) and
            // Calendar.PM (1).
            val amPmStrings = DateFormatSymbols().amPmStrings
            return Pair(amPmStrings[Calendar.AM], amPmStrings[Calendar.PM])
        }
}
