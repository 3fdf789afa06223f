/*
 * Prepends a loading state to the schedule content-info flow, then relays each ContentList state
 * from source in order.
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
internal class ScheduleContentInfoLoading(
    private val source: Flow<UiState<ContentList>>
) {
    suspend operator fun FlowCollector<UiState<ContentList>>.invoke() {
        emit(UiState.LoadingState(true))
        // Completes when source completes, and if source throws, the loading state has already
        // been emitted.
        emitAll(source)
    }
}
