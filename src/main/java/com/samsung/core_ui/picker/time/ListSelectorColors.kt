/*
 * Pairs two text colors, one named for the scrolling state and one for normal display.
 */
package com.samsung.core_ui.picker.time

import androidx.compose.ui.graphics.Color

data class ListSelectorColors(
    val textScrolling: Color,
    val text: Color,
)
