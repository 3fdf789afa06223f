/*
 * Steps progress from 0 to 100, one step per 100 ms, so about ten seconds.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import kotlinx.coroutines.delay

internal suspend fun DiagnosticViewModel.findDevicesByUpnpProgress() {

    for (i in 0..100) {
        delay(100)
        updateUiState {
            copy(
                progress = i.toFloat()
            )
        }
    }
}
