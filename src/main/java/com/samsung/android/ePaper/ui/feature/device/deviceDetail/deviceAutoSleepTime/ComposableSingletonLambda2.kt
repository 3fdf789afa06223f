/*
 * Supplies the page composable with a default UI state and empty callbacks, for previewing it
 * without a view model.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime

import androidx.compose.runtime.Composable

/**
 * Preview content for EditAutoSleepTimePage
 */
internal object ComposableSingletonLambda2 {
    /**
     * Every callback is a no-op, so confirming or navigating in this content saves nothing.
     */
    val Content: @Composable () -> Unit = {
        EditAutoSleepTimePage(
            uiStateProvider = { EditAutoSleepTimeUiState() },
            onNavigateUp = {},
            onEvent = {},
            onIntervalChanged = {},
        )
    }
}
