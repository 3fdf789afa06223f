/*
 * Maps any failure in the schedule content-info flow to one logged error and an ErrorState
 * carrying DatabaseError.UNKNOWN.
 */
package com.samsung.android.ePaper.data.repository.myContent

import collections.ContentList
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/** Converts any upstream [Throwable] to [UiState.ErrorState]. */
internal class ScheduleContentInfoErrorHandler {
    suspend operator fun FlowCollector<UiState<ContentList>>.invoke(error: Throwable) {
        AppLogger.logger.error("getContentInfoDetailsForSchedule err: ${error.message}")
        // The cause is dropped from the state: only its message survives, and only in the log.
        emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
    }
}
