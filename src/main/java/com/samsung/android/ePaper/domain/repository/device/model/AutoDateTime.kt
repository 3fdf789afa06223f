/*
 * Pairs an activation flag with a date and a time.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import java.time.LocalDate
import java.time.LocalTime

data class AutoDateTime(
    val isActivate: Boolean, val setDate: LocalDate, val time: LocalTime,
) {
    companion object {
        /**
         * Starts deactivated, with the current date and time in the default zone.
         */
        fun createNow(): AutoDateTime {
            return AutoDateTime(
                isActivate = false, setDate = LocalDate.now(), time = LocalTime.now()
            )
        }
    }
}
