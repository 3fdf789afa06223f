/*
 * Registers the interval-picker destination in the navigation graph. It gets the Hilt-provided
 * view model, observes that view model's state with lifecycle awareness, and wires the page's
 * callbacks. UI events go to processIntent, and a picked interval is handed back through the
 * NavController's saved state as minutes.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalPage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.PlaylistIntervalViewModel
import com.samsung.android.ePaper.util.extension.setSavedValue

fun NavGraphBuilder.playlistIntervalScreen(
    navController: NavController,
    onNavigateUp: () -> Unit,
) {
    composable<PlaylistIntervalRoute> {
        val viewModel: PlaylistIntervalViewModel = hiltViewModel()
        // collectAsStateWithLifecycle stops collecting while the screen is below STARTED, and the
        // uiStateProvider lambda delays reading uiState until the page calls it.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // A picked interval is stored as minutes under INTERVAL_KEY, so whichever screen reads it
        // must use the same key and unit. This callback does not navigate away.
        PlaylistIntervalPage(
            onNavigateUp = onNavigateUp,
            uiStateProvider = { uiState },
            onEvent = viewModel::processIntent,
            onIntervalChanged = { interval ->
                navController.setSavedValue("INTERVAL_KEY", interval.resolveMinutes())
            }
        )
    }
}
