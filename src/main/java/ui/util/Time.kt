package ui.util

import java.time.LocalTime

/**
 * Sealed, so the converters can match exhaustively on HalfDay and Military. A HalfDay hour must be
 * 1..12 and a Military hour 0..23, but neither is checked on construction. An out-of-range value
 * throws on conversion or in toLocalTime. The same moment in the two forms is not equal as a data
 * class, so compare via toMilitary.
 */
sealed interface Time {
    /**
     * Converts the current [Time] to a [Time.Military].
     * @return A [Time.Military] representing the same time as the current [Time].
     */
    fun toMilitary(): Military

    /**
     * Converts the current [Time] to a [Time.HalfDay].
     * @return A [Time.HalfDay] representing the same time as the current [Time].
     */
    fun toHalfDay(): HalfDay

    /**
     * Converts a [LocalTime] to a [Time].
     * @param time The [LocalTime] to be converted.
     * @return The [Time] representation of the [LocalTime].
     */
    companion object TimeFactory {
        /**
         * Always yields Military. LocalTime keeps the hour in 0..23, so toHalfDay on this result
         * never throws.
         */
        fun fromLocalTime(time: LocalTime): Time = Military(
            time.hour,
            time.minute,
            time.second,
            time.nano,
        )
    }

    /**
     * A class representing a specific Time of day.
     *
     * @property hour The hour of the day.
     * @property minute The minute of the hour.
     * @property second The second of the minute.
     * @property nano The nanosecond of the second.
     * @property amPm The AM/PM state of the time.
     */
    data class HalfDay(
        val hour: Int = 1,
        val minute: Int = 0,
        val second: Int = 0,
        val nano: Int = 0,
        val amPm: AmPm = AmPm.AM,
    ) : Time {
        /**
         * Converts the current [Time] to a [Time.HalfDay].
         * @return A [Time.HalfDay] representing the same time as the current [Time].
         */
        override fun toHalfDay(): HalfDay = this

        /**
         * Converts the current [Time] to a [Military] Time.
         * @return A [Military] Time representing the same time as the current [Time].
         */
        override fun toMilitary(): Military = TimeConverter.toMilitary(this)

        /**
         * Converts the given Time to a [LocalTime].
         * @return A [LocalTime] object representing the given time.
         */
        fun toLocalTime(): LocalTime = toMilitary().toLocalTime()
    }

    /**
     * Represents the time in hours, minutes, seconds, and nanoseconds.
     * Implements the [Time] interface.
     * @param hour The hour of the day.
     * @param minute The minute of the hour.
     * @param second The second of the minute.
     * @param nano The nanosecond of the second.
     */
    data class Military(
        val hour: Int = 0,
        val minute: Int = 0,
        val second: Int = 0,
        val nano: Int = 0,
    ) : Time {
        /**
         * Converts the current [Military] to a [Time.HalfDay].
         * @return A [Time.HalfDay] representing the same time as the current [Military].
         */
        override fun toHalfDay(): HalfDay = TimeConverter.toHalfDay(this)

        /**
         * Converts the current [Time] to a [Military] Time.
         * @return A [Military] Time representing the same time as the current [Time].
         */
        override fun toMilitary(): Military = this

        /**
         * Converts a [Time] to a [LocalTime].
         * @return A [LocalTime] object representing the given [Time].
         */
        fun toLocalTime(): LocalTime = LocalTime.of(hour, minute, second, nano)
    }
}
