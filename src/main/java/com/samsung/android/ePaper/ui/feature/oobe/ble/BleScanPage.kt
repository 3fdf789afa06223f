/*
 * Builds the Bluetooth device scan screen that the setup flow shows, and turns permission results,
 * Bluetooth state and taps into events sent through onEvent or into navigation callbacks.
 * Permission checks run first: once every requested permission is granted, the screen either asks
 * the system to turn Bluetooth on or, if it is already on, starts a scan straight away. A denial
 * or rationale sets a saved flag that shows a dialog pointing to the app's settings. The rest of
 * the screen is drawn from BleScannerUiState: the top bar shows a spinner or a refresh button, a
 * main list shows scanned devices, and an optional bottom panel lists extra devices. Tapping any
 * row wraps that device in a route object for onDeviceClick.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import appbar.topAppBarSimple
import buttons.OneUiIconButton
import card.OneUiCard
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute as ConnectTarget
import com.samsung.base.common.Marker
import com.samsung.android.ePaper.util.extension.PermissionRequester
import com.samsung.uiComponent.components.EPaperLoadingCircleSamsungLottie
import n4.PermissionMissingDialog
import icon.IconSource
import logging.AppLogger
import resources.R
import theme.EPaperTheme
import drawables.R as DrawableR

/**
 * Holds no device data of its own: everything shown comes from state, and every scan request
 * leaves through onEvent, so the caller must feed updated state back for the lists and spinner to
 * change.
 */
