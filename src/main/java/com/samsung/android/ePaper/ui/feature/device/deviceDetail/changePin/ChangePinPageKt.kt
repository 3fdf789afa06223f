/*
 * Runs a two-step change-PIN screen: the user first re-enters the current PIN, then types a new
 * PIN twice. ChangePinPage reads ChangePinUiState through a provider lambda and switches both the
 * bottom button and the card body on its pinConfirmed flag, with a crossfade between the two
 * cards. Each card keeps its typed digits in its own saveable state and reports every accepted
 * edit upward as a ChangePinIntent. The buttons send SubmitConfirmPin or SaveNewPin, so the page
 * itself holds no PIN. Snackbar messages from the state go through SnackbarMessageHandler inside
 * ProvideSnackbarController.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.changePin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import appbar.topAppBarSimple
import buttons.ContainedBodyButton
import card.OneUiCard
import androidx.compose.runtime.rememberCoroutineScope
import com.samsung.core_ui.widgets.snackbar.ProvideSnackbarController
import com.samsung.core_ui.widgets.snackbar.SnackbarMessageHandler
import logging.AppLogger as Logger
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextField
import theme.AppTheme
import util.isValidPin

/**
 * The state is read through uiStateProvider at each place it is used rather than once at the top,
 * so each branch sees the current value. All user actions leave through onEvent, apart from
 * navigation and snackbar dismissal.
 */
@Composable
fun ChangePinPage(
    modifier: Modifier = Modifier,
    uiStateProvider: () -> ChangePinUiState,
    onNavigateUp: () -> Unit,
    onEvent: (ChangePinIntent) -> Unit,
    onDismissSnackBar: () -> Unit
    ) {
        // This remembered scope and the host state below are handed to ProvideSnackbarController
        // together. The same host state must also feed SnackbarHost, which is why it is remembered
        // once instead of being rebuilt on each recomposition.
        val snackbarController = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
    ProvideSnackbarController(
            snackbarHostState = snackbarHostState,
            coroutineScope = snackbarController
        ) {
        // Receives the current snackbarMessage on each recomposition, along with the callback that
        // clears it.
        SnackbarMessageHandler(uiStateProvider().snackbarMessage, onDismissSnackBar)
        Scaffold(
            modifier = modifier,
            topBar = {
                topAppBarSimple(
                    title = { Text(text = "Change PIN") },
                    onNavigateUp = onNavigateUp
                )
            },
            bottomBar = {
                // The current PIN is confirmed first, the new PIN is set afterwards.
                if (!uiStateProvider().pinConfirmed) {
                    // Enabled only while isDisableEnterPin is false. ConfirmPinCard's text field
                    // reads the same flag, so the button and the input lock and unlock together.
                    ConfirmPinButton(
                        modifier = Modifier.windowInsetsPadding(BottomAppBarDefaults.windowInsets).navigationBarsPadding(),
                        isEnableProvider = { !uiStateProvider().isDisableEnterPin },
                        onConfirmClick = { onEvent(ChangePinIntent.SubmitConfirmPin) }
                    )
                } else {
                    // This button has no enabled condition, so SaveNewPin is sent on every tap
                    // whatever the two new-PIN fields hold.
                    SetNewPinButton(
                        modifier = Modifier.windowInsetsPadding(BottomAppBarDefaults.windowInsets).navigationBarsPadding(),
                        onClick = { onEvent(ChangePinIntent.SaveNewPin) }
                    )
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) }
                )
            },
            containerColor = AppTheme.colors.background,
            content = { paddingValues ->
                Crossfade(
                    targetState = uiStateProvider().pinConfirmed,
                    label = ""
                ) { isPinConfirmed ->
                    when (isPinConfirmed) {
                        // Crossfade is keyed on pinConfirmed, so flipping it to true fades out the
                        // confirm card and fades in this one. Both get the scaffold padding plus
                        // 10dp on each side.
                        true -> SetPinCard(
                            modifier = Modifier
                                .padding(paddingValues)
                                .padding(horizontal = 10.dp),
                            onNewPinChanged = { pin -> onEvent(ChangePinIntent.SetNewPin(pin)) },
                            onConfirmPinChanged = { pin -> onEvent(ChangePinIntent.SetNewConfirmPin(pin)) }
                        )

                        // countdownTime is passed as the card's errorMessageRes. When it is null
                        // the error line is hidden. When it is an Int it becomes the format
                        // argument of pinErrorMessage. The debug log records only the event name,
                        // never the digits.
                        false -> ConfirmPinCard(
                            modifier = Modifier
                                .padding(paddingValues)
                                .padding(horizontal = 10.dp),
                            isEnabled = !uiStateProvider().isDisableEnterPin,
                            errorMessageRes = uiStateProvider().countdownTime,
                            onConfirmPinChanged = { pin ->
                                Logger.debug("onConfirmPinChanged")
                                onEvent(ChangePinIntent.SetConfirmPin(pin))
                            }
                        )
                    }
                }
            }
        )
    }
}

