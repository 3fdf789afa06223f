/*
 * Shows a single-line text field tied to a MutableState that the caller owns, and moves focus into
 * the field when it first appears. Each edit writes straight back into textState, so the caller
 * reads the typed text from that same state.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.samsung.android.ePaper.R
import textfield.oneUITextField as OneUiTextField

@Composable
fun NtpListItemContent(
    focusRequester: FocusRequester,
    textState: MutableState<String>
) {
    val text = textState.value
    OneUiTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester = focusRequester),
        value = text,
        onValueChange = { newValue ->
            textState.value = newValue
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Uri,
            showKeyboardOnFocus = true
        ),
        singleLine = true,
        placeholder = {
            BasicText(text = stringResource(R.string.sntp_server))
        }
    )

    // Keyed on focusRequester, so focus is requested once when this enters composition and again
    // only if a different requester is passed. The frame wait gives the focusRequester modifier
    // above time to attach before requestFocus runs.
    LaunchedEffect(focusRequester) {
        NtpFocusRequestEffect(focusRequester)
    }
}
