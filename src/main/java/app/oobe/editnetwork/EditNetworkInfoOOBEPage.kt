/*
 * Renders a network-editing step of a setup flow and turns what the user typed into a single
 * GuideEvent. Network type, IP mode, the loading flag and the error flag all come from an
 * OobeState passed in by the caller. Navigation, mode choice, submission and dialog dismissal are
 * reported back through onEvent, and the caller is left to update that state. Field text, password
 * visibility, the mode menu and the validation flag live in local saveable state. On submit, the
 * static mode path checks the four address fields before sending, while the DHCP path sends at
 * once; while loading, input is disabled and a loading page covers the content.
 */
package app.oobe.editnetwork

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.network.IpAddressMode
import app.network.NetworkDetailInfo as NetworkDetail
import app.network.NetworkType
import app.network.SetupStep
import validation.IpAddressValidator
import app.resources.R
import theme.AppTheme
import textfield.oneUITextField as OneUITextFieldContent
import app.appbar.OneUiTopAppBar
import card.OneUiCard
import ui.list.OneUiActionListItem
import app.appbar.menu.OneUiAppBarMenu
import app.appbar.menu.OneUiMenuItem as OneUiAppBarMenuItem
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState
import result.ResultError
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.loadingDisabled

/**
 * Draws the whole page from uiState and emits GuideEvents for everything the caller must act on.
 * The default arguments let it be called with no inputs, which gives a fresh OobeState and an
 * onEvent that does nothing.
 */