@Composable
fun BleScanPage(
    bluetoothEnabled: Boolean = false,
    state: BleScannerUiState = BleScannerUiState(),
    onBack: () -> Unit = {},
    onDeviceClick: (ConnectTarget) -> Unit = {},
    onEvent: (Marker) -> Unit,
) {
    // Kept with rememberSaveable so a pending permission dialog survives activity recreation; the
    // grant path clears it, and every dialog action resets it.
    var permissionDenied by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Bluetooth 설정 화면에 대한 ActivityResult 가져옴
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Bluetooth 설정 화면에서 돌아온 경우의 처리
        if (result.resultCode == Activity.RESULT_OK) {
            onEvent(StartScanDevice.instance)  // 사용자가 Bluetooth를 켬 → 스캔 시작
        } else {
            onBack()    // 사용자가 Bluetooth를 끔 → 백 호출
        }
    }

    // The permission list is rebuilt on each recomposition and handed to PermissionRequester
    // together with the three callbacks below.
    val permissionState = getBluetoothPermissions().toList()
    PermissionRequester(
        permissionState,
        onAllPermissionGranted = {
            AppLogger.d("PermissionRequester onAllPermissionGranted")
            permissionDenied = false
            if (!bluetoothEnabled) {
                // When Bluetooth is off, the scan is not started here; the launcher result above
                // starts it on RESULT_OK and leaves the screen otherwise, so PermissionAccept is
                // sent only in the branch where Bluetooth is already on.
                val intent = Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcher.launch(intent)
            } else {
                // PermissionAccept is sent before StartScanDevice, so whatever handles the events
                // sees the permission update ahead of the scan request.
                onEvent(PermissionAccept(true))
                onEvent(StartScanDevice.instance)
            }
        },
        onPermissionDenied = {
            AppLogger.d("PermissionRequester onPermissionDenied")
            permissionDenied = true
        },
        onShowRationale = {
            AppLogger.d("PermissionRequester onShowRationale: $it")
            permissionDenied = true
        }
    )

    val backgroundColor = EPaperTheme.colors.background
    Scaffold(
        topBar = {
            topAppBarSimple(
                title = {},
                actions = {
                    if (state.isScanning) {
                        // A 48 dp box centres the 24 dp animation, giving the spinner a fixed
                        // square in the action row while a scan runs.
                        Box(
                            modifier = Modifier.size(48.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Int.MAX_VALUE iterations keeps the animation looping for as long as
                            // isScanning stays true; it disappears when the state flips.
                            EPaperLoadingCircleSamsungLottie(
                                modifier = Modifier.size(24.dp),
                                isPlaying = true,
                                iterations = Int.MAX_VALUE
                            )
                        }
                    } else {
                        // Refresh sends the same StartScanDevice event as the permission and
                        // Bluetooth paths, so a manual rescan goes through the same handling.
                        OneUiIconButton(
                            onClick = { onEvent(StartScanDevice.instance) },
                            icon = IconSource.Resource(DrawableR.drawable.ic_refresh)
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                },
                onBack = { onBack() }
            )
        },
        bottomBar = {
            // Extra device list, shown only in debug mode
            if (state.isAdvancedSearch) {
                // The panel has a fixed 300 dp height, and the navigation bar inset is added as
                // padding so the list is not drawn under the system bar.
                Column(
                    modifier = Modifier
                        .background(Color(android.graphics.Color.parseColor("#F5F5F5")))
                        .fillMaxWidth()
                        .height(300.dp)
                        .padding(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
                ) {
                    Text(
                        text = stringResource(R.string.ble_debug_device_list_title),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                    )
                    LazyColumn(
                        modifier = Modifier.padding(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Keys join MAC address and position, e.g. "AA:BB" at index 2 gives
                        // "AA:BB2", so the same address appearing twice in the list still gets
                        // distinct keys.
                        itemsIndexed(
                            state.smartThingsAdvDevices,
                            key = { index, device -> device.macAddress + index }
                        ) { _, device ->
                            BleScanResultItem(true, device, onDeviceClick)
                        }
                    }
                }
            }
        },
        containerColor = backgroundColor
    ) { innerPadding ->
        val permissionGroups = if (Build.VERSION.SDK_INT >= 31) {
            // API 31 and later group the runtime Bluetooth permissions under Nearby devices, so
            // the dialog names that group; older releases pass an empty list.
            listOf("android.permission-group.NEARBY_DEVICES")
        } else {
            emptyList()
        }
        // Confirm opens this package's app details page and clears the flag without leaving;
        // dismiss and cancel both clear the flag and go back.
        PermissionMissingDialog(
            visible = permissionDenied,
            message = stringResource(R.string.ble_permission_message),
            permissions = permissionGroups,
            onConfirm = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                permissionDenied = false
            },
            onDismiss = {
                permissionDenied = false
                onBack()
            },
            onCancel = {
                permissionDenied = false
                onBack()
            }
        )
        // Padding is applied before background, so this colour only fills the inset area, and the
        // Scaffold container colour shows around it.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 10.dp, vertical = 0.dp)
                .background(EPaperTheme.colors.background)
                .fillMaxSize()
        ) {
            Text(
                text = stringResource(R.string.ble_scan_result_title),
                modifier = Modifier.padding(start = 16.dp, top = 34.dp, end = 16.dp, bottom = 9.dp),
                style = MaterialTheme.typography.titleMedium.copy(color = Color.Black)
            )
            LazyColumn(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The same row component is used here, but the "had OOBE before" line appears only
                // while advanced search is on, while the bottom panel always shows it.
                itemsIndexed(
                    state.scannedDevices,
                    key = { index, device -> device.macAddress + index }
                ) { _, device ->
                    BleScanResultItem(state.isAdvancedSearch, device, onDeviceClick)
                }
            }
        }
    }
}

/**
 * Draws one tappable device row with a name and an optional second line, and turns the device into
 * a route object only when tapped.
 */
@Composable
private fun BleScanResultItem(
    hasPeerAdvertisement: Boolean = false,
    device: EPDBluetoothDevice,
    onDeviceClick: (ConnectTarget) -> Unit = {},
) {
    // The route arguments are positional: a literal false, the OOBE flag, name, PIN, an empty
    // string and the MAC address, so any change to the constructor's parameter order must be
    // matched here.
    OneUiCard(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        onClick = {
            onDeviceClick(
                ConnectTarget(false, device.isOOBEBefore, device.deviceName, device.pinCode, "", device.macAddress)
            )
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty rounded 32 by 24 dp surface is drawn as a fixed leading block in front of
            // the name.
            Surface(
                modifier = Modifier
                    .width(32.dp)
                    .height(24.dp),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceVariant
            ) {}
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = device.deviceName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The second line is clipped, not ellipsized, so a long value is simply cut off at
                // the row edge.
                if (hasPeerAdvertisement) {
                    Text(
                        text = "had OOBE before: ${device.isOOBEBefore}",
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
