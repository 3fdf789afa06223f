/*
 * Handles a failure in the playlist-with-content detail stream by logging the throwable's message
 * and sending one error state to the collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import com.samsung.android.ePaper.domain.model.PlaylistWithContentInfoDetail
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

class PlaylistWithContentInfoDetailErrorHandler {

    suspend fun createWithError(
        collector: FlowCollector<UiState<PlaylistWithContentInfoDetail>>,
        throwable: Throwable
    ) {
        AppLogger.logger.error("getPlaylistWithContentInfoDetail err: " + throwable.message)
        // The cause is not passed on, so every failure becomes the same unknown database error.
        collector.emit(element = (UiState.ErrorState(error = (ResultError.DatabaseError.UNKNOWN))))
    }

}
