/*
 * Draws a horizontal slider from a thumb slot and a track slot, and turns taps, drags and
 * accessibility set-progress actions into values in valueRange. SliderImpl keeps a pixel position
 * for the thumb, and SliderDraggableState adds each drag delta to it. That position is clamped to
 * the span of thumb-centre positions and mapped back to a value with positionToValue. The measure
 * pass writes the thumb and track widths into state that the drag callback reads, so before the
 * first layout the track width is 0. A press stores its gap to the thumb as a pending offset,
 * which the next delta applies once, including the zero delta a tap sends; the thumb itself is
 * drawn from the incoming value.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A slider component that is used in different ColorPicker components
 */
@Suppress("MagicNumber")
@Composable
fun ColorPickerSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumbContent: @Composable () -> Unit = { ColorPickerSliderThumb(interactionSource = interactionSource) },
    trackContent: @Composable () -> Unit = { ColorPickerValueSliderTrack() }
) {

    // Only forwards its arguments; the default thumb gets the same interactionSource that focus,
    // tap and drag report to.
    SliderImpl(
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        onValueChange = onValueChange,
        onValueChangeFinished = onValueChangeFinished,
        value = value,
        valueRange = valueRange,
        thumbContent = thumbContent,
        trackContent = trackContent
    )
}

