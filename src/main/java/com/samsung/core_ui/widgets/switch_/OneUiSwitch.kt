/*
 * Draws a small animated on/off switch built from a pill-shaped track and a round thumb, with
 * colors taken from a SwitchColors value defaulted to the OneUiTheme palette. OneUiSwitch turns
 * the checked flag into a pixel offset, drives that offset through an Animatable, fades the whole
 * control when dimmed, and hands the animated offset as a State to SwitchImpl. SwitchImpl reads
 * that State together with the press state of the shared interaction source to size and place the
 * thumb. The three pick functions choose a color by enabled and checked state.
 */
package com.samsung.core_ui.widgets.switch_

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.OneUiTheme

private val ThumbMinSize: Dp = 14.dp      // 87.5% of ThumbSize
private val ThumbSize: Dp = 16.dp
private val SwitchWidth: Dp = 35.dp
private val SwitchHeight: Dp = 20.dp
/**
 * With these sizes the padding is (20 - 16) / 2 = 2dp.
 */
private val ThumbPadding: Dp = (SwitchHeight - ThumbSize) / 2
/**
 * The thumb's left edge when checked: 35 - 16 - 2 = 17dp, so the thumb travels 15dp between its
 * two resting offsets.
 */
private val ThumbEndOffset: Dp = SwitchWidth - ThumbSize - ThumbPadding

private val ToggleAnimationSpec: TweenSpec<Float> = TweenSpec(durationMillis = 200)

@Composable
fun OneUiSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    dimmed: Boolean = !enabled,
    colors: SwitchColors = SwitchDefaults.colors().copy(
        checkedThumbColor = OneUiTheme.colors.switchThumb,
        uncheckedThumbColor = OneUiTheme.colors.switchThumb,
        checkedTrackColor = OneUiTheme.colors.primary,
        uncheckedTrackColor = OneUiTheme.colors.switchTrack,
        disabledCheckedThumbColor = OneUiTheme.colors.switchThumb,
        disabledUncheckedThumbColor = OneUiTheme.colors.switchThumb,
        disabledUncheckedTrackColor = OneUiTheme.colors.switchTrack,
        disabledCheckedTrackColor = OneUiTheme.colors.primary,
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Offsets are kept in pixels because both the Animatable and the offset modifier work in
    // pixels.
    val thumbPaddingPx = with(LocalDensity.current) { ThumbPadding.toPx() }
    val thumbEndOffsetPx = with(LocalDensity.current) { ThumbEndOffset.toPx() }
    // The lambda is rebuilt only when density changes the pixel values, so a later call for the
    // same flag gives the same target.
    val offsetForState = remember(thumbPaddingPx, thumbEndOffsetPx) {
        { isChecked: Boolean -> selectByState(thumbEndOffsetPx, thumbPaddingPx, isChecked) }
    }

    // The resting target for the current flag: thumbEndOffsetPx when checked, thumbPaddingPx when
    // not.
    val animValue = offsetForState(checked)
    // The first target is used only as the starting value; after that, a change of the checked
    // flag reaches the Animatable through the DisposableEffect below.
    val nativeAnim = remember { Animatable(animValue) }
    val scope = rememberCoroutineScope()

    val dimmedState = remember { MutableTransitionState(dimmed) }
    // Setting the target on each composition lets the transition animate whenever dimmed flips.
    dimmedState.targetState = dimmed
    val transition = rememberTransition(dimmedState, label = "dimmedState")
    // Going into the dimmed state takes 200ms and coming out takes 250ms; the float is the alpha,
    // 0.4 dimmed and 1.0 otherwise.
    val dimmedValue by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) tween(durationMillis = 200) else tween(durationMillis = 250)
        },
        label = ""
    ) { isDimmed -> if (isDimmed) 0.4f else 1.0f }

    // Runs after each applied composition, so the Animatable can never settle below the resting
    // unchecked offset, even after density changes.
    SideEffect {
        nativeAnim.updateBounds(lowerBound = thumbPaddingPx)
    }

    // Keyed on checked, so a new slide starts only when the flag changes; if the thumb already
    // sits at the target, no coroutine is launched.
    DisposableEffect(checked) {
        if (nativeAnim.value != animValue) {
            scope.launch { nativeAnim.animateTo(animValue, ToggleAnimationSpec) }
        }
        onDispose { }
    }

    // Without a callback the switch shows state only: it gets no click handling and no enlarged
    // touch target.
    val toggleableModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onCheckedChange
        )
    } else {
        Modifier
    }

    // The alpha fade covers the track, the thumb and any thumb content at once, while the visible
    // box stays 35 by 20dp centered in a larger touch target.
    Box(
        modifier
            .alpha(dimmedValue)
            .then(if (onCheckedChange != null) Modifier.minimumInteractiveComponentSize() else Modifier)
            .then(toggleableModifier)
            .wrapContentSize(Alignment.Center)
            .size(SwitchWidth, SwitchHeight)
    ) {
        SwitchImpl(
            checked = checked,
            enabled = enabled,
            colors = colors,
            thumbValue = nativeAnim.asState(),
            thumbContent = thumbContent,
            interactionSource = interactionSource,
            thumbShape = CircleShape,
            startOffset = thumbPaddingPx,
            endOffset = thumbEndOffsetPx
        )
    }
}

