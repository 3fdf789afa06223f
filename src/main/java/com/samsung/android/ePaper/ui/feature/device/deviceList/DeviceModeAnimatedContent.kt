/*
 * Shows the bottom controls for the device list's mode: the action button group in SELECTION mode
 * and the selection bar in DELETE mode. Each block slides in from the right and fades out.
 * Visibility comes from uiMode on every recomposition, so the two blocks overlap only while one is
 * still animating out.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.Composable
import com.samsung.core_ui.widgets.snackbar.SnackbarController

class DeviceModeAnimatedContent(
    private val uiState: () -> DeviceUiState,
    private val onAction: (DeviceListAction) -> Unit,
    private val snackbarController: SnackbarController,
    private val context: Context,
) {
    @Composable
    fun Content() {
        // An initialOffsetX of fullWidth starts the content one full width to the right, so it
        // slides in from off-screen.
        AnimatedVisibility(
            visible = uiState().uiMode == DeviceListUiMode.SELECTION,
            enter = slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth },
            ),
            exit = fadeOut()
        ) {
            with(
                DeviceControlVisibilityContent(
                    uiState = uiState,
                    onAction = onAction,
                    context = context,
                    snackbarController = snackbarController
                )
            ) {
                this@AnimatedVisibility.Content()
            }
        }

        AnimatedVisibility(
            visible = uiState().uiMode == DeviceListUiMode.DELETE,
            enter = slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth },
            ),
            exit = fadeOut()
        ) {
            with(DeviceSelectionBarContent(onAction = onAction)) {
                this@AnimatedVisibility.Content()
            }
        }
    }
}
