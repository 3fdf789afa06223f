/*
 * Shows a dialog with one text field for entering an IP address. The field starts from ip, and
 * edits stay in the local ipAddress state until OK passes the current text to onOk. The field
 * takes focus once the content is composed. The confirm button is enabled only while
 * confirmEnabled is true and IpAddressValidator accepts the text. Cancel and any dismiss request
 * call onCancel and do not hand back the edited text.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.samsung.core_ui.dialog.OneUiButton as OneUiAlertDialogButton
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import kotlinx.coroutines.yield
import res.stringResource
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextFieldContent
import validation.IpAddressValidator

/**
 * The function never changes show itself, so closing the dialog depends on the caller reacting to
 * onCancel or onOk.
 */
@Composable
fun CustomAppIPAddressDialog(
    show: Boolean, ip: String, onCancel: () -> Unit, onOk: (String) -> Unit, confirmEnabled: Boolean = true
) {
    // Remembered so the same requester stays attached to the text field across recompositions and
    // stays the key of the focus effect below.
    val focusRequester = remember { FocusRequester() }
    // Keystrokes update only this state, and the caller sees the value only when OK is pressed.
    var ipAddress by remember { mutableStateOf(ip) }
    // Keep the edited value in sync when a new ip is passed in
    LaunchedEffect(ip) {
        ipAddress = ip
    }

    // The confirm button's enabled flag is recomputed on each recomposition with a new
    // IpAddressValidator for the current text, so each keystroke can enable or disable it.
    OneUiAlertDialogWithScopedSlots(
        show = show,
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = stringResource(resourceId = ResourceIds.n5)
            )
        },
        content = {
            OneUITextFieldContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                text = ipAddress,
                onTextChange = { ipAddress = it },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Ascii,
                    showKeyboardOnFocus = true
                ),
                enabled = true,
                label = {
                    Text(text = stringResource(resourceId = ResourceIds.n5))
                },
            )

            // Wait before touching the field's focus so it is attached
            LaunchedEffect(focusRequester) {
                // Suspends once so the composition that attaches focusRequester to the field can
                // finish first, because requesting focus through an unattached requester fails.
                yield()
                // The effect is keyed on the remembered requester, so focus is requested once each
                // time this content enters composition, not on every keystroke.
                focusRequester.requestFocus()
            }
        },
        confirmButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    onOk.invoke(ipAddress)
                },
                content = {
                    Text(stringResource(resourceId = ResourceIds.idLowerQ4))
                },
                enabled = confirmEnabled && IpAddressValidator().validate(ipAddress).isValid
            )
        },
        onDismissRequest = onCancel,
        dismissButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                content = {
                    Text(stringResource(resourceId = ResourceIds.idX))
                },
            )
        },
    )
}
