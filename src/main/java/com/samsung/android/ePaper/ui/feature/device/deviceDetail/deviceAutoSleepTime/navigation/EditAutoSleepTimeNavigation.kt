/*
 * Registers the auto-sleep-time editor as a navigation destination, keyed by
 * EditAutoSleepTimeRoute. Each time it is shown, it gets a Hilt view model and collects its state
 * flow with lifecycle awareness. It then passes the page a state provider, the up callback and the
 * view model's intent handler. Interval changes bypass the view model and go through
 * navController.setSavedValue under SLEEP_TIME_KEY as effective minutes.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.EditAutoSleepTimePage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.EditAutoSleepTimeViewModel
import com.samsung.android.ePaper.util.extension.setSavedValue

fun NavGraphBuilder.editAutoSleepTimeScreen(
    navController: NavController,
    onNavigateUp: () -> Unit
) {
    composable<EditAutoSleepTimeRoute> {
        val viewModel: EditAutoSleepTimeViewModel = hiltViewModel()
        // Read through the provider lambda, so the page reads the state only where it invokes it.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // The interval callback is remembered per navController, so recompositions keep the same
        // lambda until the controller changes.
        EditAutoSleepTimePage(
            uiStateProvider = { uiState },
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent,
            onIntervalChanged = remember(navController) {
                { sleepTime: SleepTime ->
                    navController.setSavedValue("SLEEP_TIME_KEY", sleepTime.getEffectiveMinutes())
                }
            },
        )
    }
}
