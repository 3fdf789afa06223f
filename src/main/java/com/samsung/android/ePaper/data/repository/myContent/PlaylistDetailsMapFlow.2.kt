package com.samsung.android.ePaper.data.repository.myContent

import collection.ContentList
import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

class PlaylistDetailsMapFlow(
    private val source: Flow<List<PlaylistDetailEntity>>
) : Flow<UiState<ContentList>> {
    /**
     * Cold: each collect starts a new collection of source, wrapping the given collector in a
     * fresh mapper.
     */
    override suspend fun collect(collector: FlowCollector<UiState<ContentList>>) {
        source.collect(PlaylistDetailsMapCollector(collector))
    }
}
