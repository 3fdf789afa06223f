/*
 * Presents a dialog for editing an NTP server URL in a single-line text field with a URI keyboard.
 * Confirming passes the edited text to onOk, and both a plain dismissal and the cancel button call
 * onCancel. Edits live in local state that is seeded from url and reset whenever url changes, so
 * the caller's value changes only through onOk. The field is focused once it is ready, and the
 * confirm button stays disabled until UrlValidator accepts the text, unless checkUrl is false.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import androidx.compose.foundation.text.KeyboardOptions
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
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton as OneUiAlertDialogButton
import util.awaitReady
import textfield.oneUITextField as OneUITextFieldContent
import validation.UrlValidator

@Composable
fun NTPSettingsServerUrlDialog(
    show: Boolean, url: String, onCancel: () -> Unit, onOk: (String) -> Unit, checkUrl: Boolean = true
) {
    val focusRequester = remember { FocusRequester() }
    // remember reads url only on the first composition, so any later url values reach this state
    // through the effect below.
    var ntpUrl by remember { mutableStateOf(url) }

    // Take over a changed URL from the caller
    LaunchedEffect(url) {
        // Because the effect is keyed on url, any unconfirmed edits are discarded whenever the
        // caller supplies a different URL.
        ntpUrl = url
    }
    // A new UrlValidator checks the text on every recomposition, so the confirm button's enabled
    // state follows each keystroke; with checkUrl false, any text can be confirmed, even an empty
    // one.
    OneUiAlertDialogWithScopedSlots(
        show = show,
        onDismiss = onCancel,
        title = { Text(stringResource(ResourceIds.ntpServerUrlDialogTitle)) },
        content = {
            OneUITextFieldContent(
                modifier = Modifier.fillMaxWidth()
                    .focusRequester(focusRequester),
                value = ntpUrl,
                onValueChange = { enteredUrl ->
                    ntpUrl = enteredUrl
                },
                labelContent = { Text("customappurl.com", maxLines = 1) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Uri,
                    showKeyboardOnFocus = true
                ),
                singleLine = true
            )
            // Focus the text field once it is ready
            LaunchedEffect(focusRequester) {
                awaitReady()
                // Keyed on the remembered requester, this runs once while the content stays
                // composed, not again on each edit.
                focusRequester.requestFocus()
            }
        },
        confirmButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = { onOk(ntpUrl) },
                text = stringResource(ResourceIds.ntpServerUrlDialogConfirmLabel),
                enabled = !checkUrl || UrlValidator()
                    .validate(ntpUrl).isValid
            )
        },
        dismissButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                text = stringResource(ResourceIds.ntpServerUrlDialogDismissLabel),
            )
        },
    )
}
