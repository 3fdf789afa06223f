/*
 * This Compose screen is a diagnostic step that finds the phone's current Wi-Fi network before the
 * flow moves on to looking for a device. CheckNetworkPage hands the two location permissions to a
 * permission helper and shows a settings dialog when they are refused. Once location service is
 * on, it reads the SSID from the context and passes it to the caller as an UpdateWifiName event.
 * Everything shown about the network comes from uiState.wifiName: the icon, the name text and
 * whether Next is enabled. In BottomBar, Next either asks for the password dialog or navigates to
 * LookingDeviceRoute. ShowInputPasswordDialog checks the input locally and sends a
 * WifiConnectionStep event; the caller owns uiState and decides what each event changes.
 */
package app.checknetwork

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import drawables.DrawableIds
import logging.AppLogger
import app.resources.ResourceIds
import theme.AppTheme as ThemeColors
import app.appbar.OneUiTopAppBar
import buttons.ContainedBodyButton as BodyButton
import buttons.ContainedButton
import buttons.ContainedButtonDefaults
import card.OneUiCard
import n4.PermissionMissingDialog
import n4.RequestLocationServiceDialog
import textfield.oneUITextField as OneUITextField
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticEvent
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticRoute
import com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticUiState
import com.samsung.android.ePaper.util.extension.HandlePermissions
import com.samsung.android.ePaper.util.extension.observeWifiSsid
import com.samsung.android.ePaper.util.extension.rememberPermissionHelper
import com.samsung.base.ext.getWifiSsidAndIp
import com.samsung.base.ext.isNotEmptyString
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import com.samsung.uiComponent.components.EPaperLoadingPage as Loading

/**
 * Apart from the permission-dialog flag, this screen keeps no state of its own. The shown SSID
 * reaches uiState only through the UpdateWifiName event sent from the location-service callback
 * further down.
 */
