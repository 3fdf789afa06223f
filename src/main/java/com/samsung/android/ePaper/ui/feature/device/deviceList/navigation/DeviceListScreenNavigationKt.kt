/*
 * Registers the device list destination in a navigation graph and connects two Hilt view models,
 * one for the device list and one for BLE, to the DevicePage UI. Each time the screen starts, it
 * checks BLE permissions, asks for them or for Bluetooth to be switched on, and then marks
 * permission as accepted and starts finding devices. When the screen stops, it sends a stop-scan
 * event. One-time effects from both view models open other screens or show a database error
 * dialog, and the back key first leaves selection or delete mode.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList.navigation

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.samsung.android.ePaper.data.local.device.DeviceEntity
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListAction
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListEvent
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListUiMode
import com.samsung.android.ePaper.ui.feature.device.deviceList.DevicePage
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceViewModel
import com.samsung.android.ePaper.ui.feature.device.presets.navigation.PresetViewMode
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.navigation.DevMenuRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticGraph
import com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost.navigation.SelectContentToPostRoute
import com.samsung.android.ePaper.ui.feature.oobe.ble.BleAuth
import com.samsung.android.ePaper.ui.home.BleViewModel
import com.samsung.android.ePaper.ui.home.HomeEffect
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.getCurrentActivity
import com.samsung.android.ePaper.util.extension.getSavedValue
import com.samsung.base.ext.restartApp
import ui.devicelist.DBErrorDialog
import logging.AppLogger as Logger

/**
 * Navigation happens only through these callbacks, so this function maps UI events and effects
 * onto them and holds no navigation state of its own.
 */
