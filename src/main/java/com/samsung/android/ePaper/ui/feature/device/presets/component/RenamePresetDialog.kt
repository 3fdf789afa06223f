/*
 * Shows a rename dialog for a preset. The text field edits a local copy of presetName, and only
 * the confirm button passes that copy to onOk. Dismissing the dialog or pressing the cancel button
 * calls onCancel without it. An effect keyed on the name and visibility resets the copy, and a
 * second effect inside the dialog content focuses the field so its keyboard opens.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.component

import androidx.compose.foundation.layout.fillMaxWidth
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
import com.samsung.core_ui.dialog.OneUiButton
import textfield.oneUITextField as OneUITextFieldContent
import util.awaitReady

@Composable
fun RenamePresetDialog(
    isVisible: Boolean,
    presetName: String,
    onCancel: () -> Unit,
    onOk: (String) -> Unit,
    okEnabled: Boolean = true,
) {
    // remember keeps one FocusRequester across recompositions, so the modifier and the focus
    // effect refer to the same instance.
    val focusRequester = remember { FocusRequester() }
    // Seeded from presetName only on first composition; later changes to presetName reach it only
    // through the effect below.
    var name by remember { mutableStateOf(presetName) }

    // Resets the edited name whenever a new preset name is passed in or the dialog is shown or hidden.
    LaunchedEffect(presetName, isVisible) {
        name = presetName
    }

    // When isVisible is false nothing is composed, so the inner focus effect leaves composition
    // and runs again each time the dialog reopens.
    if (isVisible) OneUiAlertDialog(
        onDismissRequest = onCancel,
        cancelable = true,
        titleContent = RenamePresetDialogLambdas.titleText,
        messageContent = {
            OneUITextFieldContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = name,
                onValueChange = {
                    name = it
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    showKeyboardOnFocus = true
                ),
                singleLine = true,
                descriptionText = RenamePresetDialogLambdas.button
            )

            // Focuses the text field once the dialog content is ready.
            LaunchedEffect(focusRequester) {
                // The wait comes before requestFocus, since a requester whose modifier is not yet
                // attached to a composed node cannot take focus.
                awaitReady()
                focusRequester.requestFocus()
            }
        },
        confirmContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                content = { RenamePresetDialogLambdas.supportingText() },
                onClick = {
                    onOk(name)
                },
                enabled = okEnabled
            )
        },
        cancelContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                content = { RenamePresetDialogLambdas.fieldLabel() },
                onClick = onCancel
            )
        },
    )
}