@Composable
fun CheckNetworkPage(
    uiState: DiagnosticUiState,
    onEvent: (DiagnosticEvent) -> Unit = {},
    onBack: () -> Unit = {},
    navigateTo: (DiagnosticRoute) -> Unit,
    exitDiagnostic: () -> Unit
) {
    // ---------- Permission Handling ----------
    val permissionsState = rememberPermissionHelper(
        (listOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    )
    // rememberSaveable keeps this flag across configuration changes such as rotation. The denied
    // and rationale callbacks set it, and granting, confirming or dismissing clears it.
    var isShowNoPermissionDialog by rememberSaveable { mutableStateOf(false) }
    // No real context in preview mode
    val context = if (LocalInspectionMode.current) null else LocalContext.current
    // Read here because a composition local can only be read during composition, not inside the
    // grant callback that uses it.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Confirm opens this app's details page in system settings, where location can be granted by
    // hand. Dismiss also leaves the screen through onBack, because Android does not expose the
    // SSID without location permission. In preview the context is null, so the intent gets a null
    // package name and startActivity is skipped.
    PermissionMissingDialog(
        visible = isShowNoPermissionDialog,
        message = stringResource(ResourceIds.location_permission_required),
        onConfirm = {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", context?.packageName, null)
            context?.startActivity(intent)
            isShowNoPermissionDialog = false
        },
        onDismiss = {
            isShowNoPermissionDialog = false
            onBack()
        }
    )
    // The three handlers are passed by position, so their order must match the helper's
    // parameters; the log text in each shows which case it handles. Denial and rationale lead to
    // the same dialog.
    HandlePermissions(
        permissionsState,
        {
            AppLogger.log("permissionHelperWifi onAllPermissionGranted")
            isShowNoPermissionDialog = false
            if (context != null) {
                context.observeWifiSsid(lifecycleOwner) { }
            }
        },
        {
            AppLogger.log("permissionHelperWifi onPermissionDenied")
            isShowNoPermissionDialog = true
        },
        {
            AppLogger.log("permissionHelperWifi onShowRationale: $it")
            isShowNoPermissionDialog = true
        }
    )
    // While loading, the bottom bar is not composed at all, so Back and Next cannot be pressed,
    // and the Loading overlay is drawn over the content.
    Scaffold(
        topBar = {
            OneUiTopAppBar(
                title = { Text(text = stringResource(ResourceIds.check_network_title)) },
                navigationIcon = onBack
            )
        },
        bottomBar = {
            if (!uiState.isLoading) {
                BottomBar(
                    onBack = onBack,
                    onNext = navigateTo,
                    onEvent = onEvent,
                    uiState = uiState
                )
            }
        },
        containerColor = ThemeColors.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 10.dp, vertical = 0.dp)
        ) {
            // weight(1f) gives this column whatever height is left inside the padded outer column.
            Column(modifier = Modifier.weight(1f)) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(text = stringResource(ResourceIds.check_network_description))
                Spacer(modifier = Modifier.height(8.dp))
                // The three callbacks are passed by position. The first takes the first element of
                // getWifiSsidAndIp and sends UpdateWifiName only when it is non-null, so a failed
                // read leaves the earlier wifiName as it was. The second opens the system location
                // settings, and the third leaves the screen.
                RequestLocationServiceDialog(
                    {
                        val ssid = context?.getWifiSsidAndIp()?.first
                        AppLogger.log("getSSIDAndIPAddress : $ssid")
                        if (ssid != null) {
                            onEvent(DiagnosticEvent.UpdateWifiName(ssid))
                        }
                    },
                    {
                        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                        context?.startActivity(intent)
                    },
                    { onBack() }
                )
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White)
                        .height(70.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon depends only on whether wifiName is empty. For example, "" gives
                    // the disconnected icon and a grey placeholder, while "Home" gives the
                    // connected icon in primary colour.
                    Image(
                        painter = painterResource(
                            if (uiState.wifiName.isNotEmpty()) DrawableIds.ic_wifi_connected
                            else DrawableIds.ic_wifi_disconnected
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(32.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // ifEmpty swaps in the "no Wi-Fi" text for display only. The colour check
                        // below still tests the raw uiState.wifiName.
                        val wifiName = uiState.wifiName.ifEmpty {
                            stringResource(ResourceIds.no_wifi_connected)
                        }
                        Text(
                            text = wifiName,
                            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp),
                            color = if (uiState.wifiName.isNotEmpty()) ThemeColors.colors.primary else ThemeColors.colors.secondaryText
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.Center
                ) {
                    // Opens the system Wi-Fi settings. In preview the context is null and the
                    // click does nothing.
                    BodyButton(
                        onClick = { context?.startActivity(Intent("android.settings.WIFI_SETTINGS")) }
                    ) {
                        Text(text = stringResource(ResourceIds.wifi_settings))
                    }
                }
            }
        }
        // Placed after the Column inside the Scaffold content, so it draws on top of the page
        // while uiState.isLoading is true.
        if (uiState.isLoading) {
            Loading()
        }
    }
}

/**
 * The dialog is always composed with BottomBar. Whether it is shown depends only on
 * uiState.isShowWifiPasswordDialog, not on any local flag.
 */
