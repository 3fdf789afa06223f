/*
 * Registers the My Content nested graph and its start screen on a NavGraphBuilder.
 * addMyContentNavGraph opens a graph keyed by MyContentNavGraph that starts at MyContentRoute, and
 * the caller's lambda adds that graph's destinations, myContentScreen among them. In the screen, a
 * Hilt view model supplies state to MyContentPage and takes user intents back through
 * processIntent. One-off events from the view model's effectFlow become typed route objects handed
 * to caller callbacks, so the screen never touches a NavController itself.
 */
package com.samsung.android.ePaper.ui.feature.myContent.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.samsung.android.ePaper.ui.feature.myContent.MyContentNavigationEvent
import com.samsung.android.ePaper.ui.feature.myContent.MyContentViewModel
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.CanvasEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.ImageEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation.SelectContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.uiComponent.MyContentPage
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect

fun NavGraphBuilder.addMyContentNavGraph(nestedGraphs: NavGraphBuilder.() -> Unit) {
    // The start destination must be added by nestedGraphs, for example through myContentScreen, or
    // the graph cannot be built.
    navigation<MyContentNavGraph>(
        startDestination = MyContentRoute,
        builder = nestedGraphs
    )
}

fun NavGraphBuilder.myContentScreen(
    onNavigateUp: () -> Unit,
    onNavigateToSelectDeviceScreen: (Any) -> Unit,
    onNavigateToImageEditorScreen: (ImageEditorRoute) -> Unit,
    onNavigateToSelectContentScreen: (SelectContentRoute) -> Unit,
    onNavigateToCanvasEditorScreen: (CanvasEditorRoute) -> Unit,
    onNavigateToPlaylistEditorScreen: (PlaylistEditorRoute) -> Unit,
    onNavigateToScheduleDetailScreen: (ScheduleEditorRoute) -> Unit
) {
    composable<MyContentRoute> {
        // While this destination is composed, system back runs onNavigateUp instead of the default
        // pop.
        BackHandler { onNavigateUp() }

        // The view model is scoped to this back stack entry, so its state lasts across
        // recomposition for as long as the entry does.
        val viewModel = hiltViewModel<MyContentViewModel>()
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
        // Each event's fields are copied into a route, so an image-editor event with contentId 7
        // yields ImageEditorRoute(contentId = 7); the canvas editor route takes file name, content
        // id and orientation positionally, in that order.
        LaunchedEffectAndCollect(viewModel.effectFlow) { event ->
            when (event) {
                is MyContentNavigationEvent.NavigateToImageEditorScreen ->
                    onNavigateToImageEditorScreen(ImageEditorRoute(contentId = event.contentId))

                is MyContentNavigationEvent.NavigateToPlaylistEditorScreen ->
                    onNavigateToPlaylistEditorScreen(PlaylistEditorRoute(event.contentId))

                is MyContentNavigationEvent.NavigateToScheduleEditorScreen ->
                    onNavigateToScheduleDetailScreen(ScheduleEditorRoute(contentId = event.contentId))

                is MyContentNavigationEvent.NavigateToSelectContentScreen ->
                    onNavigateToSelectContentScreen(SelectContentRoute(event.contentEditorScreen))

                is MyContentNavigationEvent.NavigateToCanvasEditorScreen ->
                    onNavigateToCanvasEditorScreen(
                        CanvasEditorRoute(
                            event.templateFileName,
                            event.contentId,
                            event.isPortrait
                        )
                    )
            }
        }

        // Intents from the page go back to the view model, which updates state and emits the
        // effects handled above.
        MyContentPage(state, viewModel::processIntent)
    }
}
