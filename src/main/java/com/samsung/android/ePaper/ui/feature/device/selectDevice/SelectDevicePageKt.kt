/*
 * Shows a two-column grid of devices that the user picks from to post one content image, with a
 * bottom button that sends OnPostContentToScreen and is enabled only while hasSelectedDevices is
 * true. The page keeps no state of its own: it reads SelectDeviceUiState through uiStateProvider
 * where each value is needed and reports every action as a SelectDeviceEvent through onEvent.
 * Selection is toggled by sending a select or unselect event, decided by whether the device id is
 * already in selectedDevices. A long press asks for a full-screen preview that covers the scaffold
 * while isShowPreviewImage is true.
 */
package com.samsung.android.ePaper.ui.feature.device.selectDevice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListUiMode
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.imagePreview.ImagePreviewPage
import com.samsung.uiComponent.components.ScrollToTopButton
import com.samsung.uiComponent.components.rememberScrollToTopButtonState
import com.samsung.uiComponent.ext.TrackListState as TrackScroll
import com.samsung.uiComponent.ext.rememberUiCoroutineScope
import app.resources.ResourceIds
import buttons.AppButton
import buttons.appButtonColors
import kotlinx.coroutines.launch
import theme.AppTheme
import thumbnail.DynamicImage
import appbar.topAppBarSimple as SelectDeviceTopBar
import ui.devicelist.DeviceItem

@Composable
fun SelectDevicePage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> SelectDeviceUiState,
    onEvent: (SelectDeviceEvent) -> Unit,
    onNavigateUp: () -> Unit
) {
    // The caller's modifier goes to the Scaffold, not this Box. The Box stacks its children in
    // order, so the preview overlay declared after the Scaffold is drawn on top of it.
    Box(modifier = Modifier) {
        Scaffold(modifier = modifier,
            topBar = {
                SelectDeviceTopBar(
                    title = {
                        val resId = if (uiStateProvider().devices.size <= 1) {
                            // The title is singular for zero or one device and plural otherwise,
                            // so one device gives selectDevice and three give selectDevices.
                            ResourceIds.selectDevice
                        } else {
                            ResourceIds.selectDevices
                        }
                        Text(text = stringResource(resId))
                    },
                    onNavigateUp = onNavigateUp
                )
            }, bottomBar = {
                AppButton(
                    modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .padding(horizontal = 10.dp),
                    enabled = uiStateProvider().hasSelectedDevices,
                    colors = appButtonColors().copy(
                        disabledContainerColor = AppTheme.colors.buttonDisabled
                    ),
                    onClick = {
                        onEvent(SelectDeviceEvent.OnPostContentToScreen)
                    }) { Text(text = stringResource(ResourceIds.selectDeviceButtonLabel)) }
            },
            containerColor = AppTheme.colors.background
        ) { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            ) {
                // The grid, TrackScroll and the scroll-to-top button all share this one state
                // object, so the button reflects the grid's actual scroll position.
                val gridState = rememberLazyGridState()
                // The scroll-to-top click handler needs this scope because scrollToItem is a
                // suspend call and cannot run directly inside an onClick lambda.
                val scope = rememberUiCoroutineScope()
                TrackScroll(gridState, "select device:list")

                // The grid uses two fixed columns. Its 10dp side padding matches the bottom
                // button, and the 20dp bottom padding leaves room under the last row.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    state = gridState,
                    contentPadding = PaddingValues(
                        start = 10.dp, top = 0.dp, end = 10.dp, bottom = 20.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // These values are read once when the grid content is built and then shared by
                    // every item lambda below.
                    val previewImagePath = uiStateProvider().previewImagePath
                    val devices = uiStateProvider().devices
                    // Items are keyed by device id so each tile keeps its identity when the list
                    // changes, which lets animateItem animate moves. The ids must be unique,
                    // because a lazy grid rejects duplicate keys. Every item has the same null
                    // content type.
                    items(
                        count = devices.size,
                        key = { index -> devices[index].id },
                        contentType = { null }
                    ) { index ->
                        val deviceInfo = devices[index]
                        // A device counts as selected when its id is a key of the selectedDevices
                        // map. The values stored in that map are not read here.
                        val selected =
                            uiStateProvider().selectedDevices.containsKey(deviceInfo.id)
                        // Each device shows the image to be posted as its thumbnail
                        val device = deviceInfo.copy(
                            deviceContentInfo = deviceInfo.deviceContentInfo.copy(
                                deviceThumbnail = DynamicImage.ImageUrl(previewImagePath)
                            )
                        )
                        // Events carry the original deviceInfo, so the handler receives the device
                        // as listed and not the copy with the swapped thumbnail.
                        DeviceItem(
                            modifier = Modifier.animateItem(),
                            selected = selected,
                            deviceInfo = device,
                            onClick = {
                                val event = if (selected) {
                                    // If the tapped tile is already selected, the click sends an
                                    // unselect event.
                                    SelectDeviceEvent.UnSelectedDevice(deviceInfo)
                                } else {
                                    // If the tapped tile is not selected, the click sends a select
                                    // event.
                                    SelectDeviceEvent.SelectedDevice(deviceInfo)
                                }
                                onEvent(event)
                            },
                            onLongClick = {
                                onEvent(
                                    SelectDeviceEvent.ShowPreviewImage(true, deviceInfo.id)
                                )
                            },
                            uiMode = DeviceListUiMode.SELECTION,
                        )
                    }
                }
                // Whether the button is shown comes from rememberScrollToTopButtonState on the
                // grid state. The button sits at the bottom centre of the padded content area,
                // above the bottom bar.
                AnimatedVisibility(
                    visible = gridState.rememberScrollToTopButtonState(),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 4.dp),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Clicking scrolls back to the first item at once, without an animated scroll.
                    ScrollToTopButton(
                        onClick = {
                            scope.launch { gridState.scrollToItem(index = 0) }
                        },
                    )
                }
            }
        }
        // The preview enters with a 200ms fade combined with a 350ms scale-in and leaves with a
        // 250ms fade. Closing it sends ShowPreviewImage(false, null), which clears the previewed
        // device id.
        AnimatedVisibility(
            visible = uiStateProvider().isShowPreviewImage,
            enter = fadeIn(tween(durationMillis = 200)) + scaleIn(
                tween(
                    durationMillis = 350,
                    easing = CubicBezierEasing(0.22f, 0.25f, 0.0f, 1.0f)
                )
            ),
            exit = fadeOut(tween(durationMillis = 250))
        ) {
            // The preview shows the same previewImagePath used for every tile's thumbnail,
            // together with the id of the device that was long-pressed.
            ImagePreviewPage(
                deviceId = uiStateProvider().previewDeviceId,
                imagePath = uiStateProvider().previewImagePath,
                onClose = {
                    onEvent(SelectDeviceEvent.ShowPreviewImage(false, null))
                },
            )
        }
    }
}
