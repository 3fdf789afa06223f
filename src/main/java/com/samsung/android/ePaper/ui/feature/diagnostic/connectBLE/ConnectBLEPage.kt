/*
 * Runs the diagnostic step that connects to a device over Bluetooth Low Energy. It first requests
 * the Bluetooth permissions, then either asks the system to turn Bluetooth on or reports it as
 * already active. It starts the device scan once and shows a three-page pager that the user cannot
 * swipe. The screen state comes in through uiState and user actions go out through onEvent.
 * One-shot effects collected from uiEffect move the pager, navigate or show toasts, and a
 * permission dialog offers app settings or exits the diagnostic.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic.connectBLE

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import com.samsung.android.ePaper.ui.feature.diagnostic.NavigateBackEffect
import com.samsung.android.ePaper.ui.feature.diagnostic.NavigateToBleResultPage
import com.samsung.android.ePaper.ui.feature.diagnostic.ScrollBackEffect
import com.samsung.android.ePaper.ui.feature.diagnostic.ShowToastEffect
import com.samsung.android.ePaper.ui.feature.oobe.ble.getBluetoothPermissions
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import com.samsung.android.ePaper.util.extension.PermissionRequesterForList
import com.samsung.base.common.UiEffect
import n4.PermissionMissingDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import logging.AppLogger
import theme.AppTheme

@Composable
fun ConnectBLEPage(
    uiState: DiagnosticUiState,
    uiEffect: Flow<UiEffect> = emptyFlow(),
    onEvent: (DiagnosticEvent) -> Unit = { },
    onBack: () -> Unit = {},
    navigateTo: (DiagnosticRoute) -> Unit,
    exitDiagnostic: () -> Unit
) {
    val context = LocalContext.current

    // Saved across configuration changes so the dialog survives rotation. It is set true on denial
    // or rationale and cleared on grant, confirm or dismiss.
    var showRationale by rememberSaveable { mutableStateOf(false) }

    // No launcher is available while rendering in inspection (preview) mode
    val activityResultLauncher = if (LocalInspectionMode.current) null else rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK from the system enable-Bluetooth prompt counts as success. A cancel
            // or any other result code leaves the diagnostic entirely instead of retrying.
            onEvent(DiagnosticEvent.OnBluetoothActive(true))
        } else {
            exitDiagnostic()
        }
    }

    val permissions = getBluetoothPermissions().toList()

    PermissionRequesterForList(
        permissions = permissions,
        onAllPermissionsGranted = {
            AppLogger.log("PermissionRequester onAllPermissionGranted")
            showRationale = false
            if (!uiState.isBluetoothEnabled) {
                // The launcher is null in preview, so the safe call makes this a no-op there. When
                // it does launch, the outcome arrives in the result callback above.
                activityResultLauncher?.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                // Bluetooth is already on, so the system prompt is skipped and the same event the
                // prompt would send on success is reported directly.
                onEvent(DiagnosticEvent.OnBluetoothActive(true))
            }
        },
        onPermissionDenied = {
            AppLogger.log("PermissionRequester onPermissionDenied")
            showRationale = true
        },
        onShowRationale = {
            AppLogger.log("PermissionRequester onShowRationale: $it")
            showRationale = true
        }
    )

    // The three pages are: 0 asks the user to turn on pairing, 1 shows connection progress, and 2
    // shows the connection result.
    val pagerState = rememberPagerState { 3 }

    // The Unit key runs this once when the page enters composition, so recompositions do not
    // restart the scan.
    LaunchedEffect(Unit) {
        onEvent(DiagnosticEvent.StartScanningEPD)
    }

    uiEffect.LaunchedEffectAndCollect { effect ->
        when (effect) {
            is NavigateToBleResultPage -> {
                // Page 2 is the result page. Reaching it also makes the Next button appear in the
                // bottom bar.
                pagerState.animateScrollToPage(2)
            }

            is ScrollBackEffect -> {
                // animateScrollToPage suspends until the scroll finishes. The ConnectToBLE event
                // below is therefore sent only once the connecting page is showing.
                pagerState.animateScrollToPage(1)
                onEvent(DiagnosticEvent.ConnectToBLE)
            }

            is NavigateBackEffect -> {
                // A back effect from this page leads forward to the diagnostic result route, not
                // to the previous screen.
                navigateTo(DiagnosticRoute.ResultRoute)
            }

            is ShowToastEffect -> {
                AppLogger.log("DiagnosticUiEffect.ShowToast: ${effect.message}")
                Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        containerColor = AppTheme.colors.background,
        contentWindowInsets = WindowInsets.navigationBars,
        topBar = ComposableSingletonsConnectBLEPageKt.topBar,
        bottomBar = {
            // The button is only shown on the result page
            if (pagerState.currentPage == 2) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Button(
                        onClick = {
                            navigateTo(DiagnosticRoute.CheckNetworkRoute)
                        },
                        modifier = Modifier.padding(16.dp)
                    ) {
                        Text(text = stringResource(ResourceIds.next))
                    }
                }
            }
        }
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 10.dp, vertical = 0.dp),
            userScrollEnabled = false,
            verticalAlignment = Alignment.CenterVertically
        ) { page ->
            when (page) {
                // Values the page emits that are not DiagnosticEvent are dropped by the safe cast
                // instead of being forwarded.
                0 -> TurnOnParingPage(uiState) { (it as? DiagnosticEvent)?.let(onEvent) }
                1 -> ConnectingPage(uiState) {}
                2 -> ConnectBLEResult(uiState)
            }
        }
    }

    // The dialog is declared after the Scaffold so it draws over the pager.
    PermissionMissingDialog(
        visible = showRationale,
        message = stringResource(ResourceIds.permissionRationaleMessage),
        onConfirm = {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            context.startActivity(intent)
            showRationale = false
        },
        onDismiss = {
            showRationale = false
            exitDiagnostic()
        }
    )
}
