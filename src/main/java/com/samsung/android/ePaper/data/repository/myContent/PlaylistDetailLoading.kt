/*
 * Prefixes the playlist detail flow with a loading state, then forwards every item of source
 * unchanged and in order.
 */
package com.samsung.android.ePaper.data.repository.myContent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import result.UiState

/**
 * Emits [UiState.LoadingState] first, then re-emits everything from [source].
 */
internal class PlaylistDetailLoading(
    private val source: Flow<UiState<Any>>
) {
    suspend operator fun FlowCollector<UiState<Any>>.invoke() {
        // Because emitAll suspends until source completes, any error from source surfaces here
        // after the loading state was already sent.
        emit(UiState.LoadingState(true))
        emitAll(source)
    }
}
