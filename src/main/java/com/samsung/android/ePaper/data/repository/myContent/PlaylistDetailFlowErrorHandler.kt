/*
 * Reports a failure in the playlist content-list stream by logging the throwable's message, then
 * emitting one unknown database error state.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

class PlaylistDetailFlowErrorHandler {
    suspend fun createWithError(
        collector: FlowCollector<UiState<ContentList>>,
        throwable: Throwable
    ) {
        AppLogger.logger.error("getPlaylistDetail err: " + throwable.message)
        // Every throwable maps to the same error code.
        collector.emit(element = UiState.ErrorState(error = (ResultError.DatabaseError.UNKNOWN)))
    }

}
