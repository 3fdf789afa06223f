/*
 * Renders a circular slider thumb of thumbSize, filled with colors.color and outlined with
 * colors.borderColor at the track stroke width. It shows an unbounded ripple and hover feedback
 * driven by the caller's interaction source. A LaunchedEffect keyed on that source passes each
 * emitted interaction to a ThumbInteractionCollector, which keeps a remembered snapshot list of
 * the presses and drags still in progress.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun ColorPickerSliderThumb(
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    colors: ColorPickerSliderThumbColor = defaultColorPickerSliderThumbColors(),
    thumbSize: DpSize = ColorSliderDimens.thumbSize
) {
    // The list holds the active press and drag interactions, and remember keeps it across
    // recompositions.
    val interactions = remember { mutableStateListOf<Interaction>() }

    // Because the effect is keyed on the source, passing a different source cancels the old
    // collection and starts a new one; collect suspends while the effect stays in composition.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(ThumbInteractionCollector(interactions))
    }

    Spacer(
        modifier = modifier
            .size(thumbSize)
            .indication(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = thumbSize.width - 2.dp,
                    color = AppTheme.colors.rippleColor
                )
            )
            .hoverable(interactionSource = interactionSource)
            .background(colors.color, shape = CircleShape)
            .border(
                ColorSliderDimens.trackStroke,
                colors.borderColor,
                shape = CircleShape
            )
    )
}

/**
 * The default border is black at 20 percent alpha.
 */
@Composable
fun defaultColorPickerSliderThumbColors(
    color: Color = Color(0xFFFAFAFA),
    borderColor: Color = Color.Black.copy(alpha = 0.2f)
) = ColorPickerSliderThumbColor(
    color = color,
    borderColor = borderColor,
)