@Composable
fun EditNetworkInfoOOBEPage(
    uiState: OobeState = OobeState(),
    onEvent: (GuideEvent) -> Unit = {},
) {
    // The keyboard controller and the focus manager are used only after a successful send, to
    // close the keyboard and drop focus from whichever field was being edited. The keyboard
    // controller can be null, so it is called with ?. below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // This flag and the ones below use rememberSaveable, so they survive configuration changes
    // such as rotation, not just recomposition.
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }
    // Set by tapping the IP setting row and cleared by dismissing the menu or choosing a mode, so
    // the menu closes on every path out.
    var isDropdownOpen by rememberSaveable { mutableStateOf(false) }
    // Saved in constructor order so that restore can rebuild the detail by index
    var networkInfo by rememberSaveable(
        stateSaver = listSaver(
            save = { 
                listOf<String>(
                    it.networkName,
                    it.password,
                    it.ipAddress,
                    it.gateway,
                    it.dns,
                    it.subnetMask
                )
            },
            restore = {
                NetworkDetail(
                    networkName = it[0],
                    password = it[1],
                    ipAddress = it[2],
                    gateway = it[3],
                    dns = it[4],
                    subnetMask = it[5]
                )
            }
        )
    ) {
        // The form starts from the NetworkDetail default constructor and is replaced with a copy
        // on each keystroke, never mutated in place. For example, typing into the gateway field
        // stores networkInfo.copy(gateway = text) and leaves the other five values as they were.
        mutableStateOf(NetworkDetail())
    }
    // Written only by the submit button, so fixing a bad field does not clear the message until
    // the next press. Static mode sets it from validation, and DHCP always resets it to false.
    var ipError by rememberSaveable { mutableStateOf(false) }

    // Intercepts the system back gesture and asks the caller to return to the NETWORK_SETTING
    // step. Unlike the top bar icon, it does not check isLoading first.
    BackHandler {
        onEvent(GuideEvent.UpdateNetworkPage(SetupStep.NETWORK_SETTING)
        )
    }

    // The bottom bar holds the submit button outside the scrolling content, so the button stays
    // reachable however long the form gets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = AppTheme.colors.background,
        topBar = {
            OneUiTopAppBar(
                title = {
                    Text(
                        when (uiState.selectedNetworkType) {
                            // The when is used as an expression, so it must cover every
                            // NetworkType; adding a type means adding a title branch here. Wi-Fi
                            // shows the SSID already held in uiState, while the other types show a
                            // fixed string resource.
                            NetworkType.WIFI -> uiState.ssidWifiConnected
                            NetworkType.HOTSPOT -> stringResource(R.string.mobile_hotspot)
                            NetworkType.WIRED -> stringResource(R.string.wired_network)
                        }
                    )
                },
                navigationIcon = fun() {
                    // Going back is ignored while a request is in progress
                    if (!uiState.isLoading) {
                        onEvent(GuideEvent.UpdateNetworkPage(SetupStep.NETWORK_SETTING))
                    }
                },
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Builds the submit event from the current IP mode and network type. Only the
                // fields relevant to that pair are passed, and whatever is still typed in fields
                // hidden by the other mode is not sent.
                ContainedBodyButton(
                    onClick = {

                        when (uiState.selectedIPSetting) {
                            // All four address fields must pass IpAddressValidator. If any one
                            // fails, for example a valid IP address with a malformed gateway,
                            // ipError becomes true, nothing is sent and the keyboard stays open
                            // for correction.
                            IpAddressMode.Static -> {
                                if (!IpAddressValidator().validate(networkInfo.ipAddress).isValid ||
                                    !IpAddressValidator().validate(networkInfo.gateway).isValid ||
                                    !IpAddressValidator().validate(networkInfo.dns).isValid ||
                                    !IpAddressValidator().validate(networkInfo.subnetMask).isValid
                                ) {
                                    ipError = true
                                } else {
                                    ipError = false
                                    // The validated addresses are always sent; only the source of
                                    // the name and password depends on the network type.
                                    when (uiState.selectedNetworkType) {
                                        // For Wi-Fi the name comes from the connected SSID in
                                        // uiState rather than from networkInfo.networkName,
                                        // because that field is only shown for hotspots.
                                        NetworkType.WIFI -> {
                                            onEvent(
                                                GuideEvent.SendInfoNetwork(
                                                    networkName = uiState.ssidWifiConnected,
                                                    password = networkInfo.password,
                                                    ipAddress = networkInfo.ipAddress,
                                                    gateway = networkInfo.gateway,
                                                    dns = networkInfo.dns,
                                                    subnetMask = networkInfo.subnetMask
                                                )
                                            )
                                        }

                                        // For a hotspot the typed network name and password are
                                        // sent along with the four addresses.
                                        NetworkType.HOTSPOT -> {
                                            onEvent(
                                                GuideEvent.SendInfoNetwork(
                                                    networkName = networkInfo.networkName,
                                                    password = networkInfo.password,
                                                    ipAddress = networkInfo.ipAddress,
                                                    gateway = networkInfo.gateway,
                                                    dns = networkInfo.dns,
                                                    subnetMask = networkInfo.subnetMask
                                                )
                                            )
                                        }

                                        // A wired connection has no credentials fields on screen,
                                        // so empty strings go in place of the name and password.
                                        NetworkType.WIRED -> {
                                            onEvent(
                                                GuideEvent.SendInfoNetwork(
                                                    networkName = "",
                                                    password = "",
                                                    ipAddress = networkInfo.ipAddress,
                                                    gateway = networkInfo.gateway,
                                                    dns = networkInfo.dns,
                                                    subnetMask = networkInfo.subnetMask
                                                )
                                            )
                                        }
                                    }
                                    // Reached only after an event has been sent, so a failed
                                    // validation leaves the keyboard and focus where the user left
                                    // them.
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                }
                            }

                            // DHCP needs no address input, so no validation runs here and any
                            // earlier error flag is cleared before sending.
                            IpAddressMode.DHCP -> {
                                ipError = false
                                when (uiState.selectedNetworkType) {
                                    // Only the name and password are passed; the address
                                    // parameters are left to the SendInfoNetwork defaults.
                                    NetworkType.WIFI -> {
                                        onEvent(
                                            GuideEvent.SendInfoNetwork(
                                                networkName = uiState.ssidWifiConnected,
                                                password = networkInfo.password
                                            )
                                        )
                                    }

                                    // The hotspot network name here comes from the field the user
                                    // typed into, as in the static branch.
                                    NetworkType.HOTSPOT -> {
                                        onEvent(
                                            GuideEvent.SendInfoNetwork(
                                                networkName = networkInfo.networkName,
                                                password = networkInfo.password
                                            )
                                        )
                                    }

                                    // With no arguments, every value comes from the
                                    // SendInfoNetwork defaults, since a wired DHCP connection has
                                    // nothing on this page to supply.
                                    NetworkType.WIRED -> {
                                        onEvent(
                                            GuideEvent.SendInfoNetwork()
                                        )
                                    }
                                }
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        }
                    },
                    modifier = Modifier
                        .imePadding()
                        .padding(vertical = 24.dp)
                        .loadingDisabled(uiState.isLoading),
                    enabled = !uiState.isLoading,
                    colors = ContainedButtonDefaults.colors().copy(
                        containerColor = AppTheme.colors.primary,
                        disabledContentColor = Color(0xFFFAFAFF),
                    ),
                ) {
                    // The button content comes from a shared composable held in
                    // EditNetworkInfoComposables, and this button scope is passed to it as the
                    // receiver.
                    EditNetworkInfoComposables.buttonLambda(this)
                }
            }
        },
    ) { paddingValues ->
        val errorDetail = if (uiState.isNetworkSetupError) {
            // The detail text is built only while the error flag is set, and becomes an empty
            // string when errorState is null. The result fills the format argument of
            // network_connection_failed; for example, a BluetoothError with code 5 gives
            // "[Bluetooth error: 5]".
            uiState.errorState?.let { errorState -> describeError(errorState) } ?: ""
        } else {
            ""
        }
        // Visibility follows isNetworkSetupError. Both dismiss paths send the same event to hide
        // it.
        OneUiAlertDialogWithTitleAndButtons(
            visible = uiState.isNetworkSetupError,
            message = stringResource(R.string.network_connection_failed, errorDetail),
            confirmText = stringResource(R.string.ok),
            onDismissRequest = { onEvent(GuideEvent.UpdateNetworkSetupError(false)) },
            onConfirm = { onEvent(GuideEvent.UpdateNetworkSetupError(false)) },
        )

        // The Box stacks the scrolling form and the loading page, and the loading page is drawn
        // last so it sits on top of the form.
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // The credentials card appears for Wi-Fi and hotspot only. A wired connection
                // shows just the IP settings card.
                if (uiState.selectedNetworkType != NetworkType.WIRED) {
                    OneUiCard(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .loadingDisabled(uiState.isLoading),
                        enabled = !uiState.isLoading,
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                        ) {
                            // Only a hotspot asks for a network name, because for Wi-Fi the name
                            // is taken from the connected SSID.
                            if (uiState.selectedNetworkType == NetworkType.HOTSPOT) {
                                Text(stringResource(R.string.network_name))
                                OneUITextFieldContent(
                                    value = networkInfo.networkName,
                                    onValueChange = { textChange ->
                                        networkInfo = networkInfo.copy(networkName = textChange)
                                    },
                                    enabled = !uiState.isLoading,
                                    textStyle = AppTheme.typography.body.copy(textAlign = TextAlign.Start),
                                    placeholder = { Text("") },
                                )

                                Spacer(Modifier.height(24.dp))
                            }
                            Text(stringResource(R.string.password))


                            // The password field turns off autocorrect and asks for a password
                            // keyboard. Its visual transformation follows isPasswordVisible, so
                            // the stored text never changes, only how it is drawn.
                            OneUITextFieldContent(
                                value = networkInfo.password,
                                onValueChange = { textChange ->
                                    networkInfo = networkInfo.copy(password = textChange)
                                },
                                keyboardOptions = KeyboardOptions(
                                    autoCorrectEnabled = false,
                                    keyboardType = KeyboardType.Password,
                                ),
                                enabled = !uiState.isLoading,
                                placeholder = { Text("") },
                                trailingIcon = {
                                    IconButton(
                                        onClick = { isPasswordVisible = !isPasswordVisible },
                                        modifier = Modifier.size(24.dp),
                                    ) {
                                        // The icon shows the current visibility state, and each
                                        // tap on the surrounding button flips isPasswordVisible.
                                        Icon(
                                            imageVector = if (isPasswordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                            contentDescription = "",
                                        )
                                    }
                                },
                                visualTransformation = if (isPasswordVisible) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                },
                            )
                        }
                    }
                }
                Spacer(Modifier.height(24.dp))
                // The IP settings card is shown for every network type, including wired.
                OneUiCard(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .loadingDisabled(uiState.isLoading),
                    enabled = !uiState.isLoading,
                ) {
                    Box {
                        // The subtitle shows the name of the mode chosen in uiState; tapping the
                        // row only opens the menu, and the mode is not changed here.
                        OneUiActionListItem(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !uiState.isLoading,
                            onClick = { isDropdownOpen = true },
                            title = EditNetworkInfoComposables.actionItemLambda,
                            subtitle = {
                                Text(
                                    text = uiState.selectedIPSetting.name,
                                    color = AppTheme.colors.primary,
                                )
                            },
                        )
                        OneUiAppBarMenu(
                            expanded = isDropdownOpen,
                            onDismissRequest = { isDropdownOpen = false },
                        ) {
                            // Lists every IpAddressMode entry and marks the one in uiState as
                            // selected. Choosing one closes the menu and sends SelectedIPSetting,
                            // and the page redraws when the caller updates selectedIPSetting.
                            for (mode in IpAddressMode.entries) {
                                OneUiAppBarMenuItem(
                                    onClick = { isDropdownOpen = false; onEvent(GuideEvent.SelectedIPSetting(mode)) },
                                    label = mode.name,
                                    selected = uiState.selectedIPSetting == mode,
                                )
                            }
                        }
                    }
                    // Address fields are only needed for a static IP setting
                    if (uiState.selectedIPSetting == IpAddressMode.Static) {
                        Column(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        ) {
                            Text(stringResource(R.string.ip_address))
                            // Each address field writes one property of networkInfo through copy.
                            // The values are kept when the mode is switched to DHCP and back,
                            // because only their display depends on the mode.
                            OneUITextFieldContent(
                                value = networkInfo.ipAddress,
                                onValueChange = { textChange ->
                                    networkInfo = networkInfo.copy(ipAddress = textChange)
                                },
                                enabled = !uiState.isLoading,
                                placeholder = EditNetworkInfoComposables.lambda5,
                            )
                            Spacer(Modifier.height(16.dp))
                            Text(stringResource(R.string.gateway))
                            OneUITextFieldContent(
                                value = networkInfo.gateway,
                                onValueChange = { textChange ->
                                    networkInfo = networkInfo.copy(gateway = textChange)
                                },
                                enabled = !uiState.isLoading,
                                placeholder = EditNetworkInfoComposables.lambda6,
                            )
                            Spacer(Modifier.height(16.dp))
                            Text(stringResource(R.string.dns))
                            OneUITextFieldContent(
                                value = networkInfo.dns,
                                onValueChange = { textChange ->
                                    networkInfo = networkInfo.copy(dns = textChange)
                                },
                                enabled = !uiState.isLoading,
                                placeholder = EditNetworkInfoComposables.lambda7,
                            )
                            Spacer(Modifier.height(16.dp))
                            Text(stringResource(R.string.subnet_mask))
                            OneUITextFieldContent(
                                value = networkInfo.subnetMask,
                                onValueChange = { textChange ->
                                    networkInfo = networkInfo.copy(subnetMask = textChange)
                                },
                                enabled = !uiState.isLoading,
                                placeholder = EditNetworkInfoComposables.lambda8,
                            )
                            // The error text sits inside the static-only column, so a leftover
                            // true ipError stays hidden while DHCP is selected.
                            if (ipError) {
                                Spacer(Modifier.height(16.dp))
                                Text(
                                    text = stringResource(R.string.invalid_ip_address),
                                    style = AppTheme.typography.error,
                                )
                            }
                        }
                    }
                }
            }


            // While loading, the loading page covers the form as well as the disabled cards and
            // button below it.
            if (uiState.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}


/**
 * Builds the bracketed detail text for the failure dialog. Bluetooth and MDC errors show their
 * errorCode, for example an MdcError with code 3 gives "[MDC error: 3]", and any other ResultError
 * falls back to its toString inside "[Error: ...]".
 */
fun describeError(errorState: ResultError): String {
    return when (errorState) {
        is ResultError.BluetoothError -> "[Bluetooth error: ${errorState.errorCode}]"
        is ResultError.MdcError -> "[MDC error: ${errorState.errorCode}]"
        else -> "[Error: $errorState]"
    }
}
