/*
 * Connects tap detection on a pointer input scope to press interactions and a tap callback. On
 * each press, one coroutine emits a Press to the optional interaction source and records it in
 * pressState. After the pointer is released or the gesture is cancelled, a second coroutine emits
 * Release or Cancel for the recorded press and clears pressState. The shared pressState is how the
 * release step finds the press that the earlier step recorded.
 */
package com.samsung.core_ui.input.core_text_field

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TapPressModifierLambda(
    private val coroutineScope: CoroutineScope,
    private val pressState: MutableState<PressInteraction.Press?>,
    private val interactionSource: MutableInteractionSource?,
    private val onTapState: State<(Offset) -> Unit>
) {
    /**
     * Arguments are onDoubleTap, onLongPress, onPress and onTap in that order; with the first two
     * null, double taps and long presses are not detected, so taps are reported without waiting
     * for a possible second tap.
     */
    suspend fun invokeCoroutine(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(
            null,
            null,
            { offset ->
                TapPressGestureLambda(
                    coroutineScope,
                    pressState,
                    interactionSource
                ).invokeCoroutine(this, offset)
            },
            { offset ->
                invokeOnTap(onTapState, offset)
            }
        )
    }

    private fun invokeOnTap(
        onTapState: State<(Offset) -> Unit>,
        offset: Offset
    ) {
        // Reading the State at tap time calls the newest lambda, not one captured when detection
        // started.
        onTapState.value.invoke(offset)
    }

    private class TapPressGestureLambda(
        private val coroutineScope: CoroutineScope,
        private val pressState: MutableState<PressInteraction.Press?>,
        private val interactionSource: MutableInteractionSource?
    ) {
        suspend fun invokeCoroutine(
            pressScope: PressGestureScope,
            offset: Offset
        ) {
            // Launched, not awaited, so the handler moves straight on to waiting for release.
            coroutineScope.launch {
                PressInteractionLambda(
                    pressState,
                    offset,
                    interactionSource
                ).invokeSuspend()
            }

            // True if the pointer was released, false if the gesture was cancelled first.
            val released = pressScope.tryAwaitRelease()

            coroutineScope.launch {
                ReleaseInteractionLambda(
                    pressState,
                    released,
                    interactionSource
                ).invokeSuspend()
            }
        }

        private class PressInteractionLambda(
            private val pressState: MutableState<PressInteraction.Press?>,
            private val offset: Offset,
            private val interactionSource: MutableInteractionSource?
        ) {
            suspend fun invokeSuspend() {
                // Cancels a press that is still recorded before emitting a new one, so this
                // modifier never leaves two presses open.
                val previous = pressState.value
                if (previous != null) {
                    interactionSource?.emit(PressInteraction.Cancel(previous))
                    pressState.value = null
                }

                val press = PressInteraction.Press(offset)
                interactionSource?.emit(press)
                // With a null interactionSource, nothing is emitted but the press is still
                // recorded here.
                pressState.value = press
            }
        }

        private class ReleaseInteractionLambda(
            private val pressState: MutableState<PressInteraction.Press?>,
            private val released: Boolean,
            private val interactionSource: MutableInteractionSource?
        ) {
            suspend fun invokeSuspend() {
                // If no press is recorded, nothing is emitted and the state stays null.
                val previous = pressState.value
                if (previous != null) {
                    // Both outcomes wrap the same Press object, so listeners can match the ending
                    // to its start.
                    val interaction = if (released) {
                        PressInteraction.Release(previous)
                    } else {
                        PressInteraction.Cancel(previous)
                    }
                    interactionSource?.emit(interaction)
                    pressState.value = null
                }
            }
        }
    }
}
