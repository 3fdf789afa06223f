package com.samsung.android.ePaper.data.repository.device

import result.UiState

/**
 * Returns true only for SuccessState or ErrorState results.
 */
class DeviceSettingResultFilter {
    suspend operator fun invoke(result: UiState<*>): Boolean {
        // LoadingState and any other UiState return false, so they are dropped.
        return result is UiState.SuccessState<*> || result is UiState.ErrorState
    }
}
