/*
 * Handles a failed content player detail lookup by logging the cause's message at info level, then
 * emitting one fixed error state to the given collector.
 */
package com.samsung.android.ePaper.data.repository.device

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Re-maps any upstream throw in getContentPlayerDetailByDeviceId to
 * UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND).
 */
class ContentPlayerDetailErrorLambda<T> {
    suspend fun invokeSuspendOn(collector: FlowCollector<UiState<T>>, cause: Throwable) {
        AppLogger.logger.info("getContentPlayerDetailByDeviceId error: ${cause.message}")
        // The cause's type is never inspected, so every failure ends here alike.
        collector.emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
    }
}
