/*
 * Emits a loading state ahead of the playlist content list flow, then relays every ContentList
 * state from source without change.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

/**
 * Emits [UiState.LoadingState] first, then re-emits everything from [source].
 */
internal class PlaylistDetailsLoading(
    private val source: Flow<UiState<ContentList>>
) {
    suspend operator fun FlowCollector<UiState<ContentList>>.invoke() {
        // Loading always comes first, so collectors can show progress before any database result
        // arrives.
        emit(UiState.LoadingState(true))
        emitAll(source)
    }
}
