/*
 * Renders a device's network status screen: it requests location permissions, reads the phone's
 * current Wi-Fi SSID and shows it with the device name and a button that moves to the network
 * settings mode. It keeps no network state itself. Permission results leave through onEvent as
 * PermissionWifi, and SSID values leave as SetWifiSSID; the body is drawn from uiState, and only
 * when uiState.isPermissionWifiAccepted is true. A local permissionMissing flag controls the
 * dialog that sends the user to the app's system settings or back out of the screen.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import appbar.topAppBarSimple
import buttons.ContainedBodyButton
import card.OneUiCard
import com.samsung.android.ePaper.util.extension.PermissionRequester
import com.samsung.android.ePaper.util.extension.observeWifiSsid
import com.samsung.android.ePaper.util.extension.rememberPermissionHelper
import com.samsung.base.ext.getWifiSsidAndIp
import n4.PermissionMissingDialog
import n4.RequestLocationServiceDialog
import drawables.DrawableIds
import ui.list.OneUiActionListItem
import logging.AppLogger
import strings.StringIds
import theme.AppTheme

/**
 * Every parameter has a default, so the page can render with an empty NetworkUiState and no-op
 * callbacks, for example in a preview.
 */
@Composable
fun NetworkStatusPage(
    uiState: NetworkUiState = NetworkUiState(),
    onEvent: (NetworkSettingsEvent) -> Unit = {},
    onBack: () -> Unit = {}
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberSaveable keeps the flag across configuration changes such as rotation. Denial or
    // rationale sets it to true. A grant or either button of the missing-permission dialog clears
    // it.
    var permissionMissing by rememberSaveable { mutableStateOf(false) }
    // Both coarse and fine location are requested because Android requires location permission
    // before an app can read the connected Wi-Fi SSID.
    val permission = rememberPermissionHelper(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    // Only the first element of the pair, the SSID, is used; the IP address is dropped. The
    // location-service dialog's confirm action is the only caller.
    fun getSSIDAndIPAddress() {
        val ssid = context.getWifiSsidAndIp().first
        AppLogger.log("getSSIDAndIPAddress : $ssid")
        onEvent(NetworkSettingsEvent.SetWifiSSID(ssid))
    }

    // No visibility flag is passed, so the dialog decides on its own when to appear. Dismissing it
    // opens the system location settings instead of just closing. Cancelling leaves the screen
    // through onBack.
    RequestLocationServiceDialog(
        onConfirm = {
            getSSIDAndIPAddress()
        },
        onDismiss = {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
        },
        onCancel = {
            onBack()
        }
    )

    // On a grant, the page marks permission as accepted and starts observing the SSID, passing
    // lifecycleOwner to the observer. Denial and rationale are handled the same way:
    // PermissionWifi(false) is sent and the missing-permission dialog is raised.
    PermissionRequester(
        permission,
        onAllPermissionGranted = {
            AppLogger.log("PermissionRequester onAllPermissionGranted")
            permissionMissing = false
            onEvent(NetworkSettingsEvent.PermissionWifi(true))
            context.observeWifiSsid(lifecycleOwner) {
                // Each SSID the observer reports is forwarded as its own SetWifiSSID event, so the
                // card follows network changes without a manual refresh.
                onEvent(NetworkSettingsEvent.SetWifiSSID(it))
            }

        },
        onPermissionDenied = {
            AppLogger.log("PermissionRequester onPermissionDenied")
            onEvent(NetworkSettingsEvent.PermissionWifi(false))
            permissionMissing = true
        },
        onShowRationale = {
            AppLogger.log("PermissionRequester onShowRationale: $it")
            onEvent(NetworkSettingsEvent.PermissionWifi(false))
            permissionMissing = true
        }
    )

    // The back arrow in the top bar calls onBack directly. That is the same exit the dialogs'
    // cancel actions use.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
        topBar = {
            topAppBarSimple(
                navigationIcon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                },
                onNavigation = onBack
            )
        }
    ) { innerPadding ->
        PermissionMissingDialog(
            visible = permissionMissing,
            message = stringResource(StringIds.permissionRequiredTitle),
            onConfirm = {
                // Open this app's details page in the system settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                permissionMissing = false
            },
            onCancel = {
                permissionMissing = false
                onBack()
            }
        )

        // Only the top inset from the Scaffold is applied; the bottom inset in innerPadding is not
        // used.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .padding(horizontal = 10.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While permission is not accepted, this column stays empty, and only the dialogs can
            // appear on screen.
            if (uiState.isPermissionWifiAccepted) {
                // weight(1f) makes this inner column take the remaining height of the outer
                // column.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = stringResource(StringIds.connectedNetworkHeader),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 14.sp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    OneUiCard {
                        // An empty SSID counts as no connection, and all three parts of the row
                        // switch on it. For example, "" gives the noConnectedWifi headline, no
                        // subtitle and the wifiDisconnected icon. "Home" gives the headline
                        // "Home", the connectedWifiDescription subtitle and the wifiConnected
                        // icon.
                        val headLine = if (uiState.ssidWifiConnected.isEmpty()) stringResource(StringIds.noConnectedWifi) else uiState.ssidWifiConnected
                        val supportingText = if (uiState.ssidWifiConnected.isNotEmpty()) stringResource(
                                StringIds.connectedWifiDescription
                            ) else null
                        // A subtitle lambda is built only when supportingText is non-null, so a
                        // disconnected row gets no subtitle slot at all.
                        OneUiActionListItem(
                            modifier = Modifier
                                .fillMaxWidth(),
                            title = { Text(headLine) },
                            subtitle = supportingText?.let { text -> { Text(text) } },
                            leading = {
                                Image(
                                    painter = if (uiState.ssidWifiConnected.isNotEmpty())
                                        painterResource(id = DrawableIds.wifiConnected)
                                    else painterResource(id = DrawableIds.wifiDisconnected),
                                    modifier = Modifier
                                        .size(24.dp),
                                    contentDescription = ""
                                )
                            }
                        )
                    }


                    Spacer(modifier = Modifier.height(16.dp))
                    // This runs during composition, so it logs again on every recomposition of
                    // this block.
                    AppLogger.log("uiState.deviceName: ${uiState.deviceInfo?.deviceName}")
                    // If deviceInfo is null or its deviceName is null, the unknownDeviceName
                    // string is formatted into the description instead.
                    Text(
                        stringResource(
                            StringIds.deviceNetworkDescription,
                            uiState.deviceInfo?.deviceName ?: stringResource(StringIds.unknownDeviceName)
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        color = Color.DarkGray,
                        fontSize = 14.sp
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each click sends two events in order: the page mode is switched to
                        // SETTING first, then TurnOnBle is sent.
                        ContainedBodyButton(
                            onClick = {
                                onEvent(
                                    NetworkSettingsEvent.UpdatePageDisplay(
                                        NetworkPageMode.SETTING
                                    )
                                )
                                onEvent(NetworkSettingsEvent.TurnOnBle)
                            },
                            enabled = true,
                            content = {
                                Text(text = stringResource(StringIds.networkSettings))
                            }
                        )
                    }
                }
            }

        }


    }

}
