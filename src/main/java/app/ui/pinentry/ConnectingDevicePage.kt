/*
 * Shows one device-connection step: a connecting screen with the device name, or a PIN entry
 * screen, chosen by state.isPinBLEPage. The main composable asks for Bluetooth permissions first.
 * When they are granted, it either starts the system request to turn Bluetooth on or reports
 * permission straight away. When they are refused, it shows a dialog that leads to the app
 * settings page. A lifecycle observer sends CollectPermissionGranted on every ON_START. The typed
 * PIN lives in this composable and is passed to both the input layout and the bottom bar, whose
 * verify button sends it upward.
 */
package app.ui.pinentry

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import logging.AppLogger
import app.resources.ResourceIds
import theme.AppTheme
import appbar.topAppBarSimple
import n4.PermissionMissingDialog
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.components.EPaperLoadingSamsungLottie
import com.samsung.uiComponent.components.EPaperWaitingLottie
import com.samsung.uiComponent.ext.keyboardAsState
import com.samsung.android.ePaper.util.extension.rememberPermissionHelper
import com.samsung.android.ePaper.util.extension.PermissionRequester
import com.samsung.android.ePaper.ui.feature.oobe.ble.getBluetoothPermissions

/**
 * isForeground decides whether the Bluetooth enable request is launched after permissions are
 * granted. navigateToPermission is the exit taken when the enable request is not accepted or the
 * settings dialog is dismissed.
 */
@Composable
fun connectingDevicePage(
    state: OobeState,
    isForeground: Boolean = false,
    onEventOOBE: (GuideEvent) -> Unit = {},
    navigateToPermission: () -> Unit = {},
) {

    val ctx = LocalContext.current
    val lm = LocalLifecycleOwner.current
    // Held here rather than inside the input layout so the bottom bar's verify button can read the
    // same value. rememberSaveable keeps it across configuration changes. It starts empty, so
    // verify stays disabled until six characters are typed.
    val pinCode = rememberSaveable() { mutableStateOf("") }
    // Drives the settings dialog. It is set true on denial or rationale and cleared on grant,
    // confirm or dismiss.
    val permissionInSetting = rememberSaveable() { mutableStateOf(false) }

    // Result of the Bluetooth enable request
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, including the user cancelling the system dialog,
            // leaves through navigateToPermission.
            if (it.resultCode == Activity.RESULT_OK) onEventOOBE(GuideEvent.PermissionBluetooth(true)) else navigateToPermission()
        }

    // Keyed on the lifecycle owner, so a new owner gets the observer and the old one has it
    // removed.
    DisposableEffect(lm) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_START fires on first start and again on each return to the foreground, for
                // example after visiting the settings page opened by the dialog.
                Lifecycle.Event.ON_START -> onEventOOBE(GuideEvent.CollectPermissionGranted)
                else -> {}
            }
        }
        lm.lifecycle.addObserver(observer)
        // Removing the observer here stops it from sending events after this page has left
        // composition.
        onDispose {
            lm.lifecycle.removeObserver(observer)
        }
    }

    val permissionHelper = rememberPermissionHelper(getBluetoothPermissions().toList())
    // The three lambdas are, in order, the all-granted, denied and show-rationale callbacks. Both
    // the denied and rationale paths open the settings dialog instead of asking again in the app.
    PermissionRequester(permissionHelper, {
        AppLogger.log("PermissionRequester onAllPermissionGranted")
        permissionInSetting.value = false
        // When not in the foreground, the system Bluetooth enable dialog is launched and its
        // result arrives in permissionLauncher. Otherwise the granted event is sent directly, with
        // no enable request.
        if (!isForeground) {
            permissionLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            onEventOOBE(GuideEvent.PermissionBluetooth(true))
        }
    }, {
        AppLogger.log("PermissionRequester onPermissionDenied")
        permissionInSetting.value = true
    }, {
        AppLogger.log("PermissionRequester onShowRationale: $it")
        permissionInSetting.value = true
    })


    // The PIN title appears only on the PIN page while errorState is null. Any error shows the
    // connect title instead.
    Scaffold(topBar = {
        topAppBarSimple(
            title = {
                Text(
                    stringResource(if (state.isPinBLEPage && state.errorState == null) ResourceIds.enterPinTitle else ResourceIds.connectDeviceTitle)
                )
            },
        )
    }, bottomBar = {
        bottomLayoutDeviceConnect(state, pinCode.value, onEventOOBE)
    }, containerColor = AppTheme.colors.background, contentWindowInsets = WindowInsets.navigationBars) {
        // Confirm opens this package's app details settings page and hides the dialog. The
        // ON_START observer fires when the user comes back. Dismiss hides the dialog and leaves
        // through navigateToPermission.
        PermissionMissingDialog(
            visible = permissionInSetting.value,
            message = stringResource(ResourceIds.permissionSettingMessage),
            onConfirm = {
                // Open this app's details page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", ctx.packageName, null)
                ctx.startActivity(intent)
                permissionInSetting.value = false
            },
            onDismiss = {
                permissionInSetting.value = false
                navigateToPermission()
            },
        )
        // padding(it) applies the scaffold's inner padding, so the content is not covered by the
        // top and bottom bars.
        Column(
            modifier = Modifier.fillMaxSize().padding(it).padding(horizontal = 10.dp, vertical = 0.dp)
        ) {
            if (!state.isPinBLEPage) {
                connectingLayout(state)
            } else {
                // The setter lambda writes edits back into pinCode, the same state the bottom bar
                // reads.
                InputPinBLELayout(
                    pinCode.value, state, { text -> pinCode.value = text }, onEventOOBE
                )
            }
        }
    }
}

