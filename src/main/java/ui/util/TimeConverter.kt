package ui.util

import java.time.LocalTime

internal object TimeConverter {
    /**
     * Converts a [Time] object to a [Time.HalfDay] representation.
     *
     * @param timeUnion The time union object to convert.
     * @return A [Time.HalfDay] object representing the same time as the input [Time].
     */
    fun toHalfDay(timeUnion: Time): Time.HalfDay = when (timeUnion) {
        is Time.HalfDay -> timeUnion
        is Time.Military -> {
            // Minutes, seconds and nanos carry over unchanged; only the hour and AM/PM differ
            // between the forms.
            val overflowInMinute = timeUnion.minute
            val overflowInSeconds = timeUnion.second
            val overflowInFractionalSeconds = timeUnion.nano

            // An hour outside 0..23 throws Error, not an exception.
            val hour = when (timeUnion.hour) {
                // Midnight shows as 12 AM; 00:30 becomes 12:30 AM.
                0 -> 12
                in 1..<12 -> timeUnion.hour
                // Noon stays 12 but is PM; 13..23 drop 12, so 18 becomes 6 PM.
                12 -> timeUnion.hour
                in 13..<24 -> timeUnion.hour - 12
                else -> throw Error("This should not occur!")
            }
            val amPm = when (timeUnion.hour) {
                0 -> AmPm.AM
                in 1..<12 -> AmPm.AM
                12 -> AmPm.PM
                in 13..<24 -> AmPm.PM
                else -> throw Error("This should not occur!")
            }
            Time.HalfDay(
                hour,
                overflowInMinute,
                overflowInSeconds,
                overflowInFractionalSeconds,
                amPm,
            )
        }
    }

    /**
     * Convert a provided [Time] to a [Time.Military] time value.
     *
     * @param timeUnion [Time] value you want to convert into a [Time.Military] time.
     * @return [Time.Military] time value.
     */
    fun toMilitary(timeUnion: Time): Time.Military = when (timeUnion) {
        is Time.Military -> timeUnion
        is Time.HalfDay -> {
            val overflowInMinute = timeUnion.minute
            val overflowInSeconds = timeUnion.second
            val overflowInNano = timeUnion.nano

            // A HalfDay hour of 0 or above 12 throws Error.
            val hour = when {
                // 12 AM is midnight, hour 0, while 12 PM stays 12.
                timeUnion.hour == 12 && timeUnion.amPm == AmPm.AM -> 0
                timeUnion.hour in 1..<12 && timeUnion.amPm == AmPm.AM -> timeUnion.hour
                timeUnion.hour == 12 && timeUnion.amPm == AmPm.PM -> timeUnion.hour
                // 7 PM becomes 19.
                timeUnion.hour in 1..<12 && timeUnion.amPm == AmPm.PM -> timeUnion.hour + 12
                else -> throw Error("This should not occur!")
            }
            Time.Military(hour, overflowInMinute, overflowInSeconds, overflowInNano)
        }
    }

    /**
     * Convert a provided [Time] object to a [LocalTime] object.
     *
     * @param timeUnion The [Time] object to be converted.
     * @return The [LocalTime] object representing the same time as the provided [Time].
     */
    fun toLocalTime(timeUnion: Time): LocalTime = toMilitary(timeUnion).toLocalTime()
}
