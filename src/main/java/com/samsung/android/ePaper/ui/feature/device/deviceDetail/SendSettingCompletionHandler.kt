/*
 * Runs the given error handler for a failed settings send and clears the loading flag only after
 * it returns.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import result.ResultError

class SendSettingCompletionHandler(
    private val handler: suspend (ResultError.MdcError) -> Unit,
    private val viewModel: DeviceDetailViewModel
) {
    suspend operator fun invoke(result: ResultError.MdcError) {
        handler(result)
        viewModel.updateUiState {
            copy(isLoading = false)
        }
    }
}
