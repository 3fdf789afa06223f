/*
 * Handles a failure while loading image and canvas content by logging the message and emitting one
 * UNKNOWN database error state.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Every Throwable maps to the same UNKNOWN error, and only the message is logged, not the stack
 * trace.
 */
val imageAndCanvasErrorHandler: suspend (FlowCollector<UiState<ContentList>>, Throwable) -> Unit = { flow, e ->
    AppLogger.logger.error("getContentInfoDetailsForImageAndCanvas err: ${e.message}")
    flow.emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
}
