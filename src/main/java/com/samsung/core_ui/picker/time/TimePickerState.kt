/*
 * Holds the picker's selected time as Compose state that TimePicker reads on render and assigns on
 * every pick.
 */
package com.samsung.core_ui.picker.time

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.LocalTime

class TimePickerState(private val initial: LocalTime) {

    var time: LocalTime by mutableStateOf(initial)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimePickerState) return false

        // Equality and hash use only the starting time, so two states built from 08:00 stay equal
        // even after one's time changes.
        if (initial != other.initial) return false

        return true
    }

    override fun hashCode(): Int = initial.hashCode()

    override fun toString(): String = "TimePickerState(initial=$initial)"
}
