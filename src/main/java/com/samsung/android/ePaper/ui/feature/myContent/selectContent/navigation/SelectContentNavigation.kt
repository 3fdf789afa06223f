/*
 * Registers the content-selection screen in the navigation graph. It feeds a Hilt view model's
 * state into the page and sends the page's intents back to that view model. On confirm, the picked
 * contents are packed into the route of the editor named in the view model state. That route then
 * goes to the matching replace callback.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation

import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentPage
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.SelectContentViewModel
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent

fun NavGraphBuilder.selectContentScreen(
    onNavigateUp: () -> Unit,
    onReplaceToPlaylistEditorScreen: (PlaylistEditorRoute) -> Unit,
    onReplaceToScheduleEditorScreen: (ScheduleEditorRoute) -> Unit,
) {
    composable<SelectContentRoute> {
        val viewModel = hiltViewModel<SelectContentViewModel>()
        // Collected with lifecycle awareness, so the page recomposes from new state only while the
        // screen is at least started.
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        // Routes the picked contents to whichever editor opened this screen
        val onConfirm: (List<SelectedContent>) -> Unit = { selectedContents ->
            when (viewModel.stateFlowView.value.editorScreen) {
                // The editor is read from the state's current value when confirm fires, not from
                // the snapshot captured during composition.
                ContentEditorScreen.SCREEN_PLAYLIST_EDITOR -> {
                    onReplaceToPlaylistEditorScreen(PlaylistEditorRoute(selectedContents = selectedContents))
                }

                ContentEditorScreen.SCREEN_SCHEDULE_EDITOR -> {
                    // The schedule route takes the same list under the name contentItems.
                    onReplaceToScheduleEditorScreen(ScheduleEditorRoute(contentItems = selectedContents))
                }
            }
        }
        SelectContentPage(
            modifier = Modifier,
            uiState = uiState,
            onNavigateUp = onNavigateUp,
            onConfirm = onConfirm,
            onIntent = viewModel::processIntent
        )
    }
}
