/*
 * Builds a Compose screen for editing one device network connection: a name and password card for
 * Wi-Fi or hotspot, an IP-setting picker, and static address fields. Each form input lives in a
 * local MutableState. The states are made, read and written only through the small private helpers
 * and extension functions at the top. Network type, IP mode, loading and dialog flags come from
 * NetworkUiState, and the page reports changes only through onEvent. On save, submitNetworkInfo
 * reads all six text states, checks static addresses, and emits SendInfoNetwork. The outcome
 * returns as uiState flags that open the error or success dialog.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.appbar.OneUiTopAppBar
import buttons.ContainedBodyButton
import buttons.ContainedButtonDefaults as OneUiButtonDefaults
import card.OneUiCard
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import com.samsung.uiComponent.components.EPaperLoadingPage
import com.samsung.uiComponent.ext.disableInteraction
import ui.list.OneUiActionListItem
import app.appbar.menu.OneUiAppBarMenu
import app.appbar.menu.OneUiMenuItem
import app.network.IpAddressMode
import app.network.NetworkType
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextField
import theme.AppTheme
import validation.IpAddressValidator

/**
 * Each text field has a create, read and write trio of plain functions like this one; the get and
 * set extensions below route through them, so every field access goes through the MutableState
 * value.
 */
private fun writeGatewayState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

/**
 * Reads the current gateway text; the getGateway extension calls this, and it is read only when
 * the save button is pressed.
 */
private fun readGatewayState(state: MutableState<String>): String = state.value

/**
 * New states start empty, so a freshly opened page shows every field blank, with only the
 * placeholders visible.
 */
private fun createDnsState(): MutableState<String> = mutableStateOf("")

/**
 * Default for onBack; the page body never invokes onBack, so the default only fills the parameter.
 */
private fun emptyAction() = Unit

private fun readDnsState(state: MutableState<String>): String = state.value

private fun writeDnsState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun createSubnetMaskState(): MutableState<String> = mutableStateOf("")

private fun readSubnetMaskState(state: MutableState<String>): String = state.value

private fun writeSubnetMaskState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

/**
 * Starts false, so no validation message shows before the first save.
 */
private fun createValidationState(): MutableState<Boolean> = mutableStateOf(false)

