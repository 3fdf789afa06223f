/*
 * Adds a navigation destination that gets its view model through Hilt and renders the page with
 * the view model's current state. The page's events go to the view model's processIntent. The view
 * model's back-navigation effect is turned into the caller's onNavigateUp.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyNavigation
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyPage
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy.TermAndPrivacyViewModel
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.termAndPrivacyScreen(onNavigateUp: () -> Unit) {

    composable<TermAndPrivacyRoute> { backStackEntry ->
        val viewModel: TermAndPrivacyViewModel = hiltViewModel()

        // Collection pauses while the lifecycle is below STARTED, so state updates are not
        // collected while the screen is in the background.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        viewModel.effectFlow.LaunchedEffectAndCollect { event ->
            when (event) {
                TermAndPrivacyNavigation.NavigateBack.INSTANCE -> onNavigateUp()
            }
        }

        // Going back can start in two places: from the view model's effect, or from the page
        // calling onNavigateUp directly.
        TermAndPrivacyPage(
            uiState = uiState,
            onEvent = viewModel::processIntent,
            onNavigateUp = onNavigateUp
        )
    }

}