fun NavGraphBuilder.deviceListScreen(
    onNavigateToDeviceDetail: (deviceId: Any) -> Unit,
    onNavigateToPreset: (viewMode: PresetViewMode, selectedDevices: List<DeviceEntity>) -> Unit,
    onNavigateToSelectContentToPost: (part: SelectContentToPostRoute) -> Unit,
    onNavigateToDevMenu: (devMenuRoute: DevMenuRoute) -> Unit,
    onNavigateToDiagnostic: (route: Any) -> Unit,
    onNavigatorToScanQr: (route: Any) -> Unit,
    onNavigateToMainOOBEScreen: (route: Any) -> Unit,
    requestHideAndShowBottomBar: (open: Boolean) -> Unit
){
    composable<DeviceListRoute> { backStackEntry ->
        val viewModel: DeviceViewModel = hiltViewModel()
        // Both view models come from hiltViewModel inside this destination, so they are tied to
        // this back stack entry and shared by everything below.
        val bleViewModel: BleViewModel = hiltViewModel()
        val deviceListState by viewModel.uiState.collectAsStateWithLifecycle()
        val homeState by bleViewModel.uiState.collectAsStateWithLifecycle()

        val activity = getCurrentActivity()
        val context = LocalContext.current

        // Reads the value stored under "IS_ADD_DEVICE" on the back stack entry; it is null when
        // nothing was stored, and only an exact true triggers a refresh.
        val isAddDeviceState = backStackEntry.getSavedValue<Boolean>("IS_ADD_DEVICE")

        // Keyed on the saved value, so the refresh runs again only when that value changes, not on
        // every recomposition.
        LaunchedEffect(isAddDeviceState) {
            Logger.d("isAddDevice: $isAddDeviceState")
            if (isAddDeviceState == true) {
                viewModel.processIntent(DeviceListAction.RefreshConnection)
            }
        }

        // rememberSaveable keeps the dialog open across configuration changes; the BLE view
        // model's ShowClearDatabaseDialog effect opens it.
        var showClearDatabaseDialog by rememberSaveable { mutableStateOf(false) }

        // Confirming wipes the local database and restarts the app
        DBErrorDialog(
            showClearDatabaseDialog,
            { showClearDatabaseDialog = false },
            {
                context.deleteDatabase("epaperdb.db")
                activity.restartApp()
            }
        )

        // Does something only while the BLE state says permission is not yet accepted: it then
        // marks it accepted and sends FindNewDevice. When it is already accepted, the call does
        // nothing.
        fun requestOpenBluetooth() {
            if (!homeState.isPermissionBLEAccept) {
                bleViewModel.processIntent(HomeEvent.PermissionAccept(true))
                bleViewModel.processIntent(HomeEvent.FindNewDevice)
            }
        }

        // Only RESULT_OK moves on to the scan; if the user declines enabling Bluetooth, no event
        // is sent.
        val enableBluetoothLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) requestOpenBluetooth()
        }

        val permissionsLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            Logger.i("permissionLauncher entry")
            // A permission whose key is missing from the result counts as denied. Below Android S
            // the result is ignored. Example: on API 33 with {A: true, B: false}, allGranted is
            // false, so PermissionAccept(false) is sent.
            val allGranted = BleAuth.permissions().all { result[it] == true }
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S || allGranted) {
                // Even with permissions granted, Bluetooth must be on; otherwise the system enable
                // dialog opens, and its result comes back through enableBluetoothLauncher.
                if (!bleViewModel.isBleEnabled()) {
                    enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                } else {
                    bleViewModel.processIntent(HomeEvent.PermissionAccept(true))
                    requestOpenBluetooth()
                }
            } else {
                bleViewModel.processIntent(HomeEvent.PermissionAccept(false))
            }
        }

        // --- Configure and Start BLE Discovery on Start ---
        LifecycleStartEffect(Unit) {
            // Both launchers are remembered across compositions, so calling them from the start
            // effect launches the ones registered for this screen.
            fun requestPermissions() = permissionsLauncher.launch(BleAuth.permissions())
            fun requestBluetooth() = enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))

            // True only when some permissions are missing and none of them needs a rationale
            fun shouldRequestBLEPermission(): Boolean {
                val deniedPermissions = BleAuth.permissions().filter { permission ->
                    Logger.d(
                        "shouldRequestBLEPermission permission : $permission -- " +
                            "${ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED}"
                    )
                    // Keeps only the BLE permissions that checkSelfPermission does not report as
                    // granted; an empty list means no request is needed.
                    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                }
                if (deniedPermissions.isEmpty()) {
                    return false
                }
                // Permissions the system says need a rationale are not requested again here.
                // Example: if two are denied and one needs a rationale, PermissionAccept(false) is
                // sent and the function returns false, so the scan falls through to the Bluetooth
                // check.
                val esPermissions = deniedPermissions.filter { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)
                }
                if (esPermissions.isNotEmpty()) {
                    bleViewModel.processIntent(HomeEvent.PermissionAccept(false))
                }
                return esPermissions.isEmpty()
            }

            fun onStartScan() {
                Logger.d("scanBle")
                // This log line also evaluates shouldRequestBLEPermission, so its check and any
                // PermissionAccept(false) run once more before the when below.
                Logger.d("shouldRequestBLEPermission: ${shouldRequestBLEPermission()}")
                // The checks run in order: missing permissions first, then Bluetooth being off,
                // and only then the accept-and-find step, so a scan never starts before both
                // conditions hold.
                when {
                    shouldRequestBLEPermission() -> requestPermissions()
                    !bleViewModel.isBleEnabled() -> requestBluetooth()
                    else -> requestOpenBluetooth()
                }
            }
            onStartScan()

            // Pairs with onStartScan, so every start is matched by StopScanDevice when the
            // lifecycle stops or the effect leaves composition.
            onStopOrDispose {
                Logger.d("stopScanBle")
                bleViewModel.processIntent(HomeEvent.StopScanDevice)
            }
        }

        // The handler exists only outside NORMAL mode, so in NORMAL the back key goes to normal
        // navigation. In any other mode but SELECTION and DELETE, back is taken and nothing
        // happens.
        if (deviceListState.uiMode != DeviceListUiMode.NORMAL) {
            BackHandler {
                when (deviceListState.uiMode) {
                    DeviceListUiMode.SELECTION -> viewModel.processIntent(DeviceListAction.OnLeaveSelectionMode)
                    DeviceListUiMode.DELETE -> viewModel.processIntent(DeviceListAction.OnLeaveDeleteMode)
                    else -> Unit
                }
            }
        }

        // --- Navigation Callbacks & Side Effects ---
        LaunchedEffect(deviceListState.isConnectingDevice) {
            // Only hides the bottom bar when a connection starts; nothing in this function shows
            // it again when connecting ends.
            if (deviceListState.isConnectingDevice) {
                requestHideAndShowBottomBar(false)
            }
        }

        // Handles one-time navigation events from the ViewModel
        LaunchedEffectAndCollect(viewModel.effects) { event ->
            when (event) {
                is DeviceListEvent.NavigateToPreset -> onNavigateToPreset(event.viewMode, event.selectedDevices)
                is DeviceListEvent.NavigateToSelectContentScreen -> onNavigateToSelectContentToPost(SelectContentToPostRoute(event.selectedDevices.map { it.id }))
            }
        }

        // The only BLE effect handled here is the dialog flag; it opens the DBErrorDialog shown
        // above.
        LaunchedEffectAndCollect(bleViewModel.effects) { effect ->
            when (effect) {
                is HomeEffect.ShowClearDatabaseDialog -> showClearDatabaseDialog = true
            }
        }

        // --- Render the Screen UI ---
        DevicePage(
            uiStateProvider = { deviceListState },
            bleUiStateProvider = { homeState },
            onDismissSnackBar = viewModel::currentState,
            onBleEvent = bleViewModel::processIntent,
            onEvent = viewModel::processIntent,
            isDevModeEnabled = viewModel.isDevMenuEnabled(),
            onRetry = {
                onNavigateToDevMenu(DevMenuRoute)
                viewModel.setDevMenuEnabled(true)
            },
            onStrings = { id, name ->
                onNavigateToDiagnostic(DiagnosticGraph.buildRoute(id, name))
            },
            onNavigateToPreset = { viewMode ->
                onNavigateToPreset(viewMode, emptyList())
            },
            onDeviceEvent = onNavigatorToScanQr,
            onNavigateToDeviceDetail = onNavigateToDeviceDetail,
            onNavigationEvent = onNavigateToMainOOBEScreen
        )
    }

}
