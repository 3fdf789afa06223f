/*
 * Registers the developer menu destination in a navigation graph and connects its view model to
 * the screen. Inside the destination, the view model supplies lifecycle-aware UI state and a
 * stream of one-off effects. An ApplyChanges effect restarts the app through the current activity.
 * Screen callbacks lead either to navigate up or to the image rendering route.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuEvent
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuViewModel
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.navigation.ImageRenderRoute
import com.samsung.android.ePaper.ui.navigation.BaseRoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getCurrentActivity
import com.samsung.base.ext.restartApp
import app.devmenu.DevMenuScreen

fun NavGraphBuilder.devMenuScreen(
    onNavigateUp: () -> Unit,
    onNavigateToDevMenu: (BaseRoute) -> Unit
) {
    composable<DevMenuRoute> {
        val devMenuViewModel: DevMenuViewModel = hiltViewModel()
        val state by devMenuViewModel.stateFlowView.collectAsStateWithLifecycle()
        val currentActivity = getCurrentActivity()
        devMenuViewModel.effectFlow.LaunchedEffectAndCollect {
            when (it) {
                is DevMenuEvent.ApplyChanges -> {
                    // currentActivity is captured during composition above, so the restart goes
                    // through the activity that hosts this destination.
                    currentActivity.restartApp()
                }
            }
        }
        DevMenuScreen(
            uiState = state,
            onIntent = devMenuViewModel::handleIntent,
            onBack = onNavigateUp,
            onImageRenderingClick = { onNavigateToDevMenu(ImageRenderRoute) }
        )
    }
}
