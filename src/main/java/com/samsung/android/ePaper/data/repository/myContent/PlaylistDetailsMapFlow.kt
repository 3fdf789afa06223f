package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

/**
 * Upstream flow: maps [PlaylistDetailEntity] lists to [ContentList].
 *
 * @param source  flow of playlist-detail rows.
 */
class
PlaylistDetailsMapFlow(
    private val source: Flow<List<PlaylistDetailEntity>>
) : Flow<UiState<ContentList>> {
    override suspend fun collect(collector: FlowCollector<UiState<ContentList>>) {
        // Each collect call wraps its own collector, so every source list reaches it as one mapped
        // SuccessState.
        source.collect(PlaylistDetailsMapCollector(collector))
    }
}
