/*
 * Handles a failed device list load by logging the cause's message as a warning, then emitting one
 * fixed error state to the collector.
 */
package com.samsung.android.ePaper.data.repository.device

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

/**
 * Re-maps any upstream throw in getDeviceList to
 * UiState.ErrorState(ResultError.DatabaseError.UNKNOWN).
 */
class GetDeviceListErrorLambda<T> {
    suspend fun invokeSuspendOn(collector: FlowCollector<UiState<T>>, cause: Throwable) {
        AppLogger.logger.warning("getDeviceList err: ${cause.message}")
        // This handler uses UNKNOWN, not NO_ITEM_FOUND as the lookup handlers do.
        collector.emit(UiState.ErrorState(ResultError.DatabaseError.UNKNOWN))
    }
}
