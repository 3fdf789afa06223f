package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.samsung.android.ePaper.ui.feature.device.component.SelectionModeTopAppBar
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute
import com.samsung.android.ePaper.ui.home.BleCommand
import com.samsung.android.ePaper.ui.home.BleUiState
import ui.devicelist.DeviceTopAppBar
import topbar.EpdTopAppBar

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
    private val onBleEvent: (BleCommand) -> Unit,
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
                // Arguments are positional: the three lambdas are the tap handler, the preset
                // action and the scan action, in that order, so reordering them swaps behaviour.
                DeviceTopAppBar(
                    uiStateProvider().isConnecting,
                    uiStateProvider().devices.isEmpty(),
                    {
                        // After nine taps, proceeds if the password was confirmed, otherwise asks for it unless isLoading is set
                        if (tapCount.intValue >= 9) {
                            // tapCount stops at 9 and is never reset here, so the tenth tap and
                            // every later one reach this branch.
                            if (pendingFlag.value) {
                                // Each further tap retries again for as long as the flag stays
                                // set.
                                onRetry()
                            } else if (!isLoading) {
                                // While loading, the tap does nothing.
                                dialogShown.value = true
                            }
                        } else {
                            tapCount.intValue = tapCount.intValue + 1
                        }
                    },
                    { onNavigateToPreset(PresetViewMode.Presets()) },
                    {
                        // A QR scan needs Bluetooth; when it is off, enabling it is requested and
                        // no navigation happens.
                        if (bleUiStateProvider().isBluetoothEnabled) {
                            onDeviceEvent(ScanQrCodeRoute)
                        } else {
                            onBleEvent(BleCommand.RequestBluetooth(true))
                        }
                    },
                    onEvent
                )
            }

            DeviceListUiMode.SELECTION -> {
                SelectionModeTopAppBar(
                    uiStateProvider().selectedDevices.size,
                    uiStateProvider().isAllSelected,
                    { onEvent(DeviceListAction.SelectAll(it)) },
                    { onEvent(DeviceListAction.CancelSelection) }
                )
            }

            DeviceListUiMode.DELETE -> {
                // Delete mode shows an empty title with no actions.
                EpdTopAppBar(title = { })
            }
        }
    }
}
