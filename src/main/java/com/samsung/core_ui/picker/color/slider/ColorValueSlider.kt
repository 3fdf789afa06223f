/*
 * Builds a value slider from ColorPickerSlider, passing every slider argument through unchanged.
 * It adds a ColorPickerSliderThumb and a ColorPickerValueSliderTrack that takes activeColor as its
 * start colour and inactiveColor as its end colour.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * value is forwarded as is, so callers keep it within valueRange, which defaults to 0 to 1.
 */
@Composable
fun ColorValueSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0.0F..1.0F,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    activeColor: Color = Color(0xFF000102),
    inactiveColor: Color = Color(0xFFF3009D)
) {
    // The one interactionSource goes to both the slider and the thumb, so the thumb sees the same
    // press and drag interactions the slider emits.
    ColorPickerSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        interactionSource = interactionSource,
        thumbContent = {
            ColorPickerSliderThumb(interactionSource)
        },
        trackContent = {
            ColorPickerValueSliderTrack(
                startColor = activeColor,
                endColor = inactiveColor,
            )
        }
    )
}
