/*
 * Renders motion items on a Compose canvas and turns taps and transform gestures into item edits
 * and editor actions. Editor data is read through derived states. Items are drawn with
 * non-selected ones first and the selected item, with its handles and style, on top. A tap goes to
 * handlePointerDown, which checks handles before items. A drag does one of three things: it clears
 * the selection, runs a handle drag that scales and rotates around the item center, or pans, zooms
 * and rotates the selected item, pulling rotation back to zero when near it; each change mutates
 * the item layer in place and sends OnGesture.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent

import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import java.text.DecimalFormat
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.hypot
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.CanvasEditorState
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.gesture.detectTransformGesturesWithPointer
import motion.MotionItem
import motion.MotionBorder
import style.ItemStyle

@Composable
fun ComposeMotionView(
    modifier: Modifier,
    uiState: CanvasEditorState,
    onAction: (CanvasEditorAction) -> Unit = {}
) {
    // The derived states are kept across compositions and always read the latest uiState.
    val currentState by rememberUpdatedState(uiState)
    // Each value is wrapped in derivedStateOf inside remember, so the helpers receive the same
    // State objects on every composition while their values track the newest uiState.
    val itemList = remember { derivedStateOf { currentState.motionItems } }
    val selectedItem = remember { derivedStateOf { currentState.selected } }
    val style = remember { derivedStateOf { currentState.drawOptions } }
    val handleList = remember { derivedStateOf { currentState.icons } }

    // Holds the latest tap position or gesture centroid; on one-finger events it is compared with
    // the centroid to tell whether the touch has moved since the previous event.
    var touchPoint by remember { mutableStateOf(Offset.Zero) }
    val decimalFormat = remember { DecimalFormat("0.0") }
    // Number of pointers in the previous gesture event, so a value above 1 while only one finger
    // is down means a finger was just lifted.
    var pointerCount by remember { mutableIntStateOf(0) }
    // Set once a single finger lands on a handle and cleared when more fingers join or the gesture
    // ends; while set, the empty-space and other-item checks are skipped.
    var isHandleDrag by remember { mutableStateOf(false) }
    // The handle drag derives scale from this start point and startScale instead of accumulating
    // it, while lastRotationPoint holds the previous touch so that each rotation step is
    // incremental.
    var gestureStartPoint by remember { mutableStateOf(Offset.Zero) }
    var startScale by remember { mutableFloatStateOf(1f) }
    var startRotation by remember { mutableFloatStateOf(0f) }
    var lastRotationPoint by remember { mutableStateOf(Offset.Zero) }
    var totalRotation by remember { mutableFloatStateOf(0f) }
    // Accumulated rotation used to decide when the item snaps back to 0 degrees
    var snapAccumulator by remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                detectTapGestures(onTap = { offset ->
                    touchPoint = offset
                    handlePointerDown(onAction, selectedItem, handleList, itemList, style, offset)
                })
            }
            .pointerInput(selectedItem.value) {
                // The detector is keyed on the selected item, so it restarts and drops its gesture
                // state whenever the selection changes.
                detectTransformGesturesWithPointer(
                    onGestureStart = { change ->
                        snapAccumulator = 0f
                        isHandleDrag = false
                        selectedItem.value?.let { item ->
                            gestureStartPoint = change.position
                            // Starting from the previous position lets the first rotation step
                            // include the movement that started the gesture.
                            lastRotationPoint = change.previousPosition
                            startScale = item.layer.scale
                            startRotation = item.layer.rotation
                            totalRotation = 0f
                        }
                    },
                    onGesture = { centroid, pan, zoom, rotation, _, pointers ->
                        if (pointers.size == 1 && !isHandleDrag) {
                            // Handles are checked on every one-finger event until a handle drag is
                            // set, so a finger that slides onto a handle switches into handle
                            // mode.
                            if (findHandleAtPosition(selectedItem, handleList, centroid.x, centroid.y) == null) {
                                val item = findItemAtPosition(itemList, style, centroid.x, centroid.y)
                                if (item == null) {
                                    // Deselect if touching empty space
                                    if (selectedItem.value != null) {
                                        onAction(CanvasEditorAction.ClearSelection)
                                    }
                                    // pointerCount comes from the previous event; when it was
                                    // above 1 and the centroid has moved, a finger was lifted and
                                    // an extra OnGesture is sent.
                                    if (pointerCount > 1 && touchPoint != centroid) {
                                        onAction(CanvasEditorAction.OnGesture)
                                    }
                                    return@detectTransformGesturesWithPointer
                                }
                                // Dragging a different item while another is selected only clears
                                // the selection; the new item is not moved in this gesture.
                                if (item != selectedItem.value && selectedItem.value != null) {
                                    onAction(CanvasEditorAction.ClearSelection)
                                    if (pointerCount > 1 && touchPoint != centroid) {
                                        onAction(CanvasEditorAction.OnGesture)
                                    }
                                    return@detectTransformGesturesWithPointer
                                }
                            } else {
                                // A single finger on a handle rotates and scales around the item center
                                isHandleDrag = true
                            }
                        }
                        touchPoint = centroid
                        if (isHandleDrag && pointers.size == 1) {
                            selectedItem.value?.let { item ->
                                val pivot = Offset(item.center.x, item.center.y)
                                // Scale is absolute from the gesture start: a touch that starts
                                // 100 px from the center at scale 1 and moves to 150 px gives 1.5,
                                // and one that moves to 300 px gives 3, which is clamped to 2.
                                val scale = getScaleFactor(touchPoint, pivot, gestureStartPoint, startScale)
                                item.layer.setScale(scale, true)
                                val delta = getRotationDelta(lastRotationPoint, touchPoint, pivot)
                                totalRotation = (totalRotation + delta) % 360
                                // Both branches subtract the size of the step, so the accumulator
                                // only falls, and Kotlin's % keeps the sign, so it stays in (-30,
                                // 0]. After 25 degrees of motion it is -25 and the item rotates;
                                // after 35 degrees it is -5 and snapping can apply again.
                                snapAccumulator += if (delta > 0f) -delta else delta
                                snapAccumulator %= 30f
                                val rotationAngle = item.layer.rotation
                                // Snapping needs the angle within 5 degrees of 0 (or beyond ±355)
                                // and the accumulator no lower than -20, so near zero the item
                                // holds for the first 20 of every 30 degrees moved and turns
                                // freely for the other 10.
                                if ((rotationAngle in -5f..5f || item.layer.rotation < -355f || item.layer.rotation > 355f) &&
                                    snapAccumulator in -20f..20f
                                ) {
                                    item.layer.resetRotation()
                                    onAction(CanvasEditorAction.OnGesture)
                                } else {
                                    item.layer.rotate(delta)
                                    onAction(CanvasEditorAction.OnGesture)
                                }
                                // Moving the reference point makes the next delta cover only the
                                // movement since this event.
                                lastRotationPoint = touchPoint
                            }
                        }
                        if (!isHandleDrag || pointers.size > 1) {
                            // A second finger ends any handle drag, so the gesture continues as a
                            // normal pan, zoom and rotate.
                            isHandleDrag = false
                            selectedItem.value?.let { item ->
                                val newScale = (item.layer.scale * zoom).coerceIn(0.1f..2.0f)
                                item.layer.setScale(newScale, true)
                                // For example, a 54 px pan on a view 1080 px wide moves the item
                                // by 0.05 horizontally.
                                val width = size.width
                                val height = size.height
                                // Pan is stored relative to the view size
                                item.layer.translate(pan.x / width, pan.y / height)
                                snapAccumulator += if (rotation > 0f) -rotation else rotation
                                snapAccumulator %= 30f
                                val rotationAngle = item.layer.rotation
                                if ((rotationAngle in -5f..5f || item.layer.rotation < -355f || item.layer.rotation > 355f) &&
                                    snapAccumulator in -20f..20f
                                ) {
                                    item.layer.resetRotation()
                                    onAction(CanvasEditorAction.OnGesture)
                                    // pointerCount is updated here because the early return skips
                                    // the update at the end of the handler.
                                    pointerCount = pointers.size
                                    return@detectTransformGesturesWithPointer
                                }
                                // Away from zero, the gesture's own rotation step is applied
                                // unchanged.
                                item.layer.rotate(rotation)
                                onAction(CanvasEditorAction.OnGesture)
                            }
                        }
                        pointerCount = pointers.size
                    },
                    onGestureEnd = {
                        selectedItem.value?.let { item ->
                            onAction(CanvasEditorAction.OnGestureAction)
                            // Both actions are sent only while an item is selected, but
                            // isHandleDrag is reset in every case.
                            onAction(CanvasEditorAction.OnGesture)
                        }
                        isHandleDrag = false
                    }
                )
            }
            .drawWithContent {
                drawContent()
                // Reading the touch point makes this layer redraw when it changes
                touchPoint
            }
    ) {
        Canvas(modifier = modifier) {
            // Items change in place, so reading the state makes the canvas redraw on each new state
            currentState
            drawItems(itemList, selectedItem, handleList, style)
        }
    }
}

private fun DrawScope.drawItems(
    itemList: State<List<MotionItem>>,
    selectedItem: State<MotionItem?>,
    handleList: State<List<MotionBorder>>,
    style: State<ItemStyle>
) {
    // Draw items only if there are items
    if (itemList.value.isNotEmpty()) {
        // Draw non-selected items first
        for (item in itemList.value) {
            // Non-selected items get an empty handle list and a default ItemStyle, so only the
            // selected item shows handles and the current draw options.
            if (item != selectedItem.value) {
                drawItem(this, item, null, ArrayList(), ItemStyle())
            }
        }

        // Draw the selected item on top
        selectedItem.value?.let { item ->
            drawItem(this, item, null, handleList.value, style.value)
        }
    }
}

private fun drawItem(
    drawScope: DrawScope,
    item: MotionItem,
    paint: Paint?,
    handleList: List<MotionBorder>,
    style: ItemStyle
) {
    // Drawing goes through the native canvas behind the Compose draw scope, so item.draw receives
    // an android.graphics.Canvas.
    item.draw(drawScope.drawContext.canvas.nativeCanvas, null, handleList, style)
}

private fun findItemAtPosition(
    itemList: State<List<MotionItem>>,
    style: State<ItemStyle>,
    offsetX: Float,
    offsetY: Float
): MotionItem? {
    // Every item's hit test receives the current draw options from style.
    val touchPoint = PointF(offsetX, offsetY)

    // Check items in reverse order to prioritize items on top
    for (i in itemList.value.indices.reversed()) {
        if (itemList.value[i].containsPoint(touchPoint, style.value)) {
            return itemList.value[i]
        }
    }
    return null
}

private fun findHandleAtPosition(
    selectedItem: State<MotionItem?>,
    handleList: State<List<MotionBorder>>,
    offsetX: Float,
    offsetY: Float
): MotionBorder? {
    // With nothing selected there are no handles to hit.
    val selected = selectedItem.value ?: return null

    // Handles are tested against the selected item in reverse list order, so a later handle wins
    // where two overlap.
    for (i in handleList.value.indices.reversed()) {
        if (selected.hitTestBorder(PointF(offsetX, offsetY), handleList.value[i])) {
            return handleList.value[i]
        }
    }
    return null
}

/**
 * Returns true when a handle or item was hit and false on empty space, but the tap handler ignores
 * the result. Tapping the item that is already selected sends OnContentSelected again.
 */
