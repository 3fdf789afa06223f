/*
 * Registers the device-detail destination in a navigation graph. It creates the view model and
 * reads any slideshow interval or sleep time that child screens handed back through the back stack
 * entry. Changed values go to the view model as setting-update intents. One-shot actions from the
 * view model's effect flow become typed route objects, and each is passed to the matching
 * caller-supplied callback, so the graph owner decides how each route is opened. The page reads
 * state through a provider lambda and sends user events straight to processIntent.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.dropUnlessResumed
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import androidx.compose.runtime.State
import app.settings.action.SleepAction
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailAction
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailUiState
import settings.UsbPlayerSetting
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailPage
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailViewModel
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.navigation.DeviceSettingRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceAutoSleepTime.navigation.EditAutoSleepTimeRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.deviceSlideShowInterval.navigation.DeviceSlideShowIntervalRoute
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin.navigation.ChangePinRoute
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetSettingRoute
import com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.navigation.FactoryMenuRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.CanvasEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.ImageEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.navigation.PlaylistEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule.navigation.ScheduleEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation.SelectContentToPostRoute
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getSavedValue

/**
 * Every navigation callback takes Any, so the caller receives a route object built here; which
 * destination a route belongs to follows from the callback it is passed to.
 */
fun NavGraphBuilder.deviceDetailScreen(
    onNavigateUp: () -> Unit,
    onNavigateToSelectContentToPost: (Any) -> Unit,
    onNavigateToEditAutoSleepTime: (Any) -> Unit,
    onNavigateToPresetSetting: (Any) -> Unit,
    onNavigateToDeviceSlideShowInterval: (Any) -> Unit,
    onNavigateToChangePin: (Any) -> Unit,
    onNavigateToDeviceSetting: (Any) -> Unit,
    onNavigateToFactoryMenu: (Any) -> Unit,
    onReplaceToPlaylistEditorScreen: (Any) -> Unit,
    onReplaceToScheduleDetailScreen: (Any) -> Unit,
    onReplaceToImageEditorScreen: (Any) -> Unit,
    onReplaceToCanvasEditorScreen: (Any) -> Unit,
    onNavigateToStartSetup: (Any) -> Unit
) {
    // The route's deviceId is not read here; hiltViewModel gives a view model scoped to this back
    // stack entry.
    composable<DeviceDetailRoute> { backStackEntry ->

        val newInterval = backStackEntry.getSavedValue<Long>("INTERVAL_KEY")
        // Both values are read under fixed keys, so the interval and auto-sleep screens must store
        // their results under these same keys for them to be picked up.
        val newSleepTime: Long? = backStackEntry.getSavedValue<Long>("SLEEP_TIME_KEY")
        val viewModel: DeviceDetailViewModel = hiltViewModel()
        // state is kept as a State rather than its value, so the sync helpers read the UI state
        // current when they run, not a snapshot from an earlier composition.
        val state = viewModel.stateFlowView.collectAsStateWithLifecycle()

        // Keyed on the value, this effect runs on first composition and again only when a
        // different interval arrives, so recomposition alone never resends it.
        LaunchedEffect(newInterval) {
            IntervalSyncEffect(
                newInterval = newInterval,
                viewModel = viewModel,
                state = state
            )
        }

        // Same keying as the interval: handing back the same sleep time again does not retrigger
        // the update.
        LaunchedEffect(newSleepTime) {
            SleepTimeSyncEffect(
                newSleepTime = newSleepTime,
                viewModel = viewModel,
                state = state
            )
        }

        // Each action from effectFlow is matched to one route; PresetSettingRoute gets only the
        // ids of the action's devices, and SelectContentToPostRoute a one-element list holding
        // this device's id.
        LaunchedEffectAndCollect(viewModel.effectFlow) { action ->
            when (action) {
                is DeviceDetailAction.NavigateToPreset -> onNavigateToPresetSetting(
                    PresetSettingRoute(
                        viewMode = action.viewMode,
                        selectDevices = action.devices.map { it.id },
                    )
                )

                is DeviceDetailAction.NavigateToDeviceSettings -> onNavigateToDeviceSetting(
                    DeviceSettingRoute(deviceId = action.deviceId)
                )

                is DeviceDetailAction.StartEditContent -> {
                    // Each content type opens its own editor with the action's contentId; for
                    // playlists the same id is passed as playlistId.
                    when (action.contentType) {
                        ContentType.ImageContent -> {
                            onReplaceToImageEditorScreen(ImageEditorRoute(action.contentId))
                        }

                        ContentType.CanvasContent -> {
                            onReplaceToCanvasEditorScreen(
                                CanvasEditorRoute(contentId = action.contentId)
                            )
                        }

                        ContentType.PlaylistContent -> {
                            onReplaceToPlaylistEditorScreen(PlaylistEditorRoute(playlistId = action.contentId))
                        }

                        ContentType.ScheduleContent -> {
                            onReplaceToScheduleDetailScreen(
                                ScheduleEditorRoute(contentId = action.contentId)
                            )
                        }
                    }
                }

                is DeviceDetailAction.NavigateToSelectContent -> onNavigateToSelectContentToPost(
                    SelectContentToPostRoute(listOf(action.device.id))
                )

                is DeviceDetailAction.NavigateToOOBE -> {
                    onNavigateToStartSetup(
                        MainOOBERoute(
                            idDeviceForStartSetup = action.idDevice
                        )
                    )
                }

                is DeviceDetailAction.NavigateToInterval -> onNavigateToDeviceSlideShowInterval(
                    DeviceSlideShowIntervalRoute(action.initInterval)
                )

                is DeviceDetailAction.NavigateToEditAutoSleepTime -> onNavigateToEditAutoSleepTime(
                    EditAutoSleepTimeRoute(
                        id = action.deviceId,
                        initInterval = action.initSleepTime
                    )
                )

                is DeviceDetailAction.NavigateToChangePin -> onNavigateToChangePin(
                    ChangePinRoute(action.deviceId)
                )

                // No screen of this host shows the network or device info on its own.
                else -> Unit

            }
        }

        // dropUnlessResumed ignores back taps unless the entry is resumed, so a tap during a
        // transition cannot navigate up twice. Tapping the snackbar first turns developer mode on
        // in the view model, then opens the factory menu for that device.
        DeviceDetailPage(
            uiStateProvider = state::value,
            onNavigateUp = dropUnlessResumed { onNavigateUp() },
            onSnackbarMessage = { deviceId ->
                viewModel.setDevModeEnabled(true)
                onNavigateToFactoryMenu(FactoryMenuRoute(deviceId))
            },
            onContentAction = {},
            isEnabled = viewModel.isDevModeEnabled(),
            onEvent = viewModel::processIntent,
            onDismissSnackBar = viewModel::clearMessage,
        )
    }
}

