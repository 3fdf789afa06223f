/*
 * Shows the devices in a two-column grid, lets the user toggle each one in or out of the
 * selection, and confirms with a Done button in the bottom bar. State comes in only through
 * uiStateProvider, and each user action goes out through onEvent as a SelectDeviceEvent. The page
 * keeps no selection of its own, so a tap shows only after the owner updates the state. One grid
 * scroll state is shared by the list and by a fading scroll-to-top button drawn over the bottom of
 * the same Box.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.selectDevice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import appbar.topAppBarSimple

import buttons.AppButton
import buttons.AppButtonDefaults

import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListUiMode
import com.samsung.uiComponent.components.ScrollToTopButton
import com.samsung.uiComponent.components.rememberScrollToTopButtonState
import com.samsung.uiComponent.ext.TrackListState
import com.samsung.uiComponent.ext.rememberUiCoroutineScope

import ui.devicelist.DeviceItem

import kotlinx.coroutines.launch

import theme.AppTheme

/**
 * uiStateProvider is called at each place a value is needed rather than once, so each read sees
 * the state current at that point.
 */
@Composable
fun PresetSelectDevicePage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> PresetSelectDeviceUiState,
    onEvent: (SelectDeviceEvent) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // Done stays disabled while hasSelectedDevices is false, so Apply is sent only when the state
    // reports a selection.
    Scaffold(
        modifier = modifier,
        containerColor = AppTheme.colors.background,
        topBar = {
            topAppBarSimple(
                title = { Text(text = stringResource(R.string.select_devices)) },
                onUpIconClick = onNavigateUp,
            )
        },
        bottomBar = {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp),
                colors = AppButtonDefaults.colors.copy(contentColor = Color.White),
                enabled = uiStateProvider().hasSelectedDevices,
                onClick = { onEvent(SelectDeviceEvent.Apply) },
            ) {
                Text(text = stringResource(R.string.done))
            }
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // gridState and coroutineScope are remembered across recompositions; the same
            // gridState drives the grid, the tracking call and the button's visibility.
            val gridState = rememberLazyGridState()
            val coroutineScope = rememberUiCoroutineScope()
            TrackListState(gridState, "select device:list")
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                state = gridState,
                contentPadding = PaddingValues(top = 0.dp, start = 10.dp, end = 10.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                val devices = uiStateProvider().devices
                // Keying by device id lets animateItem animate moves and keeps each item tied to
                // its device when the list changes; duplicate ids in devices make the lazy grid
                // throw.
                items(items = devices, key = { deviceInfo -> deviceInfo.id }) { deviceInfo ->
                    val isSelected = uiStateProvider().selectedDevices.contains(deviceInfo.id)
                    DeviceItem(
                        modifier = Modifier.animateItem(),
                        selected = isSelected,
                        deviceInfo = deviceInfo,
                        onClick = {
                            // A click toggles the device's selection
                            onEvent(
                                if (isSelected) {
                                    // isSelected is captured when the item composes, so with
                                    // selectedDevices = {7} a tap on device 7 sends Remove(7) and
                                    // a tap on any other device sends Add.
                                    SelectDeviceEvent.Remove(deviceInfo.id)
                                } else {
                                    SelectDeviceEvent.Add(deviceInfo.id)
                                }
                            )
                        },
                        uiMode = DeviceListUiMode.SELECTION,
                    )
                }
            }
            // The button shows only while rememberScrollToTopButtonState on gridState returns
            // true, fading in and out at the bottom center.
            AnimatedVisibility(
                visible = gridState.rememberScrollToTopButtonState(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 4.dp),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // animateScrollToItem is a suspend call, so it is launched in the remembered UI
                // scope to animate back to the first item.
                ScrollToTopButton(
                    onClick = { coroutineScope.launch { gridState.animateScrollToItem(0) } },
                )
            }
        }
    }
}
