package com.samsung.core_ui.picker.time

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the time pickers (the values TimePickerDimens.java spells in Java). */
object TimePickerDimens {
    /** Height of one row of a picker column. */
    val size: Dp = 56.dp

    /** Width of the selected-item highlight. */
    val selectedItemsWidth: Dp = 56.dp

    /** This object, for callers that write `TimePickerDimens.instance`. */
    val instance: TimePickerDimens get() = this
}
