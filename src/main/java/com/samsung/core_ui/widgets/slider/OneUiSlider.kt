/*
 * Builds a themed Material 3 slider by plugging a custom thumb and track into the stock Slider.
 * OneUiSlider owns one MutableInteractionSource and hands it to both the slider and the thumb, so
 * presses, drags and hovers on the slider drive the thumb's ripple. Colors flow from
 * oneUiSliderColor into every part: the thumb fills with thumbColor, and the track draws its stop
 * indicator and ticks as circles in the active track color. readOnly only changes looks (fade and
 * border), while input is blocked only by enabled.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.samsung.core_ui.widgets.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Used as the track's height in OneUiSliderTrack, not as padding.
 */
private val TrackPadding = 14.dp

/**
 * Passed as the gap between thumb and track, so by default the track has no gap around the thumb.
 */
private val DefaultTrackWidth = 0.dp

/**
 * Default for trackHeight, which is forwarded as the track's inside corner size.
 */
private val DefaultTrackHeight = 0.dp

/**
 * Treated as a diameter by drawStopIndicator, so the circles get a 4.dp radius.
 */
private val ThumbRadius = 8.dp

/**
 * Its width also sets the thumb ripple radius: 20.dp - 2.dp = 18.dp.
 */
private val ThumbSize = DpSize(20.dp, 20.dp)

/**
 * The caller owns value and must feed each onValueChange result back in for the thumb to move.
 * readOnly defaults to !enabled and, when true, fades the whole slider to 40% opacity, but it is
 * never passed to Slider, so enabled = true with readOnly = true still accepts drags.
 */
@Composable
fun OneUiSlider(value: Float
                , onValueChange: (Float) -> Unit
                , modifier: Modifier = Modifier
                , enabled: Boolean = true
                , readOnly: Boolean = !enabled
                , valueRange: ClosedFloatingPointRange<Float> = 0f..1f
                , steps: Int = 0
                , onValueChangeFinished: (() -> Unit)? = null
                , colors: SliderColors = oneUiSliderColor
                , interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Slider and thumb share interactionSource; with separate sources the thumb's ripple and hover
    // would not react to gestures on the slider.
    Slider(
        value = value
        , onValueChange = onValueChange
        , modifier = modifier.alpha(if (readOnly) 0.4f else 1f)
        , enabled = enabled
        , valueRange = valueRange
        , steps = steps
        , onValueChangeFinished = onValueChangeFinished
        , colors = colors
        , interactionSource = interactionSource
        , thumb = {
            OneUiSliderThumb(
                interactionSource = interactionSource
                , colors = colors
                , enabled = enabled
                , readOnly = readOnly
                , size = ThumbSize
                )
            }
        , track = { sliderState ->
            OneUiSliderTrack(sliderState = sliderState
                , enabled = enabled
                , colors = colors
            )
        }
    )
}

/**
 * Draws the thumb as a circle of the given size, filled with the thumbColor of colors and ringed
 * by a 2.dp border in outlineVariant when readOnly and outline otherwise.
 */
@Composable
fun OneUiSliderThumb(
    interactionSource: MutableInteractionSource
    , modifier: Modifier = Modifier
    , colors: SliderColors = SliderDefaults.colors()
    , enabled: Boolean = true
    , readOnly: Boolean = !enabled
    , size: DpSize = ThumbSize
) {
    // Tracks the thumb's active press and drag interactions
    val interactions = remember { mutableStateListOf<Interaction>() }
    // Keyed on the source, so passing a new interactionSource cancels the old collection and
    // starts mirroring the new one.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect(ThumbInteractionCollector(interactions))
    }

    // The ripple radius comes from ThumbSize, not from size, so a custom thumb size still gets an
    // 18.dp unbounded ripple.
    Spacer(modifier
        .size(size)
        .indication(
            interactionSource = interactionSource
            , indication = ripple(
                bounded = false
                , radius = ThumbSize.width - 2.dp
                , color = AppTheme.colors.ripple
            )
        )
        .hoverable(interactionSource = interactionSource)
        .background(colors.getTrackColor(), CircleShape)
        .border(
            width = 2.dp
            , color = thumbBorderColor(readOnly)
            , shape = CircleShape
        )
    )
}

