/*
 * Renders the device list as a two-column lazy grid: an optional full-width status header, one
 * cell per connected device, then a full-width footer. State comes from getState, which is read
 * again on each composition. User choices go back out through onAction as DeviceListAction values
 * and are not applied here. Two dialogs are shown directly from flags in that state. The delete
 * confirmation dialog is driven by two local saveable states that are handed to every grid item
 * and reset after confirm or dismiss. A scroll-to-top button, whose visibility comes from the grid
 * state, fades in over the bottom of the grid.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.device.component.NetworkStandbyOffWakeUpGuideDialog
import com.samsung.android.ePaper.ui.feature.device.component.CantWakeUpDeviceDialog
import kotlinx.coroutines.CoroutineScope
import com.samsung.uiComponent.components.rememberScrollToTopButtonState
import com.samsung.uiComponent.ext.TrackListState
import app.devicedetail.DeleteDeviceDialog

/**
 * Holds only callbacks, context and a scope. The grid position and the pending delete live in
 * remember calls inside Content, so building a new instance for the same composition slot does not
 * reset them.
 */
internal class DeviceGridContent(
    private val getState: () -> DeviceUiState,
    private val onAction: (DeviceListAction) -> Unit,
    private val onNavigation: (Any) -> Unit,
    private val onItemKey: (String, String) -> Unit,
    private val context: Context,
    private val scrollState: CoroutineScope,
) {

    /**
     * Lets callers draw the grid with call syntax, as in DeviceGridContent(...)(innerPadding).
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) = Content(innerPadding)

    @Composable
    private fun Content(innerPadding: PaddingValues) {
        Box(Modifier) {
            val gridState = rememberLazyGridState()
            TrackListState(gridState, "device:list")

            // Each dialog's visibility is read from the UI state. Dismissing one only sends the
            // matching Show...(false) action, so the dialog closes only once the state holder
            // clears the flag.
            val isShowCantWakeUpDeviceDialog = getState().isShowCantWakeUpDeviceDialog
            CantWakeUpDeviceDialog(isShowCantWakeUpDeviceDialog, { hideSheet(onAction) })
            val isShowNetworkStandbyOffGuideDialog = getState().isShowNetworkStandbyOffGuideDialog
            NetworkStandbyOffWakeUpGuideDialog(isShowNetworkStandbyOffGuideDialog, { hidePanel(onAction) })

            // Device pending deletion and visibility of its confirmation dialog
            val query = rememberSaveable { createEmptyStringState() }
            val isActive = rememberSaveable { createFalseState() }

            // The dialog shows while isActive is true. Dismiss resets both states without sending
            // anything. Confirm first sends DeleteDevice with the stored string and then resets
            // both.
            DeleteDeviceDialog(
                readBoolean(isActive),
                { clearSearchState(isActive, query) },
                { submitSearch(onAction, isActive, query) },
            )

            DeviceGridItems(innerPadding, gridState, isActive, query)

            // The button sits 4dp above the footer area. With a 56dp bottom padding it ends up
            // 60dp from the bottom. While a device is connecting the footer padding is dropped and
            // the offset is just 4dp.
            AnimatedVisibility(
                visible = gridState.rememberScrollToTopButtonState(),
                modifier = Modifier.align(Alignment.BottomCenter).padding(
                    bottom = if (!getState().isConnectingDevice) innerPadding.calculateBottomPadding() + 4.dp else 4.dp
                ),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                ScrollToItemAnimation(scrollState, gridState)(this)
            }
        }
    }

    @Composable
    private fun DeviceGridItems(
        innerPadding: PaddingValues,
        gridState: LazyGridState,
        isActive: MutableState<Boolean>,
        query: MutableState<String>,
    ) {
        // The grid is shortened by the same bottom padding and its lower corners are clipped to
        // 22dp, so items scroll out above the footer area.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .padding(bottom = innerPadding.calculateBottomPadding())
                .clip(RoundedCornerShape(bottomStart = 22.dp, bottomEnd = 22.dp))
                .fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(top = 0.dp, start = 10.dp, end = 10.dp, bottom = 20.dp),
            verticalArrangement = SpacedVerticalArrangement(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            buildDeviceGrid(isActive, query)
        }
    }

    private fun LazyGridScope.buildDeviceGrid(isActive: MutableState<Boolean>, query: MutableState<String>) {
        // The status-tag header row is added only in NORMAL mode. In any other mode the first cell
        // is a device.
        if (getState().uiMode == DeviceListUiMode.NORMAL) {
            fullSpanHeader()
        }
        val devices = getState().connectedDevices
        // Items are keyed by device id alone, so each id must be unique in the list, because
        // Compose lazy grids reject duplicate keys. The same list and both saveable states are
        // passed to every item.
        itemsIndexed(devices, key = { index, device -> deviceItemKey(index, device) }) { index, device ->
            DeviceGridItemContent(devices, getState, onAction, onNavigation, query, isActive, onItemKey)(this, index)
        }
        // The footer is always the last cell, even when the device list is empty.
        fullSpanItem()
    }

    private fun LazyGridScope.fullSpanHeader() {
        // A span of 2 matches GridCells.Fixed(2), so the header fills a whole row. Its fixed key
        // must not equal any device id.
        item(key = "device_status_tags", span = { GridItemSpan(2) }) {
            with(DeviceGroupLazyRowContent(getState)) { Content() }
        }
    }

    private fun LazyGridScope.fullSpanItem() {
        item(span = { GridItemSpan(2) }) {
            DeviceFooterItem(context)(this)
        }
    }

    private fun deviceItemKey(index: Int, deviceInfo: DeviceInfo): Any = deviceInfo.id

    private fun createFalseState(): MutableState<Boolean> = mutableStateOf(false)

    private fun createEmptyStringState(): MutableState<String> = mutableStateOf("")

    private fun readBoolean(state: MutableState<Boolean>): Boolean = state.value

    private fun writeBoolean(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    private fun readString(state: MutableState<String>): String = state.value

    private fun writeString(state: MutableState<String>, value: String) {
        state.value = value
    }

    /**
     * Closes the delete dialog and forgets the stored string without dispatching any action.
     */
    private fun clearSearchState(active: MutableState<Boolean>, query: MutableState<String>) {
        writeBoolean(active, false)
        writeString(query, "")
    }

    /**
     * The string is read before it is cleared. Reversing the order would send DeleteDevice with an
     * empty string.
     */
    private fun submitSearch(onAction: (DeviceListAction) -> Unit, active: MutableState<Boolean>, query: MutableState<String>) {
        onAction(DeviceListAction.DeleteDevice(readString(query)))
        writeBoolean(active, false)
        writeString(query, "")
    }

    /**
     * The dialog is never closed locally; the state holder must clear the flag after this action
     * arrives.
     */
    private fun hidePanel(onAction: (DeviceListAction) -> Unit) {
        onAction(DeviceListAction.ShowNetworkStandbyOffGuideDialog(false))
    }

    private fun hideSheet(onAction: (DeviceListAction) -> Unit) {
        onAction(DeviceListAction.ShowCantWakeUpDeviceDialog(false))
    }

}
