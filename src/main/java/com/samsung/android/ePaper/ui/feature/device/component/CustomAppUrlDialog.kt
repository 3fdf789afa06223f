/*
 * Shows a modal dialog where the user edits a URL and then confirms or cancels it. The text field
 * writes into the local enteredUrl state. That state starts from url and is reset whenever the
 * caller passes a new url. OK hands the state to onOk, and when validation is on, its enabled flag
 * is recomputed from the state on each recomposition. While show is false nothing is drawn, but
 * the edited text stays remembered across hide and show as long as url does not change.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.dialog.OneUiButton as OneUiDialogButton
import validation.UrlValidator
import textfield.oneUITextField as OneUITextField
import kotlinx.coroutines.yield

/**
 * URL entry dialog. Cancel and outside dismissal both call onCancel; OK passes the edited text to
 * onOk and, when validateUrl is true, is enabled only when the text passes UrlValidator.
 */
@Composable
fun CustomAppUrlDialog(
    show: Boolean,
    url: String,
    onCancel: () -> Unit,
    onOk: (String) -> Unit,
    validateUrl: Boolean = true
) {
    // Holds the edited text. Because remember sits outside the show check, typing is kept when the
    // parent recomposes with the same url and also while the dialog is hidden.
    var enteredUrl by remember { mutableStateOf(url) }
    val focusRequester = remember { FocusRequester() }

    // Keyed on url, so this runs again only when the caller supplies a different value, which
    // replaces any unconfirmed edits. With an unchanged url, earlier edits survive even after the
    // dialog was closed with Cancel.
    LaunchedEffect(url) {
        enteredUrl = url
    }

    if (show) OneUiAlertDialog(
        onDismissRequest = onCancel,
        cancelable = true,
        titleContent = {
            Text(text = stringResource(id = R.string.launchUrl))
        },
        confirmContent = {
            val enabled = !validateUrl || UrlValidator().validate(enteredUrl).isValid
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = { onOk(enteredUrl) },
                content = { Text(text = stringResource(id = R.string.action_ok)) },
                enabled = enabled
            )
        },
        cancelContent = {
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                content = { Text(text = stringResource(id = R.string.action_cancel)) }
            )
        },
        messageContent = {
            OneUITextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = enteredUrl,
                onValueChange = {
                    enteredUrl = it
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Uri,
                    showKeyboardOnFocus = true
                ),
                singleLine = true,
                label = { Text(text = stringResource(id = R.string.url_text)) }
            )

            // Focus the field once the dialog content has been laid out
            LaunchedEffect(focusRequester) {
                // Suspends once so the text field's focusRequester modifier is attached before
                // focus is requested. A FocusRequester that is not yet bound to a modifier fails
                // when requestFocus is called.
                yield()
                focusRequester.requestFocus()
            }
        }
    )
}
