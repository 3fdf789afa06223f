/*
 * Adds the factory menu destination to a navigation graph. On each visit it gets a Hilt view model
 * and collects that model's state with lifecycle awareness. It passes the model's navigation
 * effects to the caller's callbacks and renders the page, sending user intents back to the view
 * model.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuPage
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuViewModel
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryNavigation
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.factoryMenuScreen(
    onNavigateUp: () -> Unit,
    onGotoHome: () -> Unit
) {
    composable<FactoryMenuRoute> {
        val viewModel: FactoryMenuViewModel = hiltViewModel<FactoryMenuViewModel>()

        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        // The home screen effect is handed to onGotoHome, so the caller decides how the back stack
        // changes.
        viewModel.effectFlow.LaunchedEffectAndCollect { navigation ->
            when (navigation) {
                FactoryNavigation.GoToHomeScreen -> {
                    onGotoHome()
                }
            }
        }

        // Back presses call onNavigateUp directly, so the view model never sees them.
        FactoryMenuPage(
            state = uiState,
            onIntent = viewModel::processIntent,
            onBack = onNavigateUp
        )
    }
}
