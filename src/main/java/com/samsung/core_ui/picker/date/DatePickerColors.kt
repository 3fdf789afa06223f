package com.samsung.core_ui.picker.date

import androidx.compose.ui.graphics.Color

/**
 * Colors for the ripple and for the selected day's circle and number.
 */
data class DatePickerColors(
    val ripple: Color,
    val selectedDayCircleColor: Color,
    val selectedDayNumberText: Color
)
