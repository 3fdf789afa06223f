/*
 * Keeps the picked date in Compose snapshot state, so composables that read it recompose when it
 * changes. rememberDatePickerState keeps one instance for each initialDate.
 */
package com.samsung.core_ui.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.time.LocalDate

/**
 * As a data class whose constructor holds only initial, equality and hashCode compare the starting
 * date, never selectedDate.
 */
data class DatePickerState(private val initial: LocalDate) {
    var selectedDate: LocalDate by mutableStateOf(initial)
}

/** A [DatePickerState] starting on [initialDate], kept across recompositions. */
@Composable
fun rememberDatePickerState(initialDate: LocalDate): DatePickerState = remember(initialDate) { DatePickerState(initialDate) }
