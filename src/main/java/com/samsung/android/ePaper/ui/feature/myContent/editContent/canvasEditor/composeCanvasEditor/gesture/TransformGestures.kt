package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged

/**
 * Like Compose's detectTransformGestures, and also reports the first pointer down, the changed
 * pointers of each event and the end of the gesture. onGesture gets centroid, pan, zoom, rotation
 * (degrees), the event's first change and all pressed pointers. Changes are consumed.
 */
suspend fun PointerInputScope.detectTransformGesturesWithPointer(
    onGestureStart: (PointerInputChange) -> Unit = {},
    onGesture: (
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
        change: PointerInputChange,
        pointers: List<PointerInputChange>
    ) -> Unit,
    onGestureEnd: () -> Unit = {},
) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        onGestureStart(down)
        do {
            val event = awaitPointerEvent()
            val pressed = event.changes.filter { it.pressed }
            if (pressed.isEmpty()) break
            val zoom = event.calculateZoom()
            val rotation = event.calculateRotation()
            val pan = event.calculatePan()
            val centroid = event.calculateCentroid(useCurrent = false)
            if (zoom != 1f || rotation != 0f || pan != Offset.Zero) {
                onGesture(centroid, pan, zoom, rotation, pressed.first(), pressed)
            }
            event.changes.forEach { if (it.positionChanged()) it.consume() }
        } while (event.changes.any { it.pressed })
        onGestureEnd()
    }
}
