package com.samsung.core_ui.picker.color.slider

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Colour picker slider dimensions (the values ColorSliderDimens.java spells in Java). */
object ColorSliderDimens {
    /** Width of the track's outline. */
    val trackStroke: Dp = 1.dp

    /** The thumb is as wide as it is tall. */
    val thumbSize: DpSize = DpSize(16.dp, 16.dp)
}