@Composable
private fun ShowInputPasswordDialog(
    uiState: DiagnosticUiState,
    onEvent: (DiagnosticEvent) -> Unit
) {
    val context = LocalContext.current
    // The typed password and the visibility toggle survive configuration changes. Cancel does not
    // reset them, so the text is still there if the dialog opens again while this composable stays
    // in composition.
    var password by rememberSaveable  { mutableStateOf("") }
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }
    val isShowDialog = uiState.isShowWifiPasswordDialog

    // The dismiss handler does nothing, so a tap outside or Back changes no state. Cancel, which
    // sends ShowWifiPasswordDialog(false), is the path in this code that hides the dialog.
    OneUiAlertDialogWithTextButtons(
        title = { Text(text = stringResource(ResourceIds.wifi_password)) },
        content = {
            OneUiCard(modifier = Modifier.padding(horizontal = 10.dp)) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = stringResource(ResourceIds.enter_wifi_password))
                    // Autocorrect is off and the password keyboard type is used, so suggestions do
                    // not pick up the typed text. The field is shown masked unless the eye toggle
                    // is on.
                    OneUITextField(
                        value = password,
                        onValueChange = { textChange ->
                            password = textChange
                        },
                        keyboardOptions = KeyboardOptions(
                            autoCorrectEnabled = false,
                            keyboardType = KeyboardType.Password
                        ),
                        enabled = !uiState.isLoading,
                        placeholder = { Text(text = stringResource(ResourceIds.password)) },
                        trailingIcon = {
                            IconButton(
                                onClick = {isPasswordVisible = !isPasswordVisible},
                                modifier = Modifier.size(24.dp)
                            ) {
                                Icon(imageVector =  if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff, contentDescription = "")
                            }
                        },
                        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation()
                    )
                }
            }
        },
        onDismissRequest = {

        },
        visible = isShowDialog,
        button1Action = {
            val errorMessage = when {
                // The checks run in order, and the first match wins. An unknown network is
                // reported even when the password is also too short.
                uiState.wifiName.isEmpty() -> {
                    "Connect to least one Wi-Fi first"
                }
                // An empty password passes this check, and so does any password of at least 8
                // characters. For example, "" or "abcd1234" sends WifiConnectionStep, while the
                // 7-character "abc1234" shows the length toast.
                password.isNotEmpty() && password.length < 8 -> {
                    "Password must be at least 8 characters"
                }
                else -> null
            }
            if (errorMessage.isNotEmptyString()) {
                // On a failed check only the toast is shown and the dialog stays open. On success
                // this lambda sends the event with the current wifiName and the typed password,
                // but neither hides the dialog nor clears the field.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            } else {
                onEvent(
                    DiagnosticEvent.WifiConnectionStep(
                        ssid = uiState.wifiName,
                        wifiPassword = password
                    )
                )
            }
        },
        button1Text = "Connect",
        button3Text = stringResource(ResourceIds.cancel),
        button3Action = {
            onEvent(DiagnosticEvent.ShowWifiPasswordDialog(false))
        }
    )
}

/**
 * This bar holds the Back and Next buttons and also hosts the password dialog, so the dialog's
 * lifetime follows this bar's.
 */
@Composable
fun BottomBar(
    onBack: () -> Unit,
    onNext: (DiagnosticRoute) -> Unit,
    onEvent: (DiagnosticEvent) -> Unit,
    uiState: DiagnosticUiState
) {
    // The bottom padding equals the navigation-bar inset, which keeps the 50dp button row above
    // the system gesture or button bar.
    Row(
        Modifier
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .fillMaxWidth()
            .height(50.dp)
    ) {
        // Both buttons take half the width each and share a transparent container with
        // primary-coloured content.
        ContainedButton(
            onClick = onBack,
            modifier = Modifier
                .weight(0.5f),
            colors = ContainedButtonDefaults.buttonColors().copy(
                containerColor = Color.Transparent,
                contentColor = ThemeColors.colors.primary
            )
        ) {
            Text(text = stringResource(ResourceIds.back))
        }
        // Next is enabled only once an SSID has been written into uiState.
        val isNextBtnEnable = uiState.wifiName.isNotEmpty()
        ContainedButton(
            onClick = {
                if(uiState.needsWifiPassword()) {
                    // When uiState.needsWifiPassword() is true, Next opens the password dialog
                    // instead of navigating. Moving on then depends on how the caller handles
                    // WifiConnectionStep.
                    onEvent(DiagnosticEvent.ShowWifiPasswordDialog(true))
                } else {
                    onNext(DiagnosticRoute.LookingDeviceRoute)
                }
            },
            enabled = isNextBtnEnable,
            modifier = Modifier
                .weight(0.5f),
            colors = ContainedButtonDefaults.buttonColors().copy(
                containerColor = Color.Transparent,
                contentColor = ThemeColors.colors.primary
            )
        ) {
            // The text colour repeats the enabled check by hand, so the disabled colour matches
            // whenever Next is disabled.
            Text(
                text = stringResource(ResourceIds.next),
                style = LocalTextStyle.current.copy(fontSize = 18.sp),
                color =  if (uiState.wifiName.isNotEmpty()) ThemeColors.colors.primary else ThemeColors.colors.disabled,
            )
        }
    }
    // CheckNetworkPage composes BottomBar only when uiState.isLoading is false. This dialog, with
    // its remembered password and visibility, therefore leaves composition during loading, and the
    // field starts empty again after loading ends.
    ShowInputPasswordDialog(uiState, onEvent)
}