/**
 * Returns the first offset for a checked switch and the second otherwise.
 */
private fun selectByState(offsetTrue: Float, offsetFalse: Float, checked: Boolean): Float {
    return if (checked) offsetTrue else offsetFalse
}

/**
 * Chooses among four colors by the enabled and checked flags; the thumb and track pickers below
 * follow the same pattern.
 */
private fun pickIconColor(colors: SwitchColors, enabled: Boolean, checked: Boolean): Color {
    return if (enabled) {
        if (checked) colors.checkedIconColor else colors.uncheckedIconColor
    } else {
        if (checked) colors.disabledCheckedIconColor else colors.disabledUncheckedIconColor
    }
}

private fun pickThumbColor(colors: SwitchColors, enabled: Boolean, checked: Boolean): Color {
    return if (enabled) {
        if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor
    } else {
        if (checked) colors.disabledCheckedThumbColor else colors.disabledUncheckedThumbColor
    }
}

private fun pickTrackColor(colors: SwitchColors, enabled: Boolean, checked: Boolean): Color {
    return if (enabled) {
        if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor
    } else {
        if (checked) colors.disabledCheckedTrackColor else colors.disabledUncheckedTrackColor
    }
}

@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    enabled: Boolean,
    colors: SwitchColors,
    thumbValue: State<Float>,
    thumbContent: (@Composable () -> Unit)?,
    interactionSource: InteractionSource,
    thumbShape: Shape,
    startOffset: Float,
    endOffset: Float
) {
    val trackColor = pickTrackColor(colors, enabled, checked)
    // Pressed is true while the shared interaction source reports a press, which the toggleable
    // modifier in OneUiSwitch emits.
    val isPressed by interactionSource.collectIsPressedAsState()

    // The thumb grows from its minimum size to full size as it travels towards its target
    val thumbSize = if (isPressed) {
        ThumbMinSize
    } else {
        val position = thumbValue.value
        // Progress is the fraction of the 15dp travel covered toward the target. At density 1,
        // checked, a thumb at 9.5px gives (9.5 - 2) / 15 = 0.5, so 8dp is clamped up to 14dp; the
        // thumb only grows beyond 14dp once progress passes 0.875.
        val progress = (if (checked) position - startOffset else endOffset - position) / (endOffset - startOffset)
        (ThumbSize * progress).coerceAtLeast(ThumbMinSize)
    }

    // A pressed thumb shrinks to 14dp and keeps a 4dp gap at its own end: 17dp from the start when
    // checked, which leaves 35 - 17 - 14 = 4dp on the right, or 2 + 2 = 4dp from the start when
    // unchecked.
    val thumbOffset = if (isPressed) {
        with(LocalDensity.current) {
            (if (checked) ThumbEndOffset else 2.dp + (ThumbSize - ThumbMinSize)).toPx()
        }
    } else {
        thumbValue.value
    }

    // The track fills the whole 35 by 20dp box, and CircleShape rounds its ends into a pill.
    Box(
        Modifier
            .align(Alignment.Center)
            .width(SwitchWidth)
            .height(SwitchHeight)
            .background(trackColor, CircleShape)
    ) {
        val thumbColor = pickThumbColor(colors, enabled, checked)
        // The offset lambda is read while the thumb is placed, and the unbounded 16dp ripple can
        // spread past the 14 to 16dp thumb.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(thumbOffset.roundToInt(), 0) }
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 16.dp, color = OneUiTheme.colors.ripple)
                )
                .size(thumbSize)
                .background(thumbColor, thumbShape),
            contentAlignment = Alignment.Center
        ) {
            // Thumb content picks up the icon color through LocalContentColor; with no content,
            // the thumb is just a colored circle.
            if (thumbContent != null) {
                CompositionLocalProvider(
                    LocalContentColor provides pickIconColor(colors, enabled, checked),
                    content = thumbContent
                )
            }
        }
    }
}
