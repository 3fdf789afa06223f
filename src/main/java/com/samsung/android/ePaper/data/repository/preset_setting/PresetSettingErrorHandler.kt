/*
 * Logs a preset setting failure by its message and emits a no-item-found database error state to
 * the given collector, whatever the throwable was.
 */
package com.samsung.android.ePaper.data.repository.preset_setting

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import result.ResultError
import result.UiState

class PresetSettingErrorHandler() {
    suspend operator fun invoke(collector: FlowCollector<Any>, error: Throwable) {
        AppLogger.logger.log("getPresetSetting error: ${error.message}")
        collector.emit(UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND))
    }
}