private fun readValidationState(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidationState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Backs the IP-setting dropdown's expanded flag; false keeps the menu closed when the page opens.
 */
private fun createToggleState(): MutableState<Boolean> = mutableStateOf(false)

private fun readPasswordVisibleState(state: MutableState<Boolean>): Boolean = state.value

private fun writePasswordVisibleState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Starts false, so the password is masked until the eye icon is pressed.
 */
private fun createPasswordVisibleState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Despite the name, this reports whether the IP-setting menu is currently expanded; it reads
 * through readToggleState.
 */
private fun MutableState<Boolean>.toggleEnabled(): Boolean {
    return readToggleState(this)
}

private fun MutableState<Boolean>.setToggleEnabled(value: Boolean) {
    writeToggleState(this, value)
}

/**
 * The get and set extensions below pair each state type with its read and write helper, so call
 * sites read as field accessors on the MutableState itself.
 */
private fun MutableState<String>.getNetworkName(): String {
    return readNetworkState(this)
}

private fun MutableState<String>.setNetworkName(value: String) {
    writeNetworkState(this, value)
}

private fun MutableState<String>.getPassword(): String {
    return readPasswordState(this)
}

private fun MutableState<String>.setPassword(value: String) {
    writePasswordState(this, value)
}

private fun MutableState<String>.getIpAddress(): String {
    return readIpAddressState(this)
}

private fun MutableState<String>.setIpAddress(value: String) {
    writeIpAddressState(this, value)
}

private fun MutableState<String>.getGateway(): String {
    return readGatewayState(this)
}

private fun MutableState<String>.setGateway(value: String) {
    writeGatewayState(this, value)
}

private fun MutableState<String>.getDns(): String {
    return readDnsState(this)
}

private fun MutableState<String>.setDns(value: String) {
    writeDnsState(this, value)
}

private fun MutableState<String>.getSubnetMask(): String {
    return readSubnetMaskState(this)
}

private fun MutableState<String>.setSubnetMask(value: String) {
    writeSubnetMaskState(this, value)
}

private fun MutableState<Boolean>.getValidationError(): Boolean {
    return readValidationState(this)
}

private fun MutableState<Boolean>.setValidationError(value: Boolean) {
    writeValidationState(this, value)
}

private fun MutableState<Boolean>.getPasswordVisible(): Boolean {
    return readPasswordVisibleState(this)
}

private fun MutableState<Boolean>.setPasswordVisible(value: Boolean) {
    writePasswordVisibleState(this, value)
}

/**
 * Holds the typed hotspot name; Wi-Fi submits use the connected SSID from uiState instead, so this
 * text is sent only for hotspot.
 */
private fun createNetworkNameState(): MutableState<String> = mutableStateOf("")

private fun readNetworkState(state: MutableState<String>) = state.value

private fun writeNetworkState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun createPasswordState(): MutableState<String> = mutableStateOf("")

private fun readPasswordState(state: MutableState<String>): String = state.value

private fun writePasswordState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun createIpAddressState(): MutableState<String> = mutableStateOf("")

private fun readIpAddressState(state: MutableState<String>): String = state.value

private fun writeIpAddressState(
    state: MutableState<String>,
    value: String,
) {
    state.value = value
}

private fun createGatewayState(): MutableState<String> = mutableStateOf("")

private fun readToggleState(state: MutableState<Boolean>): Boolean = state.value

private fun writeToggleState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Default for onEvent; a page built without a handler drops every event, including saves and
 * IP-mode changes.
 */
private fun ignoreEvent(event: NetworkSettingsEvent) = Unit

/**
 * Sends the entered network settings for the selected network type.
 * With a static IP setting all addresses must pass validation first; otherwise the validation message is shown.
 */
fun submitNetworkInfo(
    networkName: String,
    password: String,
    ipAddress: String,
    gateway: String,
    dns: String,
    subnetMask: String,
    uiState: NetworkUiState,
    onEvent: (NetworkSettingsEvent) -> Unit,
    showMessageValidate: (Boolean) -> Unit,
) {
    // The branch follows uiState.selectedIPSetting, not any local state. Static text left over
    // from an earlier Static selection is therefore ignored when the mode is DHCP.
    when (uiState.selectedIPSetting) {
        IpAddressMode.Static -> {
            // The && chain short-circuits: if the IP address passes but the gateway fails, DNS and
            // subnet mask are never checked, and the flow goes straight to the else branch with no
            // event sent.
            if (
                IpAddressValidator().validate(ipAddress).isValid &&
                IpAddressValidator().validate(gateway).isValid &&
                IpAddressValidator().validate(dns).isValid &&
                IpAddressValidator().validate(subnetMask).isValid
            ) {
                // Clears any earlier error message before sending, so a passing save hides the
                // message shown by a failed one.
                showMessageValidate(false)
                // Only the source of the name differs between network types; all three send the
                // same four address values.
                when (uiState.selectedNetworkType) {
                    // Wi-Fi takes its name from uiState.ssidWifiConnected, because the name field
                    // is shown only for hotspot and the typed name is ignored here.
                    NetworkType.WIFI -> {
                        onEvent(
                            NetworkSettingsEvent.SendInfoNetwork(
                                uiState.ssidWifiConnected,
                                password,
                                ipAddress,
                                gateway,
                                dns,
                                subnetMask,
                            ),
                        )
                    }

                    // Hotspot is the only case that uses the name typed into the network name
                    // field.
                    NetworkType.HOTSPOT -> {
                        onEvent(
                            NetworkSettingsEvent.SendInfoNetwork(
                                networkName,
                                password,
                                ipAddress,
                                gateway,
                                dns,
                                subnetMask,
                            ),
                        )
                    }

                    // The wired branch ignores the entered network name and password and forwards
                    // only the four addresses.
                    NetworkType.WIRED -> {
                        onEvent(
                            NetworkSettingsEvent.SendInfoNetwork(
                                "",
                                "",
                                ipAddress,
                                gateway,
                                dns,
                                subnetMask,
                            ),
                        )
                    }
                }
            } else {
                // Flags the error for the caller; nothing is sent, so the user must edit the
                // fields and press save again.
                showMessageValidate(true)
            }
        }

        // DHCP skips address validation entirely and always clears the error flag before sending.
        IpAddressMode.DHCP -> {
            showMessageValidate(false)
            when (uiState.selectedNetworkType) {
                NetworkType.WIFI -> {
                    // Uses the two-argument SendInfoNetwork, so no address values from the static
                    // fields reach the event.
                    onEvent(NetworkSettingsEvent.SendInfoNetwork(uiState.ssidWifiConnected, password))
                }

                NetworkType.HOTSPOT -> {
                    onEvent(NetworkSettingsEvent.SendInfoNetwork(networkName, password))
                }

                NetworkType.WIRED -> {
                    // Wired with DHCP sends SendInfoNetwork with no arguments at all.
                    onEvent(NetworkSettingsEvent.SendInfoNetwork())
                }
            }
        }
    }
}

/**
 * Page entry point. The nine saveable states below hold everything the user types or toggles.
 * Everything else, including the selected IP mode, loading and dialog visibility, is read from
 * uiState and changed only by events, so the caller must feed updated uiState back for selections
 * and dialogs to take effect.
 */
@Composable
fun EditNetworkInfoPage(
    uiState: NetworkUiState = NetworkUiState(),
    onEvent: (NetworkSettingsEvent) -> Unit = ::ignoreEvent,
    onBack: () -> Unit = ::emptyAction,
) {
    // rememberSaveable keeps these MutableState objects across recompositions, so typed text and
    // toggles are not reset when uiState changes.
    val isPasswordVisible = rememberSaveable { createPasswordVisibleState() }
    // Controls only whether the IP-setting dropdown is open; the chosen mode itself lives in
    // uiState.
    val isShowInfoState = rememberSaveable { createToggleState() }
    // These text states are read together in the save button's onClick and passed in order to
    // submitNetworkInfo.
    val networkNameState = rememberSaveable { createNetworkNameState() }
    val passwordState = rememberSaveable { createPasswordState() }
    val ipAddressState = rememberSaveable { createIpAddressState() }
    val gatewayState = rememberSaveable { createGatewayState() }
    val dnsState = rememberSaveable { createDnsState() }
    val subnetMaskState = rememberSaveable { createSubnetMaskState() }
    // Set only through submitNetworkInfo's callback. It stays set until the next submit, and a
    // passing submit clears it.
    val isValidationError = rememberSaveable { createValidationState() }

    Scaffold(
        modifier = Modifier.Companion.fillMaxSize(),
        topBar = {
            OneUiTopAppBar(
                title = {
                    val networkTypeName = when (uiState.selectedNetworkType) {
                        // The title is a fixed string for hotspot and wired; for Wi-Fi it is the
                        // connected network's SSID.
                        NetworkType.HOTSPOT -> stringResource(ResourceIds.hotspotTitle)
                        NetworkType.WIRED -> stringResource(ResourceIds.wiredTitle)
                        NetworkType.WIFI -> uiState.ssidWifiConnected
                    }

                    Text(networkTypeName)
                },
                navigationIcon = fun() {
                    onEvent(NetworkSettingsEvent.UpdatePageDisplay(NetworkPageMode.SETTING))
                },
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.Companion.fillMaxWidth().navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Disabled while uiState.isLoading is true, which stops a second save from being
                // sent while one is in progress.
                ContainedBodyButton(
                    onClick = {
                        submitNetworkInfo(
                            networkNameState.getNetworkName(),
                            passwordState.getPassword(),
                            ipAddressState.getIpAddress(),
                            gatewayState.getGateway(),
                            dnsState.getDns(),
                            subnetMaskState.getSubnetMask(),
                            uiState,
                            onEvent,
                        ) {
                            // submitNetworkInfo passes true on a failed static check and false
                            // otherwise; this lambda writes that result into the page's validation
                            // flag.
                            isValidationError.setValidationError(it)
                        }
                    },
                    modifier = Modifier.Companion
                        .imePadding()
                        .padding(vertical = 24.dp)
                        .disableInteraction(uiState.isLoading),
                    enabled = !uiState.isLoading,
                    colors = OneUiButtonDefaults.colors.copy(
                        contentColor = AppTheme.colors.primary,
                        disabledContentColor = Color(0xFFFAFAFF),
                    ),
                    content = {
                        Text(text = stringResource(ResourceIds.saveButton))
                    },
                )
            }
        },
        containerColor = AppTheme.colors.background,
    ) { insetPadding ->
        OneUiAlertDialogWithTitleAndButtons(
            show = uiState.isNetworkSetupError,
            onDismissRequest = {
                onEvent(NetworkSettingsEvent.UpdateNetworkSetupError(false))
            },
            message = uiState.errorMessage?.asString(),
            confirmText = stringResource(ResourceIds.errorDialogButton),
            onConfirm = {
                onEvent(NetworkSettingsEvent.UpdateNetworkSetupError(false))
            },
        )

        // Both the confirm and dismiss paths send the same two events in order: clear the success
        // flag, then switch the display back to the settings page.
        OneUiAlertDialogWithTitleAndButtons(
            show = uiState.isNetworkSetupSuccess,
            onDismissRequest = {
                onEvent(NetworkSettingsEvent.UpdateNetworkSuccess(false))
                onEvent(NetworkSettingsEvent.UpdatePageDisplay(NetworkPageMode.SETTING))
            },
            message = stringResource(ResourceIds.successDialogMessage),
            confirmText = "OK",
            onConfirm = {
                onEvent(NetworkSettingsEvent.UpdateNetworkSuccess(false))
                onEvent(NetworkSettingsEvent.UpdatePageDisplay(NetworkPageMode.SETTING))
            },
        )

        // Box stacks children in order, so the loading page drawn last covers the scrolling form.
        Box(
            modifier = Modifier.Companion.padding(insetPadding).fillMaxSize(),
        ) {
            Column(
                modifier = Modifier.Companion.fillMaxSize().verticalScroll(rememberScrollState()),
            ) {
                // Wired connections have no name or password, so the whole credential card is left
                // out.
                if (uiState.selectedNetworkType != NetworkType.WIRED) {
                    VisibilityToggleCard(
                        uiState = uiState,
                        networkName = networkNameState,
                        password = passwordState,
                        isPasswordVisible = isPasswordVisible,
                    )
                }

                // This spacer stays even when the credential card is hidden, so the IP card keeps
                // the same top gap.
                Spacer(modifier = Modifier.Companion.height(24.dp))
                OneUiCard(
                    modifier = Modifier.Companion
                        .padding(horizontal = 10.dp)
                        .disableInteraction(uiState.isLoading),
                    enabled = !uiState.isLoading,
                ) {
                    // The IP card gets the address states and the validation flag, but not the
                    // credential states.
                    AdvancedFieldsCardContent(
                        uiState = uiState,
                        onEvent = onEvent,
                        isShowInfoState = isShowInfoState,
                        ipAddressState = ipAddressState,
                        gatewayState = gatewayState,
                        dnsState = dnsState,
                        subnetMaskState = subnetMaskState,
                        isValidationError = isValidationError,
                    )
                }
            }

            // Shown on top of the form while loading; together with disableInteraction on the
            // cards and button, this blocks input until loading ends.
            if (uiState.isLoading) {
                EPaperLoadingPage()
            }
        }
    }
}

/**
 * Wraps the credential fields in a card that is disabled and non-interactive while
 * uiState.isLoading is true.
 */
@Composable
private fun VisibilityToggleCard(
    uiState: NetworkUiState,
    networkName: MutableState<String>,
    password: MutableState<String>,
    isPasswordVisible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    OneUiCard(
        modifier = modifier
            .padding(horizontal = 10.dp)
            .disableInteraction(uiState.isLoading),
        enabled = !uiState.isLoading,
    ) {
        NetworkFieldsCardContent(
            uiState = uiState,
            networkName = networkName,
            password = password,
            isPasswordVisible = isPasswordVisible,
        )
    }
}

@Composable
private fun VisibilityToggleButton(
    isPasswordVisible: MutableState<Boolean>,
) {
    // Each tap flips the shared visibility state; the text field below reads the same state to
    // choose its visual transformation.
    IconButton(
        onClick = {
            isPasswordVisible.setPasswordVisible(!isPasswordVisible.getPasswordVisible())
        },
        modifier = Modifier.Companion.size(24.dp),
    ) {
        VisibilityToggleIcon(
            isPasswordVisible = isPasswordVisible,
        )
    }
}

/**
 * The open-eye icon shows while the password is readable, and the crossed-out eye shows while it
 * is masked.
 */
@Composable
private fun VisibilityToggleIcon(
    isPasswordVisible: MutableState<Boolean>,
) {
    Icon(
        imageVector = if (isPasswordVisible.getPasswordVisible()) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
        contentDescription = "",
    )
}

/**
 * Renders the name field only for hotspot and the password field for every non-wired type. Edits
 * write straight into the states owned by EditNetworkInfoPage.
 */
@Composable
private fun NetworkFieldsCardContent(
    uiState: NetworkUiState,
    networkName: MutableState<String>,
    password: MutableState<String>,
    isPasswordVisible: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    ) {
    Column(
        modifier = modifier.padding(16.dp),
    ) {
        // Wi-Fi omits this field because its name comes from the connected SSID in uiState.
        if (uiState.selectedNetworkType == NetworkType.HOTSPOT) {
            Text(
                text = stringResource(ResourceIds.networkNameLabel),
            )

            OneUITextField(
                value = networkName.getNetworkName(),
                onValueChange = { name ->
                    networkName.setNetworkName(name)
                },
                enabled = !uiState.isLoading,
                textStyle = AppTheme.typography.inputText.copy(textAlign = TextAlign.Start),
                placeholder = {
                    Text(text = stringResource(ResourceIds.networkNameLabel))
                },
            )
            Spacer(
                modifier = Modifier.Companion.height(24.dp),
            )
        }

        Text(
            text = stringResource(ResourceIds.passwordLabel),
        )
        // The password keyboard with autocorrect off keeps the IME from suggesting or changing
        // typed characters.
        OneUITextField(
            value = password.getPassword(),
            onValueChange = { value ->
                password.setPassword(value)
            },
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
            ),
            enabled = !uiState.isLoading,
            placeholder = {
                Text(text = stringResource(ResourceIds.passwordLabel))
            },
            trailingIcon = {
                VisibilityToggleButton(
                    isPasswordVisible = isPasswordVisible,
                )
            },
            visualTransformation = if (isPasswordVisible.getPasswordVisible()) {
                // VisualTransformation.None shows the raw text when the eye toggle is on;
                // otherwise PasswordVisualTransformation masks each character.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
        )
    }
}

/**
 * Shows the enum constant's name as-is, so the subtitle text follows the IpAddressMode names
 * rather than a string resource.
 */
@Composable
private fun ConnectionTypeText(uiState: NetworkUiState) {
    Text(
        text = uiState.selectedIPSetting.name,
        color = AppTheme.colors.primary,
    )
}

/**
 * Lists every IpAddressMode constant and marks the one equal to uiState.selectedIPSetting as
 * selected.
 */
@Composable
private fun ConnectionTypeMenu(
    uiState: NetworkUiState,
    onSelected: (IpAddressMode) -> Unit,
) {
    // Because it iterates IpAddressMode.entries, a new mode added to the enum appears in the menu
    // with no change here.
    IpAddressMode.entries.forEach { mode ->
        OneUiMenuItem(
            onClick = {
                onSelected(mode)
            },
            label = mode.name,
            selected = uiState.selectedIPSetting == mode,
        )
    }
}

/**
 * Renders the IP-setting row with its dropdown, then the static address fields. The fields appear
 * only after uiState reports Static, which happens once the SelectedIPSetting event has been
 * handled.
 */
@Composable
private fun AdvancedFieldsCardContent(
    uiState: NetworkUiState,
    onEvent: (NetworkSettingsEvent) -> Unit,
    isShowInfoState: MutableState<Boolean>,
    ipAddressState: MutableState<String>,
    gatewayState: MutableState<String>,
    dnsState: MutableState<String>,
    subnetMaskState: MutableState<String>,
    isValidationError: MutableState<Boolean>,
) {
    Box {
        // Tapping the row only opens the dropdown; the mode changes only when a menu item is
        // picked.
        OneUiActionListItem(
            modifier = Modifier.Companion.fillMaxWidth(),
            enabled = !uiState.isLoading,
            onClick = {
                isShowInfoState.setToggleEnabled(true)
            },
            title = {
                Text(text = stringResource(ResourceIds.ipSettingTitle))
            },
            subtitle = {
                ConnectionTypeText(uiState)
            },
        )

        // The menu's expanded flag is the local toggle state, so dismissing it by tapping outside
        // only closes it and sends no event.
        OneUiAppBarMenu(
            expanded = isShowInfoState.toggleEnabled(),
            onDismissRequest = {
                isShowInfoState.setToggleEnabled(false)
            },
        ) {
            // Closes the menu first, then reports the choice; the page does not change its own
            // mode, so uiState must come back with the new selectedIPSetting.
            ConnectionTypeMenu(uiState, onSelected = { mode ->
                isShowInfoState.setToggleEnabled(false)
                onEvent(
                    NetworkSettingsEvent.SelectedIPSetting(
                        mode,
                    ),
                )
            })
        }
    }

    // The typed address values stay in state while hidden, so switching back to Static shows the
    // earlier input again.
    if (uiState.selectedIPSetting == IpAddressMode.Static) {
        Column(
            modifier = Modifier.Companion.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Text(
                text = stringResource(ResourceIds.ipAddressLabel),
            )
            // Each address field stores raw text with no filtering; checks happen only in
            // submitNetworkInfo when save is pressed.
            OneUITextField(
                value = ipAddressState.getIpAddress(),
                onValueChange ={
                    ipAddressState.setIpAddress(it)
                },
                enabled = !uiState.isLoading,
                placeholder = {
                    Text(text = stringResource(ResourceIds.ipAddressLabel))
                },
            )
            Spacer(modifier = Modifier.Companion.height(16.dp))

            Text(
                text = stringResource(ResourceIds.gatewayLabel),
            )
            OneUITextField(
                value = gatewayState.getGateway(),
                onValueChange ={
                    gatewayState.setGateway(it)
                },
                enabled = !uiState.isLoading,
                placeholder = {
                    Text(text = stringResource(ResourceIds.gatewayLabel))
                },
            )
            Spacer(modifier = Modifier.Companion.height(16.dp))

            Text(
                text = stringResource(ResourceIds.dnsLabel),
            )
            OneUITextField(
                value = dnsState.getDns(),
                onValueChange ={
                    dnsState.setDns(it)
                },
                enabled = !uiState.isLoading,
                placeholder = {
                    Text(text = stringResource(ResourceIds.dnsLabel))
                },
            )
            Spacer(modifier = Modifier.Companion.height(16.dp))

            Text(
                text = stringResource(ResourceIds.subnetMaskLabel),
            )
            OneUITextField(
                value = subnetMaskState.getSubnetMask(),
                onValueChange ={
                    subnetMaskState.setSubnetMask(it)
                },
                enabled = !uiState.isLoading,
                placeholder = {
                    Text(text = stringResource(ResourceIds.subnetMaskLabel))
                },
            )

            // The message sits inside the Static column, so with DHCP selected it is hidden even
            // if the flag is still true.
            if (isValidationError.getValidationError()) {
                Spacer(modifier = Modifier.Companion.height(16.dp))
                Text(
                    text = stringResource(ResourceIds.validationErrorMessage),
                    style = AppTheme.typography.errorText,
                )
            }
        }
    }
}
