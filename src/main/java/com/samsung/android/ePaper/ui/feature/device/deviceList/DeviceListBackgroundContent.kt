/*
 * Builds the device-list screen as a Material 3 Scaffold: a top bar drawn by
 * DeviceTopAppBarContent, a snackbar host, and a body that shows a missing-permission dialog above
 * an animated switch between loading and loaded content drawn by DeviceListSwitcher. State is read
 * through provider lambdas during composition, and the callbacks are passed down to the child
 * content classes. The dialog's visibility comes from the BLE UI state. Both of its buttons close
 * it by sending DisplayDialogMissingPermission(false); confirm first opens this app's system
 * settings page.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.samsung.android.ePaper.ui.home.BleUiState
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.core_ui.widgets.snackbar.SnackbarController
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute
import kotlinx.coroutines.CoroutineScope
import theme.EPaperTheme
import n4.PermissionMissingDialog

/**
 * Holds the callbacks and shared state for the screen; isPendingFlag and isDialogShown are
 * MutableState objects handed to the top bar, so writes made there are seen by whoever else holds
 * the same objects.
 */
class DeviceListBackgroundContent(
    private val modifier: Modifier,
    private val uiStateProvider: () -> DeviceUiState,
    private val isLoading: Boolean,
    private val onRetry: () -> Unit,
    private val onNavigateToPreset: (PresetViewMode) -> Unit,
    private val bleUiStateProvider: () -> BleUiState,
    private val onDeviceEvent: (ScanQrCodeRoute) -> Unit,
    private val onBleEvent: (HomeEvent) -> Unit,
    private val onEvent: (DeviceListAction) -> Unit,
    private val isPendingFlag: MutableState<Boolean>,
    private val isDialogShown: MutableState<Boolean>,
    private val snackBarHostState: SnackbarHostState,
    private val context: Context,
    private val snackBarController: SnackbarController,
    private val onNavigateToDeviceDetail: (Any) -> Unit,
    private val onStrings: (String, String) -> Unit,
    private val screenConfig: CoroutineScope,
) {
    /**
     * Reads uiStateProvider and bleUiStateProvider during composition, so the dialog and the
     * loading switch follow the latest state each time this recomposes.
     */
    @Composable
    fun Content(deviceBackground: BoxScope) {
        // The theme's low surface-container color is read once here and used as the Scaffold
        // background.
        val containerColor = EPaperTheme.colorScheme.surfaceContainerLow

        Scaffold(
            modifier = modifier,
            topBar = {
                DeviceTopAppBarContent(
                    uiStateProvider,
                    isLoading,
                    onRetry,
                    onNavigateToPreset,
                    bleUiStateProvider,
                    onDeviceEvent,
                    onBleEvent,
                    onEvent,
                    isPendingFlag,
                    isDialogShown,
                ).Content()
            },
            snackbarHost = { DeviceSnackbarHostContent(snackBarHostState).Content() },
            containerColor = containerColor,
            content = { innerPadding ->
                val permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android 12 (API 31) onward, the dialog is given the nearby-devices
                        // permission group that Bluetooth scanning relies on at that level.
                        listOf("android.permission-group.NEARBY_DEVICES")
                    } else {
                        // Below API 31 no permission names are passed, though the dialog still
                        // follows the BLE state's visibility flag.
                        emptyList()
                    }

                val isMissingPermission = bleUiStateProvider().isDisplayDialogMissingPermission

                val handleConfirm = remember(context, onBleEvent) { { openAppSettings(context, onBleEvent) } }
                val handleCancel = remember(onBleEvent) { { dismissPermissionPrompt(onBleEvent) } }

                PermissionMissingDialog(
                    visible = isMissingPermission,
                    permissions = permissions,
                    onConfirm = handleConfirm,
                    onCancel = handleCancel,
                )

                AnimatedContent(
                    uiStateProvider().isLoading,
                    transitionSpec = { createContentTransform(this) },
                    label = "",
                ) { isLoading ->
                    DeviceListSwitcher(
                        uiStateProvider,
                        innerPadding,
                        bleUiStateProvider,
                        onDeviceEvent,
                        onBleEvent,
                        context,
                        onEvent,
                        snackBarController,
                        onNavigateToDeviceDetail,
                        onStrings,
                        screenConfig,
                    )(this, isLoading)
                }
            },
        )
    }

    /**
     * Each switch of the loading flag fades the new content in while the old content fades out at
     * the same time.
     */
    private fun createContentTransform(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }

    /**
     * Opens the system app-details screen for this package and then hides the dialog, so it does
     * not come back when the user returns.
     */
    private fun openAppSettings(
        context: Context,
        onEvent: (HomeEvent) -> Unit,
    ) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a URI of the form package:<packageName>, which the app-details settings action
        // uses to pick this app.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
        onEvent(HomeEvent.DisplayDialogMissingPermission(false))
    }

    /**
     * Cancel only clears the dialog flag; it does not start any settings screen.
     */
    private fun dismissPermissionPrompt(onEvent: (HomeEvent) -> Unit) {
        onEvent(HomeEvent.DisplayDialogMissingPermission(false))
    }
}
