/*
 * Puts a loading state ahead of a schedule-detail stream: invokeOnCollector emits loading first,
 * then forwards every state of the wrapped flow until it completes.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.domain.model.ScheduleWithContentInfoDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

class ScheduleWithContentInfoDetailLoadingEmitter(
    private val flow: Flow<UiState<ScheduleWithContentInfoDetail>>
) {

    suspend fun invokeOnCollector(collector: FlowCollector<UiState<ScheduleWithContentInfoDetail>>) {
        collector.emit(element = (UiState.LoadingState(isLoading = (true))))
        // Suspends until the wrapped flow finishes, and its exceptions propagate to the caller.
        collector.emitAll(flow)
    }

}
