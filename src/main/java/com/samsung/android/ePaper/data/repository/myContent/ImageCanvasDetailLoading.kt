/*
 * Wraps a detail flow so that collectors first see a loading state and then every item of source,
 * in order.
 */
package com.samsung.android.ePaper.data.repository.myContent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

/**
 * Emits [UiState.LoadingState] first, then re-emits everything from [source].
 */
internal class ImageCanvasDetailLoading(
    private val source: Flow<UiState<Any>>
) {
    /**
     * Runs with the collector as its receiver, so emit and emitAll go straight to that collector.
     */
    suspend operator fun FlowCollector<UiState<Any>>.invoke() {
        emit(UiState.LoadingState(true))
        emitAll(source)
    }
}
