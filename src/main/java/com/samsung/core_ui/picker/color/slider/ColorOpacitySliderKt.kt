/*
 * Public opacity slider that hands its value, callbacks and interaction source to
 * ColorPickerSlider and supplies the shared thumb and an opacity track. By default the track fades
 * from a fully transparent pink to the same pink fully opaque.
 */
@file:JvmName("ColorOpacitySliderKt")

package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// 이 ColorOpacitySlider가 Public Composable 함수
@Composable
fun ColorOpacitySlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    activeColor: Color = Color(0xFFF08AB7).copy(alpha = 0f),
    inactiveColor: Color = Color(0xFFF08AB7),
) {
    // The same interactionSource goes to the slider and to its thumb, so the thumb sees the
    // presses and drags that the slider receives.
    ColorPickerSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        onValueChangeFinished = onValueChangeFinished,
        interactionSource = interactionSource,
        thumbContent = {
            ColorPickerSliderThumb(interactionSource = interactionSource)
        },
        trackContent = {
            ColorPickerOpacitySliderTrack(
                startColor = activeColor,
                endColor = inactiveColor,
            )
        }
    )
}
