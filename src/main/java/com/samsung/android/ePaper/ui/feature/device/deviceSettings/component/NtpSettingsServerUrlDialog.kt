package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.h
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
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.dialog.OneUiAlertDialogButton
import coroutines.awaitReady
import textfield.oneUITextField as OneUITextFieldContent
import validation.UrlValidator

/**
 * Edits happen on a local copy; only the OK button passes it to onOk, so cancelling or dismissing
 * leaves the caller's url untouched.
 */
@Composable
fun NTPSettingsServerUrlDialog(
    show: Boolean, url: String, onCancel: () -> Unit, onOk: (String) -> Unit, checkUrl: Boolean = true
) {
    // Remembered so the same requester survives recomposition and the focus effect below keeps its
    // key.
    val focusRequester = remember { FocusRequester() }
    // remember keeps only the first url it saw, which is why the effect below copies in later
    // ones.
    var ntpUrl by remember { mutableStateOf(url) }

    // Take over a changed URL from the caller
    LaunchedEffect(url) {
        // Overwrites any unsaved typing whenever the caller supplies a different url.
        ntpUrl = url
    }
    OneUiAlertDialog(
        show = show,
        onDismiss = onCancel,
        titleContent = NtpSettingsServerUrlDialogSingletons.instance.getTitle(),
        mainContent = {
            OneUITextFieldContent(
                modifier = Modifier.h()
                    .focusRequester(focusRequester),
                value = ntpUrl,
                onValueChange = { enteredUrl ->
                    ntpUrl = enteredUrl
                },
                labelContent = NtpSettingsServerUrlDialogSingletons.instance.getUrlLabel(),
                keyboardOptions = KeyboardOptions.a().copy(
                    keyboardType = KeyboardType.j(),
                    showKeyboardOnFocus = true
                ),
                singleLine = true
            )
            // Focus the text field once it is ready
            LaunchedEffect(focusRequester) {
                // Keyed on the remembered requester, so this runs once each time the dialog
                // content enters composition, not on every keystroke.
                awaitReady()
                focusRequester.f()
            }
        },
        buttonsContent = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = { onOk(ntpUrl) },
                text = NtpSettingsServerUrlDialogSingletons.instance.getOkText(),
                isEnabled = checkUrl && UrlValidator()
                    .validate(ntpUrl).isValid
            )
        },
        dismissButtonContent = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                text = NtpSettingsServerUrlDialogSingletons.instance.getCancelText(),
            )
        },
    )
}
