/*
 * Adds the change-PIN destination to a navigation graph, keyed by the ChangePinRoute type. Each
 * entry gets its view model from Hilt, shows the page from lifecycle-aware state, and sends page
 * intents and snackbar dismissals back to the view model.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinEvent
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinPage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.ChangePinViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.changePinScreen(
    onNavigateUp: () -> Unit,
) {
    composable<ChangePinRoute> {
        val viewModel = hiltViewModel<ChangePinViewModel>()
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()

        // Navigate-up can come straight from the page or as an effect from the view model, and
        // both end in the caller's onNavigateUp.
        LaunchedEffectAndCollect(viewModel.effectFlow) { effect ->
            when (effect) {
                is ChangePinEvent.OnNavigateUp -> {
                    onNavigateUp()
                }
            }
        }

        ChangePinPage(
            uiStateProvider = { state },
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent,
            onDismissSnackBar = viewModel::resetUiState,
        )
    }
}
