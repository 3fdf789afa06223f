/*
 * Maps a failure in the playlist details flow to a logged error and one ErrorState with
 * DatabaseError.UNKNOWN, through two entry points that do the same work.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Converts any upstream [Throwable] to [UiState.ErrorState].
 */
class PlaylistDetailsErrorHandler {
    /**
     * Operator form, called with the collector as its receiver.
     */
    suspend operator fun FlowCollector<UiState<ContentList>>.invoke(error: Throwable) {
        AppLogger.logger.error("getPlaylistDetails err: ${error.message}")
        emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
    }

    /**
     * Gives the same log line and state as the operator, but takes the collector as a plain
     * argument.
     */
    suspend fun createWithError(
        collector: FlowCollector<UiState<ContentList>>,
        throwable: Throwable
    ) {
        AppLogger.logger.error("getPlaylistDetails err: " + throwable.message)
        collector.emit(element = UiState.ErrorState(error = (ResultError.DatabaseError.UNKNOWN)))
    }
}
