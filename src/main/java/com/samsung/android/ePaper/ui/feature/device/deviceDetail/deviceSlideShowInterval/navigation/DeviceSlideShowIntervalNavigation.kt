/*
 * Registers the slideshow interval destination in a navigation graph and connects a Hilt-provided
 * view model's state and intents to the page. When an interval is chosen, it is reduced to minutes
 * with resolvedMinutes and stored on the NavController under INTERVAL_KEY through setSavedValue.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.DeviceSlideShowIntervalViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.DeviceSlideshowIntervalPage
import com.samsung.android.ePaper.util.extension.setSavedValue

fun NavGraphBuilder.deviceSlideShowIntervalScreen(
    navController: NavController,
    onNavigateUp: () -> Unit,
) {
    composable<DeviceSlideShowIntervalRoute> {
        val deviceSlideShowIntervalViewModel = hiltViewModel<DeviceSlideShowIntervalViewModel>()
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // passing { state } as a lambda lets the page read the state later.
        val state by deviceSlideShowIntervalViewModel.stateFlowView.collectAsStateWithLifecycle()
        // The selection callback does not navigate up, and a CustomInterval with null minutes is
        // saved as 240.
        DeviceSlideshowIntervalPage(
            uiState = { state },
            onNavigateUp = onNavigateUp,
            onIntent = deviceSlideShowIntervalViewModel::processIntent,
            onIntervalSelected = { interval ->
                navController.setSavedValue(
                    "INTERVAL_KEY",
                    interval.resolvedMinutes()
                )
            },
        )
    }
}
