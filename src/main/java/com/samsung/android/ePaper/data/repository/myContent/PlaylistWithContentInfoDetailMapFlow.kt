/*
 * Wraps an entity flow so that collecting it yields UI states, and each collect call starts a
 * fresh collection of the source through a new mapping collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.PlaylistWithContentInfoDetailEntity
import com.samsung.android.ePaper.domain.model.PlaylistWithContentInfoDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

class PlaylistWithContentInfoDetailMapFlow(
    private val source: Flow<PlaylistWithContentInfoDetailEntity>
) : Flow<UiState<PlaylistWithContentInfoDetail>> {

    override suspend fun collect(collector: FlowCollector<UiState<PlaylistWithContentInfoDetail>>) {
        // Nothing is read from the source until collect runs.
        source.collect(PlaylistWithContentInfoDetailMapCollector(collector))
    }
}
