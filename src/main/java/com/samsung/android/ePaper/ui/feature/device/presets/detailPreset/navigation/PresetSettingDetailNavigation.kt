/*
 * Registers the preset detail destination. It reads values stored on its back stack entry and
 * passes them, including any selected content, into PresetSettingDetailViewModel, then renders
 * PresetSettingDetailPage from that view model's state. The screen leaves only through the
 * callbacks passed in, which receive route objects built from the view model's navigation effects.
 * A back press on a modified preset outside preview raises a confirm-dialog event instead of
 * leaving. All preset state lives in the view model; this block only turns UI events into intents
 * and effects into callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailNavigation
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailPage
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetSettingDetailViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation.EditAutoSleepTimeRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation.DeviceSlideShowIntervalRoute
import com.samsung.android.ePaper.ui.feature.device.presets.setContent.navigation.PresetAddContentRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.CanvasEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.ImageEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getSavedValue

/**
 * Navigation composable for the Preset Setting Detail page.
 *
 * It handles the view model, the values returned from other screens
 * and the navigation effects.
 */
fun NavGraphBuilder.presetSettingDetailScreen(
    onNavigateUp: () -> Unit,
    onNavigateToDeviceSlideShowInterval: (Any) -> Unit,
    onNavigateToEditAutoSleepTime: (Any) -> Unit,
    onNavigateToPresetAddContent: (Any) -> Unit,
    onReplaceToPlaylistEditorScreen: (Any) -> Unit,
    onReplaceToScheduleDetailScreen: (Any) -> Unit,
    onReplaceToImageEditorScreen: (Any) -> Unit,
    onReplaceToCanvasEditorScreen: (Any) -> Unit,
) {
    // Each callback takes Any, so the caller receives whichever typed route object the effect
    // handler below builds.
    composable<PresetSettingDetailRoute> { navBackStackEntry ->

        val interval = navBackStackEntry.getSavedValue<Long>("INTERVAL_KEY")

        // These values are looked up on this entry by string key, so the keys must match the ones
        // used wherever the values are stored, or nothing arrives here.
        val sleepTime = navBackStackEntry.getSavedValue<Long>("SLEEP_TIME_KEY")

        val selectedContent =
            navBackStackEntry.getSavedValue<SelectedContent>("SELECT_CONTENT_KEY")

        // hiltViewModel scopes the view model to this back stack entry, so its state survives
        // recomposition and trips to the screens opened from here.
        val viewModel: PresetSettingDetailViewModel = hiltViewModel()
        val uiState by viewModel.stateFlowView.collectAsStateWithLifecycle()

        // Each effect is keyed only by its saved value, not by uiState. It reruns when that value
        // changes, for example from null to a Long after a value is stored under its key, and it
        // reads whatever uiState is current at that moment.
        LaunchedEffect(interval) { applyInitInterval(interval, viewModel, uiState) }
        LaunchedEffect(sleepTime) { applyInitSleepTime(sleepTime, viewModel, uiState) }
        // A null selection dispatches nothing, and a non-null one becomes an OnPresetAddContent
        // intent.
        LaunchedEffect(selectedContent) {
            selectedContent?.let {
                viewModel.processIntent(PresetDetailEvent.OnPresetAddContent(it))
            }
        }

        BackHandler {
            AppLogger.logger.log("BackHandler preset setting detail")
            // The state is read at press time rather than from the composed uiState, so the
            // decision uses the latest flags.
            val navigation = viewModel.stateFlowView.value
            // Preview mode or an unchanged preset leaves at once. Any other case asks the view
            // model to show the confirm dialog and stays on this screen.
            if (navigation.isPreview || !navigation.isPresetModified) {
                onNavigateUp()
            } else {
                viewModel.processIntent(PresetDetailEvent.OnShowConfirmBackDialog(true))
            }
        }

        // Each navigation effect is turned into a route object built from the effect's own fields
        // and handed to the matching callback.
        viewModel.effectFlow.LaunchedEffectAndCollect { navigation ->
            when (navigation) {
                is PresetDetailNavigation.NavigateToInterval -> {
                    // The view model's current interval becomes the starting value of the interval
                    // screen.
                    onNavigateToDeviceSlideShowInterval(
                        DeviceSlideShowIntervalRoute(initInterval = navigation.initInterval)
                    )
                }

                is PresetDetailNavigation.NavigateToEditAutoSleepTime -> {
                    // The sleep time goes into the route's initInterval field, alongside the
                    // preset id.
                    onNavigateToEditAutoSleepTime(
                        EditAutoSleepTimeRoute(
                            id = navigation.presetId,
                            initInterval = navigation.initSleepTime
                        )
                    )
                }

                is PresetDetailNavigation.NavigateToSelectContent -> {
                    onNavigateToPresetAddContent(
                        PresetAddContentRoute(contentFiltersData = navigation.contentFiltersData)
                    )
                }

                is PresetDetailNavigation.StartEditContent -> {
                    // Each content type opens its own editor route, keyed by the same content id
                    // from the effect.
                    when (navigation.contentType) {
                        ContentType.CanvasContent -> {
                            onReplaceToCanvasEditorScreen(CanvasEditorRoute(contentId = navigation.contentId))
                        }

                        ContentType.ImageContent -> {
                            onReplaceToImageEditorScreen(ImageEditorRoute(navigation.contentId))
                        }

                        ContentType.PlaylistContent -> {
                            onReplaceToPlaylistEditorScreen(PlaylistEditorRoute(playlistId = navigation.contentId))
                        }

                        ContentType.ScheduleContent -> {
                            onReplaceToScheduleDetailScreen(ScheduleEditorRoute(contentId = navigation.contentId))
                        }
                    }

                }

                is PresetDetailNavigation.NavigateUp -> onNavigateUp()
            }
        }

        // The page only renders uiState, and each UI event it raises goes straight to
        // processIntent.
        PresetSettingDetailPage(
            uiState = uiState,
            onNavigateUp = onNavigateUp,
            onEvent = viewModel::processIntent
        )

    }
}
