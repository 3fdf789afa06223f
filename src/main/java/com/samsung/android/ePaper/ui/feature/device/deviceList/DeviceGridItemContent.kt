/*
 * Builds one device cell of the lazy grid and wires its callbacks from the current UI mode and the
 * device status. The state is read through the uiState lambda on each access, so every
 * recomposition sees current values. Taps become DeviceListAction values sent to onAction or ids
 * passed to onDeviceClick. Delete mode writes to two MutableState holders shared with the caller.
 * The assembled values then go to the shared DeviceItem drawing function.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction.OnActivateSelectionMode
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction.OnDevicePowerOffClick
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction.OnNetworkStandbyOffWakeup
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction.SelectedDevice
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction.WakeUpDevice
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import app.device.DeviceStatus
import ui.devicelist.DeviceItem as drawDeviceItem

internal class DeviceGridItemContent(
    private val devices: List<DeviceInfo>,
    private val uiState: () -> DeviceUiState,
    private val onAction: (DeviceListAction) -> Unit,
    private val onDeviceClick: (String) -> Unit,
    private val selectedIdState: MutableState<String>,
    private val showSheetState: MutableState<Boolean>,
    private val content: (String, String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside devices throws here, so the caller must bound the grid by this same
        // list.
        val device = devices[index]

        // A device shows as selected only while selection mode is on; a stale entry in
        // selectedDevices outside that mode is ignored.
        val isSelected = uiState().selectedDevices.containsKey(device.id)&&uiState().isSelectionMode

        val eventsCutter = LocalMultipleEventsCutter.current
        val isGridEnabled = uiState().isEnableDiagnostic
        val isNormalMode = uiState().isNormalMode

        // The start button acts by status: a standby-on device is woken by ip, index and Wi-Fi
        // MAC, a standby-off one by index only, and a powered-on one is powered off. Any other
        // status does nothing.
        val onClickStart = {
            when (device.deviceStatus) {
                DeviceStatus.NetworkStandbyOn-> {
                    onAction(WakeUpDevice(device.ip, index, device.wifiMacAddress))
                }

                DeviceStatus.NetworkStandbyOff -> {
                    onAction(OnNetworkStandbyOffWakeup(index))
                }
                DeviceStatus.PowerOn-> {
                    onAction(OnDevicePowerOffClick(device))
                }
                else -> {
                }
            }
        }
        // Null leaves the item with no tap handler, as in delete mode.
        val onClickItem: (() -> Unit)? =
            when (uiState().uiMode) {
                DeviceListUiMode.DELETE -> null
                DeviceListUiMode.SELECTION -> DeviceClickAction(onAction, isSelected, device)
                DeviceListUiMode.NORMAL -> {
                    {
                        when (device.deviceStatus) {
                            // A standby-off device opens directly by id without passing through
                            // the events cutter.
                            DeviceStatus.NetworkStandbyOff -> {
                                onDeviceClick(device.id)
                            }
                            // Taps on a powered-off device are swallowed in normal mode.
                            DeviceStatus.PowerOff -> {
                            }
                            else -> {
                                // Any other status goes through the events cutter from the
                                // composition, wrapped as a DeviceMenuAction.
                                eventsCutter.processEvent(DeviceMenuAction(onDeviceClick, device))
                            }
                        }
                    }
                }
            }
        // Long press exists only in normal mode. It first switches to selection mode and then
        // marks this device, so the pressed item starts out selected.
        val onLongClickItem: (() -> Unit)? = if (isNormalMode) {
            {
                onAction(OnActivateSelectionMode)
                onAction(SelectedDevice(device))
            }
        } else {
            null
        }

        // Stores this device's id and opens the sheet through state shared with the caller, so the
        // sheet knows which device it targets.
        val onDeleteMode = {
            selectedIdState.value = device.id
            showSheetState.value = true
        }
       // The first three values go by position, so their order must match DeviceItem's parameters.
       drawDeviceItem(
           modifier = with(scope) { Modifier.animateItem() },
            isSelected,
            device,
           isGridEnabled,
           onClickStart,
           onDeleteMode,
           onClickItem,
           onLongClickItem,
           content,
           uiMode=uiState().uiMode
        )
    }
}
