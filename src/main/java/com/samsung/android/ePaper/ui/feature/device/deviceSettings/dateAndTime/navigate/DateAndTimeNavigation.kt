/*
 * Registers the date-and-time destination on a navigation graph. A view model is obtained from
 * Hilt, its state flow is observed, and the page's events are sent back to the view model's intent
 * handler.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.navigate

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimePage
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeViewModel

fun NavGraphBuilder.dateAndTimeScreen(onNavigateUp: () -> Unit) {
    composable<DateAndTimeRoute> {
        val viewModel: DateAndTimeViewModel = hiltViewModel()
        // Collection follows the lifecycle, so updates pause while the screen is not at least
        // started.
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // The state is passed as a lambda, so it is read inside the page rather than here.
        DateAndTimePage(
            onNavigateUp = onNavigateUp,
            uiState = { state },
            onEvent = viewModel::processIntent,
        )
    }
}
