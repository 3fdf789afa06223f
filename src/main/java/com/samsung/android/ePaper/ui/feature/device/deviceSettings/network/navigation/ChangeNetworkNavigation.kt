/*
 * Registers the Network screen as a typed route and wires a Hilt-provided NetworkViewModel to
 * NetworkPage. The collected state drives both rendering and back handling. The back button steps
 * from EDIT to SETTING to STATUS through view model intents, and only STATUS leaves the screen.
 * One-off effects are collected separately and are used to reach home.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.navigation

import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkNavigation
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkPage
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkPageMode
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkSettingsEvent
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.network.NetworkViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

/**
 * File: ChangeNetworkNavigation.kt
 * Purpose: Navigation entry for the Network management screen.
 */

fun NavGraphBuilder.changeNetworkScreen(
    onNavigateUp: () -> Unit,
    onGoToHome: () -> Unit
) {
    composable<ChangeNetworkRoute> {
        val viewModel: NetworkViewModel = hiltViewModel()
        // Lifecycle-aware collection pauses when the screen is not visible. BackHandler reads
        // state.value when the press happens, so it always acts on the current page.
        val state = viewModel.stateFlowView.collectAsStateWithLifecycle()

        BackHandler {
            when(state.value.networkPage) {
                NetworkPageMode.STATUS -> {
                    onNavigateUp()
                }
                // Back from SETTING returns to STATUS inside the same screen instead of popping
                // the route.
                NetworkPageMode.SETTING -> {
                    viewModel.processIntent(
                        NetworkSettingsEvent.UpdatePageDisplay(
                            page = NetworkPageMode.STATUS
                        )
                    )
                }
                NetworkPageMode.EDIT -> {
                    viewModel.processIntent(
                        NetworkSettingsEvent.UpdatePageDisplay(
                            page = NetworkPageMode.SETTING
                        )
                    )
                }
            }
        }

        // Only GoToHome is handled, and any other effect value passes through with no action.
        viewModel.effectFlow.LaunchedEffectAndCollect { data ->
            when (data) {
                NetworkNavigation.GoToHome.INSTANCE -> {
                    onGoToHome()
                }
            }
        }

        // onNavigate calls onNavigateUp directly and skips the page-by-page stepping that
        // BackHandler does.
        NetworkPage(
            uiState = state.value,  // .value로 최신 상태 추출
            onEvent = viewModel::processIntent,
            onNavigate = onNavigateUp
        )
    }
}
