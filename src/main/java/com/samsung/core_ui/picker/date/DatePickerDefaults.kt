/*
 * Holds the date picker's default horizontal content padding and the default minDate and maxDate
 * that DatePickerDialog uses when callers give none.
 */
package com.samsung.core_ui.picker.date

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.Month

object DatePickerDefaults {
    val contentPadding = PaddingValues(horizontal = 8.dp)

    val minDate: LocalDate = LocalDate.of(1900, Month.JANUARY, 1)
    val maxDate: LocalDate = LocalDate.of(2100, Month.DECEMBER, 31)
}
