/*
 * Turns press interactions into a boolean callback. A press reports true at once, while a release
 * or cancel reports false after 250 ms. Every interaction is logged first, and any other kind is
 * only logged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class PlaylistContentItemCollector(
    private val onCheck: (Boolean) -> Unit,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        AppLogger.log("PlaylistContentItem: $value")
        when (value) {
            is PressInteraction.Press -> onCheck(true)
            is PressInteraction.Release -> {
                // The delay suspends emit, so later interactions wait until the false callback has
                // gone out.
                delay(250)
                onCheck(false)
            }

            is PressInteraction.Cancel -> {
                delay(250)
                onCheck(false)
            }
        }
    }
}
