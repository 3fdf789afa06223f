/*
 * Draggable state that passes every drag delta in pixels to onDelta and records in Compose state
 * whether a drag is running. Each drag runs its block under a MutatorMutex, so a drag of equal or
 * higher priority cancels the one in progress.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

private class SliderDraggableState(val onDelta: (Float) -> Unit) : DraggableState {

    private val dragScope = object : DragScope {
        override fun dragBy(pixels: Float): Unit = onDelta(pixels)
    }

    private val mutatorMutex = MutatorMutex()

    /**
     * Because this is Compose state, composables that read isDragging recompose when a drag starts
     * or ends.
     */
    private val dragging = mutableStateOf(false)

    internal val isDragging: Boolean
        get() = dragging.value

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        coroutineScope {
            updateDragging(true)
            mutatorMutex.mutateWith(dragScope, dragPriority, block)
            updateDragging(false)
        }
    }

    private fun updateDragging(value: Boolean) {
        dragging.value = value
    }
}
