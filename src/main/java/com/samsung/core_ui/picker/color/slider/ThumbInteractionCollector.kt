/*
 * Tracks which press and drag interactions are still active. Each start event is added to a shared
 * snapshot list and removed when its matching release, stop or cancel event arrives.
 */
package com.samsung.core_ui.picker.color.slider

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.FlowCollector

class ThumbInteractionCollector(
    private val interactions: SnapshotStateList<Interaction>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        handleInteraction(value)
    }

    suspend infix fun handleInteraction(interaction: Interaction) {
        // End events remove the original Press or Start object they carry, so entries are matched
        // by that object. Any other interaction kind, such as hover, leaves the list unchanged.
        when (interaction) {
            is PressInteraction.Press -> interactions.add(interaction)
            is PressInteraction.Release -> interactions.remove(interaction.press)
            is PressInteraction.Cancel -> interactions.remove(interaction.press)
            is DragInteraction.Start -> interactions.add(interaction)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
        }
    }
}
