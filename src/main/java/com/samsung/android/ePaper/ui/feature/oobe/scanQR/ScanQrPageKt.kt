/*
 * Runs the QR scanning step of device setup as two composables. ScanQrPage asks for the camera
 * permission, reports the answer upward through onAction and shows a settings dialog when the
 * permission is refused. It then hosts CameraQrView, which binds a back-camera preview and a frame
 * analyzer to the current lifecycle and hands the first valid decoded code back as a Triple. The
 * page turns that Triple into a MainOOBERoute. The page also offers a way over to BLE scanning and
 * shows an error dialog whenever uiState asks for one.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.feature.oobe.navigation.ScanBLERoute
import com.samsung.android.ePaper.util.extension.PermissionRequester
import com.samsung.android.ePaper.util.extension.rememberPermissionHelper
import com.samsung.core_ui.dialog.OneUiAlertDialog
import appbar.topAppBarSimple
import logging.AppLogger
import state.ScanState
import n4.PermissionMissingDialog
import theme.AppTheme

/**
 * The screen holds no scan data of its own: permission results and retries go out through
 * onAction, and the page reads back only isPermissionAccepted and isOpenErrorDialog from uiState.
 */
@Composable
fun ScanQrPage(
    uiState: ScanQrUiState = ScanQrUiState(),
    onAction: (ScanQrAction) -> Unit = {},
    onBack: () -> Unit = {},
    onNavigateBle: (ScanBLERoute) -> Unit = {},
    onNavigateMain: (MainOOBERoute) -> Unit = {},
) {
    val context = LocalContext.current

    // rememberSaveable keeps the settings prompt open across configuration changes, unlike the
    // plain remember flags inside CameraQrView.
    var showSettingsDialog by rememberSaveable { mutableStateOf(false) }

    val permissionHelper = rememberPermissionHelper(
        listOf(Manifest.permission.CAMERA)
    )

    // The denied and rationale callbacks do the same thing: each reports Permission(false) and
    // opens the settings prompt. So the rationale case does not ask again in place.
    PermissionRequester(
        permissionHelper = permissionHelper,
        onAllPermissionGranted = {
            AppLogger.log("PermissionRequester onAllPermissionGranted")
            onAction(ScanQrAction.Permission(true))
            showSettingsDialog = false
        },
        onPermissionDenied = {
            AppLogger.log("PermissionRequester onPermissionDenied")
            onAction(ScanQrAction.Permission(false))
            showSettingsDialog = true
        },
        onShowRationale = {
            AppLogger.log("PermissionRequester onShowRationale")
            onAction(ScanQrAction.Permission(false))
            showSettingsDialog = true
        }
    )

    Scaffold(
        topBar = {
            topAppBarSimple(
                title = { Text(text = stringResource(R.string.scan_qr_title)) },
                onBackClick = { onBack() }
            )
        },
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Confirm only leaves the dialog; nothing here checks the permission again after
            // returning from Settings. Dismiss closes the dialog and leaves the screen through
            // onBack.
            PermissionMissingDialog(
                visible = showSettingsDialog,
                message = stringResource(R.string.camera_permission_required),
                permissions = listOf("android.permission-group.CAMERA"),
                onConfirm = {
                    // Opens this app's system settings page so the permission can be granted there
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                    showSettingsDialog = false
                },
                onDismiss = {
                    showSettingsDialog = false
                    onBack()
                }
            )

            // weight(1f) gives the camera area all height left after the bottom text, button and
            // 50.dp spacer, which keeps those pinned low.
            Column(modifier = Modifier.weight(1f)) {
                // Camera Preview
                CameraQrView(
                    modifier = Modifier.fillMaxWidth(),
                    isPermissionGranted = uiState.isPermissionAccepted,
                    onResult = {
                        onNavigateMain(MainOOBERoute(true, false, it.third, it.first, "", it.second))
                    }
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.scan_qr_bottom_description),
                    color = AppTheme.colors.textPrimary
                )
                Spacer(modifier = Modifier.height(16.dp))
                TextButton(
                    onClick = { onNavigateBle(ScanBLERoute) },
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = AppTheme.colors.buttonBackground,
                        contentColor = AppTheme.colors.buttonText
                    )
                ) {
                    Text(text = stringResource(R.string.scan_qr_ble_button))
                }
            }
            Spacer(modifier = Modifier.height(50.dp))
        }
    }

    // This dialog is driven by uiState rather than local state, so it stays up until an action
    // clears isOpenErrorDialog.
    if (uiState.isOpenErrorDialog) {
        AlertDialog(
            onDismissRequest = { onAction(ScanQrAction.ShowDialogError(false)) },
            confirmButton = {
                TextButton(onClick = {
                    onAction(ScanQrAction.ShowDialogError(false))
                    onAction(ScanQrAction.UpdateStatusScan(ScanState.SCANNING))
                }) {
                    Text(text = stringResource(R.string.common_retry))
                }
            },
            icon = { Icon(Icons.Default.Warning, contentDescription = null) },
            title = { Text(text = stringResource(R.string.scan_qr_dialog_title)) },
            text = { Text(text = stringResource(R.string.scan_qr_dialog_message)) }
        )
    }
}

