/*
 * A flow that maps each PlaylistDetailEntity from source into a UiState success state and hands
 * the per-item work to PlaylistDetailMapCollector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.data.local.content.PlaylistDetailEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.UiState

/**
 * Upstream flow: maps [PlaylistDetailEntity] → [UiState.SuccessState].
 * First stage of the `getPlaylistDetail` flow.
 */
class PlaylistDetailMapFlow(
    private val source: Flow<PlaylistDetailEntity>
) : Flow<UiState<Any>> {
    /**
     * A new adapter wraps the downstream collector on each call, so concurrent collections share
     * nothing.
     */
    override suspend fun collect(collector: FlowCollector<UiState<Any>>) {
        source.collect(PlaylistDetailMapCollector(collector))
    }
}
