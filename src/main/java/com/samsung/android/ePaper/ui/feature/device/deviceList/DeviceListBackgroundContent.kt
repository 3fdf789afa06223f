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
import androidx.compose.foundation.layout.w_2
import androidx.compose.material3.Scaffold
import androidx.compose.material3.x3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.M0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.samsung.android.ePaper.ui.home.BleUiState
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.core_ui.widgets.snackbar.SnackbarController
import com.samsung.uiComponent.ext.PermissionRequester
import n4.PermissionMissingDialog

/**
 * Holds the device list screen's state providers and callbacks. Content() only passes them on and
 * never keeps state of its own.
 */
class DeviceListBackgroundContent(
    private val modifier: Modifier,
    private val uiStateProvider: () -> DeviceUiState,
    private val isNormalMode: Boolean,
    private val onBack: () -> Unit,
    private val onItemClick: (HomeEvent) -> Unit,
    private val bleUiStateProvider: () -> BleUiState,
    private val onSelectItem: (Any?) -> Unit,
    private val onHomeEvent: (HomeEvent) -> Unit,
    private val onNavigateToDetail: (Any?) -> Unit,
    private val showSnackbar: M0_2<Boolean>,
    private val showCantWakeUp: M0_2<Boolean>,
    private val snackbarHostState: x3_2,
    private val context: Context,
    private val snackbarController: SnackbarController,
    private val onDeviceContentEvent: (Any?) -> Unit,
    private val contentSlot: @Composable () -> Unit,
    private val permissionRequester: PermissionRequester,
) {
    /**
     * The permission dialog and the loading switch read the providers at composition time, so they
     * show the state current at that moment.
     */
    @Composable
    fun Content(deviceBackground: w_2) {
        val containerColor = Color.b.h()

        Scaffold(
            modifier = modifier,
            topBar = {
                DeviceTopAppBarContent(
                    uiStateProvider,
                    isNormalMode,
                    onBack,
                    onItemClick,
                    bleUiStateProvider,
                    onSelectItem,
                    onHomeEvent,
                    onNavigateToDetail,
                    showSnackbar,
                    showCantWakeUp,
                )
            },
            snackbarHost = { DeviceAppBarNavIcon(snackbarHostState) },
            containerColor = containerColor,
            content = { innerPadding ->
                val permissions =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The nearby-devices permission group exists only from Android 12 (API
                        // 31). Bluetooth scanning there needs this runtime grant.
                        listOf("android.permission-group.NEARBY_DEVICES")
                    } else {
                        // Below Android 12 there is no such group, so the dialog gets no
                        // permissions to list.
                        emptyList()
                    }

                val isMissingPermission = bleUiStateProvider().isDisplayDialogMissingPermission

                val handleConfirm = remember(context, onHomeEvent) { { openAppSettings(context, onHomeEvent) } }
                val handleCancel = remember(onHomeEvent) { { dismissPermissionPrompt(onHomeEvent) } }

                PermissionMissingDialog(
                    needShowDialog = isMissingPermission,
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
                        isLoading = isLoading,
                        uiStateProvider = uiStateProvider,
                        innerPadding = innerPadding,
                        bleUiStateProvider = bleUiStateProvider,
                        onSelectItem = onSelectItem,
                        onHomeEvent = onHomeEvent,
                        context = context,
                        onNavigateToDetailPage = onNavigateToDetail,
                        snackbarController = snackbarController,
                        onDeviceContentEvent = onDeviceContentEvent,
                        contentSlot = contentSlot,
                        permissionRequester = permissionRequester,
                    )
                }
            },
        )
    }

    /**
     * The same fade runs both ways, loading to list and list to loading, so the two cross-fade.
     */
    private fun createContentTransform(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }

    private fun openAppSettings(
        context: Context,
        onEvent: (HomeEvent) -> Unit,
    ) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI with this app's own package name opens this app's details page in system
        // Settings.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
        // The dialog flag is cleared only after startActivity returns. If no activity handles the
        // intent, startActivity throws and the dialog stays up.
        onEvent(HomeEvent.DisplayDialogMissingPermission(false))
    }

    /**
     * Cancel clears the same flag as confirm, so the dialog closes either way.
     */
    private fun dismissPermissionPrompt(onEvent: (HomeEvent) -> Unit) {
        onEvent(HomeEvent.DisplayDialogMissingPermission(false))
    }
}
