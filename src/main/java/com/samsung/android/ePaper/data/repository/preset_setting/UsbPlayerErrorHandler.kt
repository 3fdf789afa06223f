/*
 * Logs a USB player failure with the whole throwable and emits a no-item-found database error
 * state to the given collector, whatever its type.
 */
package com.samsung.android.ePaper.data.repository.preset_setting

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

class UsbPlayerErrorHandler() {
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        AppLogger.logger.log("getUsbPlayer error: $error")
        collector.emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
    }
}
