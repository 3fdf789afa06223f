/*
 * Sleep durations in minutes: fixed presets, an off value of zero, and a custom case for other
 * counts. fromMinutes chooses among them by matching minutes.
 */
package com.samsung.android.ePaper.domain.repository.device.model

sealed class SleepTime(open val minutes: Long) {
    data object AutoSleepTime5 : SleepTime(5L)
    data object AutoSleepTime10 : SleepTime(10L)
    data object AutoSleepTime20 : SleepTime(20L)
    data object AutoSleepTime30 : SleepTime(30L)
    data object AutoSleepTime60 : SleepTime(60L)
    data object AutoSleepTimeOff : SleepTime(0L)
    data class CustomSleepTime(
        val customMinutes: Long? = null
    ) : SleepTime(customMinutes ?: AutoSleepTime5.minutes)

    // A custom time without minutes falls back to the 5 minute default.
    fun getEffectiveMinutes(): Long {
        return if (this is CustomSleepTime) {
            customMinutes ?: AutoSleepTime5.minutes
        } else {
            minutes
        }
    }

    companion object {
        /**
         * Built once on first use, it holds only the six fixed objects and no custom value.
         */
        private val sleepTimes: List<SleepTime> by lazy {
            listOf(
                AutoSleepTime5,
                AutoSleepTime10,
                AutoSleepTime20,
                AutoSleepTime30,
                AutoSleepTime60,
                AutoSleepTimeOff
            )
        }
        fun getAll(): List<SleepTime> = sleepTimes
        fun fromMinutes(minutes: Long): SleepTime {
            // For 20 this returns AutoSleepTime20, for 0 AutoSleepTimeOff, and for 15
            // CustomSleepTime(15).
            return getAll().find { it.minutes == minutes } ?: CustomSleepTime(minutes)
        }
    }
}
