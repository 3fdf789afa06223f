/*
 * Cross-fades the device list's top app bar whenever uiMode changes. DevicePageModeContent picks
 * the bar for each mode. A remembered tap counter goes to it together with the caller's showMenu
 * and showFilter states. In NORMAL mode one callback counts taps. Once the count reaches nine,
 * each further tap either calls onRetry or sets the dialog flag. SELECTION mode shows the selected
 * count and a select-all toggle. DELETE mode shows an empty title.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.MutableIntState
import com.samsung.android.ePaper.ui.feature.device.component.SelectionModeTopAppBar
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.android.ePaper.ui.home.BleUiState
import ui.devicelist.DeviceTopAppBar
import appbar.topAppBarSimple

class DeviceTopAppBarContent(
    private val uiState: () -> DeviceUiState,
    private val isLoading: Boolean,
    private val onRetry: () -> Unit,
    private val onNavigateToPreset: (PresetViewMode) -> Unit,
    private val bleUiStateProvider: () -> BleUiState,
    private val onDeviceEvent: (ScanQrCodeRoute) -> Unit,
    private val onBleEvent: (HomeEvent) -> Unit,
    private val onAction: (DeviceListAction) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val showFilter: MutableState<Boolean>,
) {

    @Composable
    fun Content() {
        // Passed on as tapCount. It is remembered outside AnimatedContent, so the count survives
        // mode switches and goes back to 0 only when this Content leaves composition.
        val selectedIndex = remember { mutableIntStateOf(0) }

        AnimatedContent(
            targetState = uiState().uiMode,
            transitionSpec = { createContentTransform() },
            label = "device_top_app_bar_anim"
        ) { mode ->
            with(
                DevicePageModeContent(
                    uiState,
                    isLoading,
                    onRetry,
                    onNavigateToPreset,
                    bleUiStateProvider,
                    onDeviceEvent,
                    onBleEvent,
                    onAction,
                    selectedIndex,
                    showMenu,
                    showFilter
                )
            ) {
                // mode is the target for this animated slot and can differ from the current uiMode
                // while the old bar fades out. That is why the bar is chosen from mode.
                this@AnimatedContent.AnimatedModeContent(mode)
            }
        }
    }

    /**
     * The new bar fades in over 200 ms while the old one fades out over 100 ms, both at once.
     */
    private fun createContentTransform(): ContentTransform =
        fadeIn(animationSpec = tween(200)) togetherWith fadeOut(animationSpec = tween(100))
}

/**
 * Top app bar content for the device list screen.
 * Handles NORMAL, SELECTION and DELETE modes.
 */
internal class DevicePageModeContent(
    private val uiStateProvider: () -> DeviceUiState,
    private val isLoading: Boolean,
    private val onRetry: () -> Unit,
    private val onNavigateToPreset: (PresetViewMode) -> Unit,
    private val bleUiStateProvider: () -> BleUiState,
    private val onDeviceEvent: (ScanQrCodeRoute) -> Unit,
    private val onBleEvent: (HomeEvent) -> Unit,
    private val onEvent: (DeviceListAction) -> Unit,
    private val tapCount: MutableIntState,
    private val pendingFlag: MutableState<Boolean>,
    private val dialogShown: MutableState<Boolean>
) {
    /**
     * Shows the top app bar for the given mode.
     */
    @Composable
    fun AnimatedContentScope.AnimatedModeContent(
        mode: DeviceListUiMode
    ) {
        when (mode) {
            DeviceListUiMode.NORMAL -> {
                DeviceTopAppBar(
                    uiStateProvider().isConnectingDevice,
                    uiStateProvider().connectedDevices.isNotEmpty(),
                    {
                        // After nine taps, proceeds if the password was confirmed, otherwise asks for it unless isLoading is set
                        if (tapCount.intValue >= 9) {
                            // showMenu arrives here as pendingFlag. When it is true, each tap past
                            // the ninth calls onRetry and leaves the count at 9.
                            if (pendingFlag.value) {
                                onRetry()
                            } else if (!isLoading) {
                                // showFilter arrives here as dialogShown. Setting it to true is
                                // how this tap asks the caller for its dialog.
                                dialogShown.value = true
                            }
                        } else {
                            // Starting from 0, taps one to nine raise the count to 9, and the
                            // tenth tap takes the branch above. Nothing here lowers the count.
                            tapCount.intValue = tapCount.intValue + 1
                        }
                    },
                    { onNavigateToPreset(PresetViewMode.SelectForDevice()) },
                    {
                        // A QR scan needs BLE permission; without it the missing-permission dialog
                        // is requested and no navigation happens.
                        if (bleUiStateProvider().isPermissionBLEAccept) {
                            onDeviceEvent(ScanQrCodeRoute)
                        } else {
                            onBleEvent(HomeEvent.DisplayDialogMissingPermission(true))
                        }
                    },
                    onEvent
                )
            }

            DeviceListUiMode.SELECTION -> {
                // Wraps the select-all toggle's value in SelectAllDevice and sends
                // OnLeaveSelectionMode from the close callback.
                SelectionModeTopAppBar(
                    uiStateProvider().selectedDevices.size,
                    uiStateProvider().isSelectAllDevice,
                    { onEvent(DeviceListAction.SelectAllDevice(it)) },
                    { onEvent(DeviceListAction.OnLeaveSelectionMode) }
                )
            }

            DeviceListUiMode.DELETE -> {
                // The bar has no title text or actions. The way out of delete mode is the bottom
                // bar, which sends OnLeaveDeleteMode.
                topAppBarSimple(title = { })
            }
        }
    }
}
