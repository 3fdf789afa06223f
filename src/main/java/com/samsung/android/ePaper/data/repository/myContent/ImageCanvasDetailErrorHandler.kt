/*
 * Turns a failure in the image-and-canvas detail flow into a logged error and one ErrorState sent
 * to the receiving collector.
 */
package com.samsung.android.ePaper.data.repository.myContent

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Converts any upstream [Throwable] to [UiState.ErrorState].
 */
internal class ImageCanvasDetailErrorHandler {
    suspend operator fun FlowCollector<UiState<Any>>.invoke(error: Throwable) {
        AppLogger.logger.error("getImageAndCanvasContentDetail err: ${error.message}")
        // Every throwable maps to the same DatabaseError.UNKNOWN, so the original message reaches
        // only the log.
        emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
    }
}