/**
 * isEnableProvider is read when the button composes, which gives the button's enabled state.
 */
@Composable
fun ConfirmPinButton(
    modifier: Modifier = Modifier,
    isEnableProvider: () -> Boolean,
    onConfirmClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        ContainedBodyButton(
            onClick = onConfirmClick,
            enabled = isEnableProvider()
        ) {
            Text(text = "Confirm")
        }
    }
}
/**
 * isEnabled defaults to false, so a caller must pass true for the field to accept input. Despite
 * its name, errorMessageRes is used as a format argument and not as a resource id.
 */
@Composable
fun ConfirmPinCard(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    errorMessageRes: Int? = null,
    onConfirmPinChanged: (String) -> Unit
) {
    OneUiCard(
        modifier = modifier
    ) {
        // The digits live only in this card and survive configuration changes through
        // rememberSaveable. A value rejected by isValidPin is therefore never stored here or sent
        // to the parent.
        var pin by
        rememberSaveable {
            mutableStateOf("")
        }
        Column(
            modifier = Modifier
                .padding(
                    top = 24.dp,
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.confirmPinTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // The field is limited to 6 characters, uses a number keyboard and masks input with
            // PasswordVisualTransformation.
            OneUITextField(
                value = pin,
                onValueChange = { v ->
                    if (isValidPin(v)) {
                        // The local value is set before the callback, so the parent receives
                        // exactly the string the field now shows. When isValidPin fails, neither
                        // step runs and the field keeps its previous text.
                        pin = v
                        onConfirmPinChanged(pin)
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = false,
                enabled = isEnabled,
                maxLength = 6,
                textStyle = AppTheme.typography.pinInput.copy(textAlign = TextAlign.Center),
                placeholder = { Text(text = "Current PIN") },
                visualTransformation = PasswordVisualTransformation()
            )
            // The error line animates in when errorMessageRes becomes non-null.
            AnimatedVisibility(visible = errorMessageRes != null) {
                // This repeated check gives a non-null Int for the format argument. During the
                // exit animation the content is still composed with null, so the text disappears
                // at once while its space animates away.
                if (errorMessageRes != null) {
                    Column {
                        Spacer(Modifier.height(8.dp))
                        // With errorMessageRes = 30, for example, this shows pinErrorMessage
                        // formatted with 30.
                        Text(
                            text = stringResource(ResourceIds.pinErrorMessage, errorMessageRes),
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.error,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a centered, always-enabled button that calls onClick.
 */
@Composable
fun SetNewPinButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        ContainedBodyButton(
            onClick = onClick
        ) {
            Text(text = "Set new PIN")
        }
    }
}

/**
 * Holds the new PIN and its confirmation in two independent fields. Each field reports through its
 * own callback, and this card does not compare the two values.
 */
@Composable
private fun SetPinCard(
    modifier: Modifier = Modifier,
    onNewPinChanged: (String) -> Unit,
    onConfirmPinChanged: (String) -> Unit,
) {
    OneUiCard(
        modifier = modifier
    ) {
        // Each field has its own saveable value, so editing one never changes the other.
        var newPin by rememberSaveable { mutableStateOf("") }
        var confirmPin by rememberSaveable { mutableStateOf("") }

        Column(
            modifier = Modifier
                .padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is drawn in light gray at bodySmall size, and the description below uses
            // the same size in the default color.
            Text(
                text = stringResource(ResourceIds.setPinTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                color = Color.LightGray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(ResourceIds.setPinDescription),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(24.dp))
            // Uses the same filter as the confirm card: an edit is kept and sent through
            // onNewPinChanged only when isValidPin accepts it.
            OneUITextField(
                value = newPin,
                onValueChange = { v ->
                    if (isValidPin(v)) {
                        newPin = v
                        onNewPinChanged(newPin)
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = false,
                maxLength = 6,
                textStyle = AppTheme.typography.pinInput.copy(textAlign = TextAlign.Center),
                placeholder = { Text(text = "New PIN") },
                visualTransformation = PasswordVisualTransformation()
            )
            Spacer(Modifier.height(16.dp))
            // The confirmation field applies the same filter and reports through
            // onConfirmPinChanged, which the page maps to SetNewConfirmPin.
            OneUITextField(
                value = confirmPin,
                onValueChange = { v ->
                    if (isValidPin(v)) {
                        confirmPin = v
                        onConfirmPinChanged(confirmPin)
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = false,
                maxLength = 6,
                textStyle = AppTheme.typography.pinInput.copy(textAlign = TextAlign.Center),
                placeholder = { Text(text = "Confirm new PIN") },
                visualTransformation = PasswordVisualTransformation()
            )
        }
    }
}
