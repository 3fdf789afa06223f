/*
 * Builds the device list screen: it hosts the factory-menu password dialog and the
 * found-new-device popup, then puts the list body inside a snackbar controller and a device
 * background. State arrives through provider lambdas, which are read during composition, so what
 * is shown follows the latest state. The dialog flag, the password flag, the snackbar host and a
 * coroutine scope are created here. They are handed to DeviceListBackgroundContent, so the body
 * and the dialogs share the same state objects.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanQrCodeRoute
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.android.ePaper.ui.home.BleUiState
import androidx.compose.runtime.rememberCoroutineScope
import com.samsung.core_ui.widgets.snackbar.LocalSnackbarController
import com.samsung.core_ui.widgets.snackbar.ProvideSnackbarController
import com.samsung.core_ui.widgets.snackbar.SnackbarMessageHandler
import ui.devicelist.deviceBackground
import ui.devicelist.FoundNewDeviceDialog
import app.devicedetail.FactoryMenuPassDialog
import logging.AppLogger as Logger

@Composable
fun DevicePage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> DeviceUiState,
    bleUiStateProvider: () -> BleUiState,
    onEvent: (DeviceListAction) -> Unit,
    onBleEvent: (HomeEvent) -> Unit,
    onNavigateToDeviceDetail: (Any) -> Unit,
    onRetry: () -> Unit = { },
    isDevModeEnabled: Boolean = false,
    onDeviceEvent: (ScanQrCodeRoute) -> Unit = {},
    onNavigationEvent: (MainOOBERoute) -> Unit = {},
    onStrings: (String, String) -> Unit = { _, _ -> },
    onNavigateToPreset: (PresetViewMode) -> Unit,
    onDismissSnackBar: () -> Unit,
) {
    // The dialog and the list body share this one State object; dismissing the dialog sets it back
    // to false.
    val isDialogShown = remember { mutableStateOf(false) }
    // Set once the factory menu password has been confirmed (with dev mode on, it was on an earlier run)
    val isPendingFlag = remember { mutableStateOf(isDevModeEnabled) }

    // The scope is tied to this composition and is cancelled when the page leaves it; the list
    // body gets it as screenConfig.
    val screenConfig = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    val context: Context = LocalContext.current

    FactoryMenuPassDialog(
        isVisible = isDialogShown.value,
        onDismissRequest = { isDialogShown.value = false },
        onPasswordPass = {
            isPendingFlag.value = true
            onRetry()
        }
    )

    // Runs on every recomposition and reads the BLE provider twice.
    Logger.d(
        "FoundNewDeviceDialog isScanning: " + bleUiStateProvider().isScanning + " device: " +
            bleUiStateProvider().currentDevicePopup
    )
    // The popup is visible only while isScanning is true, whatever currentDevicePopup holds.
    FoundNewDeviceDialog(
        device = bleUiStateProvider().currentDevicePopup,
        visible = bleUiStateProvider().isScanning,
        onNavigate = onNavigationEvent,
        onHomeEvent = onBleEvent
    )

    // This call makes a second scope, separate from screenConfig.
    ProvideSnackbarController(snackBarHostState, rememberCoroutineScope()) {
        val snackBarController = LocalSnackbarController.current
        SnackbarMessageHandler(uiStateProvider().snackbarMessage, onDismissSnackBar)
        // isSelected is true when connectedDevices is empty; one connected device gives false.
        deviceBackground(isSelected = uiStateProvider().connectedDevices.isEmpty()) {
            // isDevModeEnabled is passed as isLoading, and Content gets the background lambda's
            // receiver.
            DeviceListBackgroundContent(
                modifier = modifier,
                uiStateProvider = uiStateProvider,
                isLoading = isDevModeEnabled,
                onRetry = onRetry,
                onNavigateToPreset = onNavigateToPreset,
                bleUiStateProvider = bleUiStateProvider,
                onDeviceEvent = onDeviceEvent,
                onBleEvent = onBleEvent,
                onEvent = onEvent,
                isPendingFlag = isPendingFlag,
                isDialogShown = isDialogShown,
                snackBarHostState = snackBarHostState,
                context = context,
                snackBarController = snackBarController,
                onNavigateToDeviceDetail = onNavigateToDeviceDetail,
                onStrings = onStrings,
                screenConfig = screenConfig
            ).Content(this)
        }
    }
}
