/*
 * Puts a loading state ahead of a content-list stream, so the collector gets loading first and
 * then every item of the wrapped flow, in order.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

class PlaylistDetailsLoadingEmitter(
    private val flow: Flow<UiState<ContentList>>
) {

    suspend fun invokeOnCollector(collector: FlowCollector<UiState<ContentList>>) {
        collector.emit(element = (UiState.LoadingState(isLoading = (true))))
        collector.emitAll(flow)
    }

}