@Composable
fun connectingLayout(
    state: OobeState
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The loading animation is clipped to 26dp rounded corners over a white background.
        EPaperLoadingPage(Modifier.clip(RoundedCornerShape(26.dp)).background(Color.White))
        Column (
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 0.dp)
        ) {
            Spacer(Modifier.height(24.dp))

            // deviceName is passed as the format argument to both the title and the description
            // strings.
            Text(
                text = stringResource(ResourceIds.connectingTitle, state.deviceName),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(ResourceIds.connectingDescription, state.deviceName),
                style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray)
            )
        }
    }
}

@Composable
fun bottomLayoutDeviceConnect(
    state: OobeState,
    pinCode: String,
    onEventOOBE: (GuideEvent) -> Unit,
) {
    val isKeyboardOpen by keyboardAsState()

    // While the keyboard is open, no navigation bar padding is applied
    val doNotApplyPadding = if (isKeyboardOpen) {
        0.dp
    } else {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    }

    // With the keyboard closed, the column gets the navigation bar height as bottom padding plus
    // imePadding. With the keyboard open, only imePadding applies.
    Column (
        modifier = Modifier.padding(bottom = doNotApplyPadding).imePadding(),

    ){
        // A row of three step markers: the first shows the animation for stateIndicator, and the
        // other two are plain light grey dots. IntrinsicSize.Max sizes the row to its tallest
        // child: 22dp plus 6dp padding on each side gives 34dp.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box (modifier = Modifier.padding(6.dp).size(22.dp)) {
                // Both animations repeat Int.MAX_VALUE times, so they effectively never stop. For
                // any other stateIndicator value the box draws nothing but still keeps its 22dp
                // slot.
                when (state.stateIndicator) {
                    LoadState.LOADING -> {
                        EPaperLoadingSamsungLottie(modifier = Modifier.size(22.dp), iterations = Int.MAX_VALUE)
                    }

                    LoadState.WAITING -> {
                        EPaperWaitingLottie(modifier = Modifier.size(22.dp), iterations = Int.MAX_VALUE)
                    }
                }
            }
            Box(modifier = Modifier.padding(6.dp).background(Color.LightGray, CircleShape).size(11.dp))
            Box(modifier = Modifier.padding(6.dp).background(Color.LightGray, CircleShape).size(11.dp))
        }

        if (state.isPinBLEPage) {
            Row (
                modifier = Modifier.fillMaxWidth().height(50.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Enabled only when not loading and the PIN has exactly six characters. For
                // example, "12345" stays disabled and "123456" enables it while WAITING. Length
                // counts characters, not digits.
                Button(
                    onClick = {
                        onEventOOBE(GuideEvent.SendPinVerify(pinCode))
                    },
                    enabled = (state.stateIndicator != LoadState.LOADING && pinCode.length == 6),
                    colors = ButtonDefaults.buttonColors().copy(
                        Color.Transparent,
                        AppTheme.colors.textPrimary,
                        Color.Transparent,
                        AppTheme.colors.textDisabled
                    )
                ) {
                    // The explicit text color depends only on the loading state. So a disabled
                    // button with a short PIN still shows its label in the primary color.
                    Text(
                        stringResource(ResourceIds.verifyPinButton),
                        color = if (state.stateIndicator != LoadState.LOADING) {
                            AppTheme.colors.textPrimary
                        } else {
                            AppTheme.colors.textDisabled
                        },
                        style = MaterialTheme.typography.labelLarge.copy(fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        } else {
            // This spacer has the same 50dp height as the button row, so the bottom bar keeps its
            // height on both pages.
            Spacer(modifier = Modifier.height(height = 50.dp))
        }
    }
}
