/*
 * Appends the given log entry to the main view model's debug log repository.
 */
package com.samsung.android.ePaper.ui.common

import model.LogEntry

suspend fun ProcessIntentEffect(
    viewModel: MainViewModel,
    action: LogEntry
) {
    viewModel.debugLogRepository.addLog(action)
}
