/*
 * Mirrors an interaction flow into a snapshot list of the presses and drags still in progress.
 * OneUiSliderThumb collects its interactionSource with it inside a LaunchedEffect, so composition
 * can observe changes to the list.
 */
package com.samsung.core_ui.widgets.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

// Keeps the list of ongoing press and drag interactions in sync with the emitted events
internal class ThumbInteractionCollector(private val interactions: SnapshotStateList<Interaction>) : FlowCollector<Interaction> {
    /**
     * Each end event removes the start it carries, matched by equality. An unmatched end leaves
     * the list unchanged, and hover, focus and other events are ignored.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> interactions.add(value)
            is PressInteraction.Release -> interactions.remove(value.press)
            is PressInteraction.Cancel -> interactions.remove(value.press)
            is DragInteraction.Start -> interactions.add(value)
            is DragInteraction.Stop -> interactions.remove(value.start)
            is DragInteraction.Cancel -> interactions.remove(value.start)
        }
    }
}
