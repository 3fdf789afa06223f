/*
 * Passes a settings-send result to the given handler, then turns off the loading flag.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

class SendSettingResultHandler(
    private val handler: suspend (Any?) -> Unit,
    private val viewModel: DeviceDetailViewModel
) {
    suspend operator fun invoke(result: Any?) {
        handler(result)
        viewModel.updateUiState {
            copy(isLoading = false)
        }
    }
}
