/*
 * Holds the fill color and the outline color used to draw the slider thumb.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.ui.graphics.Color

data class ColorPickerSliderThumbColor(
    val color: Color,
    val borderColor: Color
)
