/*
 * Shows a modal dialog with a single-line text field for editing a content name, plus positive and
 * negative buttons. The edited text lives in local state, is seeded from contentName, and reaches
 * the caller only through onOk when the positive button is pressed. Cancelling or dismissing calls
 * onCancel and discards the edit. When the content slot enters composition, the field requests
 * focus, and with showKeyboardOnFocus this asks for the keyboard.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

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
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton
import textfield.oneUITextField
import kotlinx.coroutines.yield
import app.resources.ResourceIds
import strings.StringResolver

/**
 * isOkEnabled gates only the positive button. The dialog never changes show itself, so the caller
 * must hide it after onOk or onCancel.
 */
@Composable
fun RenameDialog(
    show: Boolean,
    contentName: String,
    onCancel: () -> Unit,
    onOk: (String) -> Unit,
    isOkEnabled: Boolean = true
) {
    // One remembered instance links the field's modifier to the focus effect across
    // recompositions.
    val focusRequester = remember {
        FocusRequester()
    }
    // The initial value is read only on first composition, which is why the effect below is
    // needed.
    var name by remember { mutableStateOf(contentName) }
    // Reset the edited name whenever a different content name is passed in or the dialog is shown
    // or hidden
    LaunchedEffect(contentName, show) {
        // Example: edit "A" to "AB", cancel, then reopen; show flips false to true, the effect
        // restarts, and the field shows "A" again.
        name = contentName
    }
    // Dismissing the dialog calls the same onCancel as the negative button.
    OneUiAlertDialogWithScopedSlots(
        show = show,
        onDismiss = onCancel,
        title = {
            Text(text = StringResolver.resolve(ResourceIds.pageTitle))
        },
        content = {
            oneUITextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                value = name,
                onValueChange = { name = it },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    showKeyboardOnFocus = true
                ),
                singleLine = true,
                placeholder = {
                    Text(StringResolver.resolve(ContentType.CanvasContent.title))
                }
            )
            LaunchedEffect(focusRequester) {
                // Suspends once so the focusRequester modifier is attached before focus is
                // requested.
                yield()
                focusRequester.requestFocus()
            }
        },
        positiveButton = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                content = {
                    Text(StringResolver.resolve(ContentType.ImageContent.title))
                },
                enabled = isOkEnabled,
                onClick = { onOk(name) }
            )
        },
        negativeButton = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                content = {
                    Text(StringResolver.resolve(ContentType.PlaylistContent.title))
                },
                onClick = onCancel
            )
        }
    )
}
