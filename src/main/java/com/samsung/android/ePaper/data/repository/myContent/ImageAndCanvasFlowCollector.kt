package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

// Emits a loading state first, then everything from the given flow.
fun imageAndCanvasFlowCollector(
    source: Flow<UiState<ContentList>>
): suspend (FlowCollector<UiState<ContentList>>) -> Unit = { flow ->
        flow.emit(UiState.LoadingState(true))
        flow.emitAll(source)
    }
