package com.samsung.core_ui.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.AppTheme

/**
 * Colors for the ripple and for the selected day's circle and number.
 */
data class DatePickerColors(
    val ripple: Color,
    val selectedDayCircleColor: Color,
    val selectedDayNumberText: Color
)

/** The theme's date picker colours: the selected day is a primary-coloured circle. */
@Composable
fun datePickerColors(
    ripple: Color = AppTheme.colors.ripple,
    selectedDayCircleColor: Color = AppTheme.colors.primary,
    selectedDayNumberText: Color = AppTheme.colors.onPrimary,
): DatePickerColors = DatePickerColors(ripple, selectedDayCircleColor, selectedDayNumberText)