/**
 * Replaces both the stop indicator and the tick drawing with 8.dp-wide circles in the active track
 * color, or in the disabled active color when not enabled. Passing null for drawThumbPart draws no
 * stop indicator.
 */
@Composable
fun OneUiSliderTrack(
    sliderState: SliderState
    , modifier: Modifier = Modifier
    , enabled: Boolean = true
    , colors: SliderColors = SliderDefaults.colors()
    , drawThumbPart: (DrawScope.(Offset) -> Unit)? = {
        drawStopIndicator(it, ThumbRadius, colors.getThumbColor(enabled, true))
    }
    , drawTrackPart: DrawScope.(Offset, Color) -> Unit = { offset, _ ->
        // The tick color passed in by the slider is ignored
        drawStopIndicator(offset, ThumbRadius, colors.getThumbColor(enabled, true))
    }
    , thumbTrackGapSize: Dp = DefaultTrackWidth
    , trackHeight: Dp = DefaultTrackHeight
) {
    // Height is fixed to TrackPadding (14.dp); trackHeight only feeds trackInsideCornerSize.
    SliderDefaults.Track(
        sliderState = sliderState
        , modifier = modifier.height(TrackPadding)
        , enabled = enabled
        , colors = colors
        , thumbTrackGapSize = thumbTrackGapSize
        , trackInsideCornerSize = trackHeight
        , drawStopIndicator = drawThumbPart
        , drawTick = drawTrackPart
    )
}

/**
 * Reads the theme, so it must be called during composition.
 */
@Composable
private fun thumbBorderColor(readOnly: Boolean): Color {
    return if (readOnly) {
        AppTheme.colors.outlineVariant
    } else {
        AppTheme.colors.outline
    }
}

/**
 * Picks one of four track colors. For example, enabled = false with active = true gives
 * disabledActiveTrackColor. oneUiSliderColor sets that to the same theme color as
 * activeTrackColor, so those circles look unchanged when disabled.
 */
private fun SliderColors.getThumbColor(enabled: Boolean, active: Boolean): Color {
    return if (enabled) {
        if (active) {
            activeTrackColor
        } else {
            inactiveTrackColor
        }
    } else {
        if (active) {
            disabledActiveTrackColor
        } else {
            disabledInactiveTrackColor
        }
    }
}

// Draws a filled circle whose diameter is the given size
private fun DrawScope.drawStopIndicator(offset: Offset, size: Dp, color: Color) {
    // The dp size is halved into a pixel radius for the current density. For example, 8.dp at
    // density 3 is 24px across, giving a 12px radius.
    drawCircle(color = color, radius = size.toPx() / 2f, center = offset)
}

/**
 * Returns thumbColor, which the thumb uses as its circle fill.
 */
private fun SliderColors.getTrackColor(): Color {
    return thumbColor
}

/**
 * The getter is composable because it reads AppTheme, so it can only be used from composition, as
 * in OneUiSlider's default. Each disabled entry reuses the matching enabled theme color. A
 * disabled slider's faded look therefore comes from readOnly defaulting to !enabled.
 */
val oneUiSliderColor: SliderColors
    @Composable
    get() = SliderDefaults.colors().copy(
        activeTrackColor = AppTheme.colors.activeTrack
        , inactiveTrackColor = AppTheme.colors.inactiveTrack
        , activeTickColor = AppTheme.colors.activeTick
        , inactiveTickColor = AppTheme.colors.inactiveTick
        , thumbColor = AppTheme.colors.seed
        , disabledThumbColor = AppTheme.colors.seed
        , disabledActiveTrackColor = AppTheme.colors.activeTrack
        , disabledActiveTickColor = AppTheme.colors.activeTick
        , disabledInactiveTickColor = AppTheme.colors.inactiveTick
        , disabledInactiveTrackColor = AppTheme.colors.inactiveTrack
    )