@Composable
private fun SliderImpl(
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)?,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    thumbContent: @Composable () -> Unit,
    trackContent: @Composable () -> Unit
) {
    // Drops values equal to the current one, so dragging past an end, which keeps yielding the
    // same end value, calls onValueChange only once.
    val tmpOnValueChange: (Float) -> Unit = { v -> if (v != value) onValueChange(v) }

    // The remembered draggable state reads the callback through this holder, so it compares
    // against the newest value rather than the first composition's.
    val currentTmpOnValueChange = rememberUpdatedState(tmpOnValueChange)
    // Holds the dp number 20 as if it were pixels until the first measure stores the real thumb
    // width.
    val widthPx = remember { mutableFloatStateOf(DefaultThumbWidth.value) }
    val trackWidth = remember { mutableIntStateOf(0) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // With min and max both 0 the lerp yields 0, so the accumulated position starts at the track
    // start whatever value is.
    val thumbValuePosition = remember {
        mutableFloatStateOf(
            valueToPosition(
                range = valueRange,
                min = 0f,
                max = 0f,
                value = value
            )
        )
    }
    // Pixel gap from a press point to the thumb position, set by the tap modifier and consumed by
    // the next drag delta.
    val dragPositionOffset = remember { mutableFloatStateOf(0f) }
    // Only decides where the thumb is drawn, clamped to 0..1.
    val fraction = calcFraction(
        valueRange.start,
        valueRange.endInclusive,
        value.coerceIn(valueRange.start, valueRange.endInclusive)
    )
    // Rebuilt when valueRange changes; widths, offset and callback are read through state holders
    // instead.
    val draggableState = remember(valueRange) {
        SliderDraggableState {
            // The thumb centre may run from half a thumb width to the track width minus half;
            // track 200 and thumb 20 give minPx 10 and maxPx 190. The max with 0 and min with
            // maxPx keep minPx <= maxPx on a track narrower than the thumb.
            val maxPx = max(trackWidth.intValue - widthPx.floatValue / 2f, 0f)
            val minPx = min(widthPx.floatValue / 2f, maxPx)

            // The pending press offset is added once and cleared, so a tap or a drag after a press
            // moves from the press point.
            thumbValuePosition.floatValue += it + dragPositionOffset.floatValue
            dragPositionOffset.floatValue = 0f

            val pos = thumbValuePosition.floatValue

            // Only this copy is clamped; the accumulated position may run past either end. With
            // the bounds above, position 100 gives fraction (100-10)/180 = 0.5, so value 0.5 in
            // 0f..1f.
            val tmpOffset = pos.coerceIn(minPx, maxPx)
            val newValue = positionToValue(valueRange, minPx, maxPx, tmpOffset)

            currentTmpOnValueChange.value.invoke(newValue)
        }
    }

    // Skips the finished callback while a drag block still runs.
    val currentOnValueChangeFinished = rememberUpdatedState(
        { if (!draggableState.isDragging) onValueChangeFinished?.invoke() }
    )

    // Modifiers run semantics, focus, tap detection, then drag; the drag starts without touch slop
    // while a drag is already running, and in RTL its deltas are reversed so the position still
    // grows away from the start edge.
    Layout(
        modifier = modifier
            .sliderSemantics(value, enabled, onValueChange, onValueChangeFinished, valueRange)
            .focusable(enabled = enabled, interactionSource = interactionSource)
            .sliderTapModifier(
                draggableState = draggableState,
                interactionSource = interactionSource,
                width = trackWidth.intValue,
                isRtl = isRtl,
                thumbPosition = thumbValuePosition,
                onDragStopped = currentOnValueChangeFinished,
                dragPositionOffset = dragPositionOffset,
                enabled = enabled
            )
            .draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                interactionSource = interactionSource,
                startDragImmediately = draggableState.isDragging,
                onDragStopped = { currentOnValueChangeFinished.value.invoke() },
                reverseDirection = isRtl
            ),
        content = {
            Box(
                modifier = Modifier.layoutId(ColorSliderPart.THUMB),
                contentAlignment = Alignment.Center
            ) {
                thumbContent()
            }
            Box(
                modifier = Modifier.layoutId(ColorSliderPart.TRACK),
                contentAlignment = Alignment.CenterStart
            ) {
                trackContent()
            }
        }
    ) { measurables, constraints ->
        val thumbPlaceable = measurables.first { it.layoutId == ColorSliderPart.THUMB }
            .measure(constraints.copy(minWidth = 0, minHeight = 0))
        // The track keeps the incoming width limits and sets the slider width; the thumb drops
        // minimums so it may be smaller.
        val trackPlaceable = measurables.first { it.layoutId == ColorSliderPart.TRACK }
            .measure(constraints.copy(minHeight = 0))

        val sliderWidth = trackPlaceable.width

        val height = max(trackPlaceable.height, thumbPlaceable.height)
        // trackWidth is also read in composition, so a new width recomposes and restarts tap
        // detection with it.
        widthPx.floatValue = thumbPlaceable.width.toFloat()
        trackWidth.intValue = trackPlaceable.width

        // Track 200, thumb 20 and fraction 0.5 give 90, putting the thumb centre at 100, the same
        // centre span the drag mapping uses.
        val thumbOffset = ((sliderWidth - thumbPlaceable.width) * fraction).roundToInt()
        val trackOffsetX = 0
        // Both parts are centred vertically in the taller of the two.
        val trackOffsetY = (height - trackPlaceable.height) / 2
        val thumbOffsetY = (height - thumbPlaceable.height) / 2
        layout(sliderWidth, height) {
            // placeRelative mirrors x in RTL, matching the reversed drag deltas and mirrored taps.
            trackPlaceable.placeRelative(trackOffsetX, trackOffsetY)
            thumbPlaceable.placeRelative(thumbOffset, thumbOffsetY)
        }
    }
}

private val DefaultThumbWidth = 20.dp

/**
 * Clamps through calcFraction, so out-of-range values land on min or max.
 */
private fun valueToPosition(
    range: ClosedFloatingPointRange<Float>,
    min: Float,
    max: Float,
    value: Float
): Float {
    return lerp(
        min,
        max,
        calcFraction(range.start, range.endInclusive, value)
    )
}

/**
 * Inverse of valueToPosition; when min equals max the fraction is 0 and range.start comes back.
 */
private fun positionToValue(range: ClosedFloatingPointRange<Float>, min: Float, max: Float, position: Float): Float {
    val valueFraction = calcFraction(min, max, position)
    return lerp(range.start, range.endInclusive, valueFraction)
}

/**
 * Draggable state of slider
 *
 * @property onDelta receives each drag delta in pixels
 */
private class SliderDraggableState(val onDelta: (Float) -> Unit) : DraggableState {
    /**
     * Compose state, so reads of isDragging during composition recompose when a drag starts or
     * ends.
     */
    private var isDraggingState by mutableStateOf(false)

    val dragScope = object : DragScope {
        override fun dragBy(pixels: Float) = onDelta(pixels)
    }