private fun handlePointerDown(
    onAction: (CanvasEditorAction) -> Unit,
    selectedItem: State<MotionItem?>,
    handleList: State<List<MotionBorder>>,
    itemList: State<List<MotionItem>>,
    style: State<ItemStyle>,
    offset: Offset
): Boolean {
    // Check if pressing a handle for selected item
    val handle = findHandleAtPosition(selectedItem, handleList, offset.x, offset.y)
    // A handle hit returns here, so the item test below is skipped and one tap sends only the icon
    // click.
    handle?.let {
        onAction(CanvasEditorAction.OnIconClick(it))
        return true
    }

    // Check if pressing an item
    val item = findItemAtPosition(itemList, style, offset.x, offset.y)

    if (item == null) {
        // Deselect if touching empty space
        if (selectedItem.value != null) {
            onAction(CanvasEditorAction.ClearSelection)
        }
        return false
    }

    // Select the item
    onAction(CanvasEditorAction.OnContentSelected(item))
    return true
}

/**
 * Scale relative to the gesture start: distance of [p1] from [pivot] divided by the distance of [p0] from [pivot].
 */
private fun getScaleFactor(p1: Offset, pivot: Offset, p0: Offset, currentScale: Float): Float {
    // newDist is floored at 0.0001, so a touch on the pivot drives the ratio toward zero and the
    // result is clamped to the minimum of 0.1.
    val oldDist = hypot(p0.x - pivot.x, p0.y - pivot.y)
    val newDist = hypot(p1.x - pivot.x, p1.y - pivot.y).coerceAtLeast(0.0001f)
    return (currentScale * (newDist / oldDist)).coerceIn(0.1f, 2f)
}

/**
 * Called with the previous touch as p1 and the current touch as p0, so it returns the signed angle
 * in degrees from the previous to the current point around the pivot. For example, a touch that
 * moves from (10, 0) to (0, 10) relative to the pivot gives 90.
 */
private fun getRotationDelta(p1: Offset, p0: Offset, pivot: Offset): Float {
    val v1 = p0 - pivot
    val v0 = p1 - pivot

    // Points within 5 px of the pivot give 0, so touches right at the center do not spin the item.
    if (v0.getDistance() < 5f || v1.getDistance() < 5f) return 0f

    val angle1 = atan2(v0.y, v0.x)
    val angle2 = atan2(v1.y, v1.x)

    // A raw difference can reach ±360 when crossing the atan2 seam: going from 170 to -170 gives
    // -340, which the normalization turns into +20, the short way round.
    var diff = (angle2 - angle1) * (180f / PI.toFloat())

    // Normalize the angle to be between -180 and 180
    if (diff > 180f) diff -= 360f
    else if (diff < -180f) diff += 360f

    return diff
}
