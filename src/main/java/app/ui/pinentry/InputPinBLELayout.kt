/*
 * Draws a PIN entry step with a heading area and a masked numeric field capped at 6 characters.
 * The heading area shows a wrong-PIN message when oobeState.isPinWrong is set and shows a
 * device-name prompt plus a guide text otherwise. The caller owns the PIN text: it receives each
 * edit through onValueChange and passes it back as pinCode. The layout itself keeps only a
 * saveable local error flag. Pressing Done with exactly 6 characters hides the keyboard, clears
 * focus and sends GuideEvent.SendPinVerify; a shorter entry raises the error flag instead, and the
 * next edit clears it.
 */
package app.ui.pinentry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import textfield.oneUITextField
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.GuideEvent
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.LoadState
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OobeState

@Composable
fun InputPinBLELayout(
    pinCode: String,
    oobeState: OobeState = OobeState(),
    onValueChange: (String) -> Unit,
    onEventOOBE: (GuideEvent) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // This error is local to the field and is kept across configuration changes by
    // rememberSaveable; it is separate from oobeState.isPinWrong, which the caller supplies.
    val pinErrorFlag = rememberSaveable { mutableStateOf(false) }

    val deviceName = oobeState.deviceName

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
    ) {
        // The wrong-PIN branch uses a 22 dp spacer instead of 24 and replaces both prompt texts
        // with a single message.
        if (oobeState.isPinWrong) {
            Spacer(modifier = Modifier.height(22.dp))
            Text(
                text = stringResource(ResourceIds.wrongPinMessage),
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(ResourceIds.pinPromptWithDeviceName, deviceName),
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(ResourceIds.pinGuideMessage),
                color = Color.DarkGray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // Reading the flag's value during composition makes the field recompose whenever the flag
        // changes.
        val pinFieldError = getPinErrorFlag(pinErrorFlag)

        oneUITextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            maxLength = 6,
            value = pinCode,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                onPinImeAction(
                    pinCode = pinCode,
                    keyboardController = keyboardController,
                    focusManager = focusManager,
                    onEventOOBE = onEventOOBE,
                    pinErrorFlag = pinErrorFlag
                )
            }),
            onValueChange = { newPin ->
                onPinChanged(
                    onValueChange = onValueChange,
                    pinErrorFlag = pinErrorFlag,
                    newPin = newPin
                )
            },
            isError = pinFieldError,
            enabled = (oobeState.stateIndicator != LoadState.LOADING),
            visualTransformation = PasswordVisualTransformation(),
            trailingIcon = { Text(text = stringResource(ResourceIds.pinFieldTrailingText)) }
        )
    }
}

private fun getPinErrorFlag(pinErrorFlag: MutableState<Boolean>) = pinErrorFlag.value

private fun setPinErrorFlag(pinErrorFlag: MutableState<Boolean>, value: Boolean) {
    pinErrorFlag.value = value
}

private fun onPinImeAction(
    pinCode: String,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onEventOOBE: (GuideEvent) -> Unit,
    pinErrorFlag: MutableState<Boolean>
) {
    // Only an exact length of 6 submits; for example, "12345" on Done sets the error flag and
    // sends nothing.
    if (pinCode.length == 6) {
        // keyboardController is nullable, so hiding is skipped when no controller is available.
        keyboardController?.hide()
        focusManager.clearFocus()
        onEventOOBE(GuideEvent.SendPinVerify(pinCode))
    } else {
        setPinErrorFlag(pinErrorFlag, true)
    }
}

private fun onPinChanged(
    onValueChange: (String) -> Unit,
    pinErrorFlag: MutableState<Boolean>,
    newPin: String
) {
    // Any edit clears the error, even an edit that is then rejected for being too long.
    setPinErrorFlag(pinErrorFlag, false)
    // Input longer than 6 characters, such as a 7-character paste, is dropped, so the caller's
    // pinCode keeps its previous value.
    if (newPin.length <= 6) {
        onValueChange(newPin)
    }
}

/**
 * Shows a full six-character PIN with the default OobeState and no-op callbacks.
 */
@Preview
@Composable
private fun InputPinBLELayoutPreview() {
    InputPinBLELayout(
        pinCode = "123456",
        oobeState = OobeState(),
        onValueChange = { _ -> },
        onEventOOBE = { _ -> }
    )
}