    /**
     * A new drag cancels the running one unless the running one has higher priority.
     */
    private val dragMutex = MutatorMutex()
    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) = coroutineScope {
        dragMutex.mutate(dragPriority) {
            isDraggingState = true
            try {
                dragScope.block()
            } finally {
                // Cleared even when the drag is cancelled, so the finished callback is not blocked
                // afterwards.
                isDraggingState = false
            }
        }
    }

    /**
     * Skips the mutex and the dragging flag.
     */
    override fun dispatchRawDelta(delta: Float) = onDelta(delta)

    val isDragging: Boolean
        get() = isDraggingState
}

/**
 * Fraction of [pos] between [a] and [b], clamped to 0..1
 */
private fun calcFraction(a: Float, b: Float, pos: Float) =
    (if (b - a == 0f) 0f else (pos - a) / (b - a)).coerceIn(0f, 1f)

/**
 * steps defaults to 0 and SliderImpl passes none, so the snapping branch does not run here.
 */
private fun Modifier.sliderSemantics(
    value: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0
): Modifier {
    // Compared with the result to tell whether the action changed anything.
    val coerced = value.coerceIn(valueRange.start, valueRange.endInclusive)
    return this.semantics {
        if (!enabled) disabled()
        setProgress(
            action = { targetValue ->
                var newValue = targetValue.coerceIn(valueRange.start, valueRange.endInclusive)
                if (steps > 0) {
                    // snap to the closest step value
                    var smallestDiff = newValue
                    var closestValue = newValue
                    // Checks steps + 2 evenly spaced values; steps 3 over 0..1 checks 0, 0.25,
                    // 0.5, 0.75 and 1.
                    for (step in 0..steps + 1) {
                        val stepValue = lerp(valueRange.start, valueRange.endInclusive, step.toFloat() / (steps + 1))
                        val diff = stepValue - newValue
                        // On a tie the later candidate wins.
                        if (abs(diff) <= smallestDiff) {
                            smallestDiff = abs(diff)
                            closestValue = stepValue
                        }
                    }
                    newValue = closestValue
                }
                if (newValue != coerced) {
                    // An accessibility change counts as a finished interaction, so both callbacks
                    // run at once and the action reports success.
                    onValueChange(newValue)
                    onValueChangeFinished?.invoke()
                    true
                } else {
                    // Reports that the action changed nothing.
                    false
                }
            }
        )
    }.progressSemantics(value, valueRange, steps)
}

private fun Modifier.sliderTapModifier(
    draggableState: DraggableState,
    interactionSource: MutableInteractionSource,
    width: Int,
    isRtl: Boolean,
    thumbPosition: State<Float>,
    onDragStopped: State<() -> Unit>,
    dragPositionOffset: MutableState<Float>,
    enabled: Boolean
) = composed(
    inspectorInfo = debugInspectorInfo {
        // composed lets each modified element remember its own coroutine scope.
        name = "sliderTapModifier"
    }
) {
    if (enabled) {
        val scope = rememberCoroutineScope()
        // Keyed on width and direction, so a press mirrors against the current track width.
        pointerInput(draggableState, interactionSource, width, isRtl) {
            // The press x is mirrored in RTL to measure from the start edge; thumb at 50 and press
            // at 150 give offset 100.
            detectTapGestures(
                onPress = { pos ->
                    val to = if (isRtl) width - pos.x else pos.x

                    dragPositionOffset.value = to - thumbPosition.value

                    try {
                        // Keeps the offset pending until release or cancellation.
                        tryAwaitRelease()
                    } catch (c: GestureCancellationException) {
                        // A cancelled press clears the offset so no later delta applies it.
                        dragPositionOffset.value = 0f
                    }
                },
                onTap = {
                    scope.launch {
                        // The zero delta goes through the drag lock and applies the pending
                        // offset: 50 + 100 gives position 150, value (150-10)/180 ≈ 0.78.
                        draggableState.drag(MutatePriority.UserInput) {
                            dragBy(0f)
                        }
                        // Runs after the drag block has ended, so isDragging is false and
                        // onValueChangeFinished is reached.
                        onDragStopped.value.invoke()
                    }
                }
            )
        }
    } else {
        // Disabled sliders get no tap detection.
        this
    }
}
