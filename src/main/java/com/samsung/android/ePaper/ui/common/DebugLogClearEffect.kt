/*
 * Clears the debug logs held by the main view model's log repository.
 */
package com.samsung.android.ePaper.ui.common

suspend fun DebugLogClearEffect(viewModel: MainViewModel) {
    viewModel.debugLogRepository.deleteLogs()

}
