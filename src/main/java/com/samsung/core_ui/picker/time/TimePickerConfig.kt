/*
 * Groups the settings a time picker takes: 12- or 24-hour mode, hour range, minute step, separator
 * text, and the text styles and item heights.
 */
package com.samsung.core_ui.picker.time

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class TimePickerConfig(
    val militaryFormat: Boolean,
    val hourRange: IntRange,
    val minuteStep: Int,
    val hourMinSeparator: String,
    val timeTextStyle: TextStyle,
    val timeAmPmTextStyle: TextStyle,
    val timeItemHeight: Dp,
    val timeAmPmItemHeight: Dp
)
