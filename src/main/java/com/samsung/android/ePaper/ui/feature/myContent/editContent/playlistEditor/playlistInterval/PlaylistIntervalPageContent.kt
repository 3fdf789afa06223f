/*
 * Shows PlaylistIntervalPage with a fresh default state and callbacks that do nothing, so every
 * choice is dropped and the page keeps showing the default interval.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import androidx.compose.runtime.Composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval

object PlaylistIntervalPageContent {

    @Composable
    fun Content() {
        PlaylistIntervalPage(
            uiStateProvider = ::createUiState,
            onNavigateUp = ::doNothing,
            onEvent = ::ignoreEvent,
            onIntervalChanged = ::ignoreInterval,
        )
    }

    /**
     * A new state is built on each read, so it always holds PlaylistInterval4H.
     */
    private fun createUiState(): PlaylistIntervalUiState = PlaylistIntervalUiState()

    private fun doNothing() = Unit

    private fun ignoreEvent(event: PlaylistIntervalIntent) = Unit

    private fun ignoreInterval(interval: PlaylistInterval) = Unit
}