/**
 * isPermissionGranted only toggles a black cover over the preview. Camera binding below happens
 * whether or not the permission is held.
 */
@Composable
fun CameraQrView(
    modifier: Modifier = Modifier,
    isPermissionGranted: Boolean = false,
    onResult: (Triple<String, String, String>) -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // isScanning gates the analyzer callback so that one decode result is acted on, even though
    // frames keep arriving while a dialog or navigation is pending.
    var isScanning by remember { mutableStateOf(true) }
    var showInvalidQrDialog by remember { mutableStateOf(false) }

    // remember keeps one provider future per composition, so later recompositions reuse it instead
    // of requesting a new instance.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    // get() on the future blocks the composing thread until the provider is ready.
    val cameraProvider = cameraProviderFuture.get()

    val preview = Preview.Builder().build()
    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // The analyzer runs on the main executor, so the state writes inside it happen on the same
    // thread as composition.
    val imageAnalysis = ImageAnalysis.Builder()
        .build()
        .apply {
            setAnalyzer(ContextCompat.getMainExecutor(context), ScanQrCodeAnalyzer { result ->
                AppLogger.log("CameraQrView: $result")
                // A null from parseQrCode counts as an invalid code and takes the dialog branch
                // below.
                val qrData = parseQrCode(result)
                if (qrData != null) {
                    // Only the first valid code is delivered
                    if (isScanning) {
                        isScanning = false
                        // Unbinding before onResult stops further frames. isScanning stays false
                        // afterwards, so no second result can follow.
                        cameraProvider.unbindAll()
                        onResult(qrData)
                    }
                } else if (isScanning) {
                    // Scanning pauses while the invalid-code dialog is up. Both of its buttons set
                    // isScanning back to true, and the camera stays bound the whole time.
                    isScanning = false
                    showInvalidQrDialog = true
                }
            })
        }

    // Binding runs when the effect enters composition and again only if lifecycleOwner changes.
    // The CameraBindingEffect it returns calls unbindAll when the effect leaves or restarts.
    DisposableEffect(lifecycleOwner) {
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
        CameraBindingEffect(cameraProvider)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The dialog sits inside the same Box as the camera column. Dismissing it or confirming it
        // both resume scanning the same way.
        if (showInvalidQrDialog) OneUiAlertDialog(
            cancelable = true,
            onDismissRequest = {
                showInvalidQrDialog = false
                isScanning = true
            },
            title = stringResource(R.string.invalid_qr_title),
            message = stringResource(R.string.invalid_qr_message),
            confirmText = stringResource(R.string.invalid_qr_confirm),
            onConfirm = {
                showInvalidQrDialog = false
                isScanning = true
            }
        )

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The 1:1 aspect ratio at 90% width gives a square viewfinder. Clipping rounds its
            // corners for the preview, the cover and the frame image alike.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(20.dp))
            ) {
                // factory runs once for the view, so the surface provider is attached to whichever
                // preview instance existed at that first composition.
                AndroidView(
                    factory = { viewContext ->
                        PreviewView(viewContext).apply {
                            scaleType = PreviewView.ScaleType.FILL_CENTER
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // COMPATIBLE mode renders the preview through a TextureView, which is
                            // drawn as part of the view hierarchy and so takes the rounded clip
                            // applied above.
                            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                            preview.setSurfaceProvider(surfaceProvider)
                        }
                    }
                )
                // Covers the preview while the camera permission is missing
                androidx.compose.animation.AnimatedVisibility(
                    visible = !isPermissionGranted,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                }
                // The frame image is drawn last, above both the preview and the cover, and inset
                // by 16.dp.
                Image(
                    painter = painterResource(R.drawable.ic_qr_frame),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Absolute.Center centres the guide text the same way in left-to-right and
            // right-to-left layouts.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.Center
            ) {
                Text(
                    text = stringResource(R.string.scan_qr_guide),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