/**
 * An interval handed back by the slideshow-interval screen is sent to the display when it differs
 * from the one the USB player holds; null (nothing handed back) does nothing.
 */
private fun IntervalSyncEffect(
    newInterval: Long?,
    viewModel: DeviceDetailViewModel,
    state: State<DeviceDetailUiState>,
) {
    if (newInterval == null) return
    // If the USB player is null, the comparison is against null, so any non-null interval is sent.
    // For example, 10 against a stored 10 sends nothing, while 15 against 10 sends
    // SlideShowIntervalSetting(15).
    if (newInterval != state.value.deviceInfoDetail.contentPlayerDetail.usbPlayer?.contentInterval) {
        viewModel.processIntent(
            DeviceDetailIntent.OnDeviceSettingUpdate(UsbPlayerSetting.SlideShowIntervalSetting(newInterval))
        )
    }
}

/**
 * A sleep time (minutes) handed back by the auto-sleep screen is sent to the display when it
 * differs from the stored one; a value of the fixed list is sent as that entry, any other as a
 * custom time.
 */
private fun SleepTimeSyncEffect(
    newSleepTime: Long?,
    viewModel: DeviceDetailViewModel,
    state: State<DeviceDetailUiState>,
) {
    if (newSleepTime == null) return
    if (newSleepTime != state.value.deviceInfoDetail.deviceSetting.autoSleepTime) {
        // Example: 30 is handed back while 60 is stored. If an entry of SleepTime.getAll() has
        // minutes 30, that entry is sent; otherwise CustomSleepTime(30) is. If several entries
        // match, firstOrNull takes the first.
        val sleepTime = SleepTime.getAll().firstOrNull { it.minutes == newSleepTime }
            ?: SleepTime.CustomSleepTime(newSleepTime)
        viewModel.processIntent(DeviceDetailIntent.OnDeviceSettingUpdate(SleepAction.AutoSleepSetting(sleepTime)))
    }
}
