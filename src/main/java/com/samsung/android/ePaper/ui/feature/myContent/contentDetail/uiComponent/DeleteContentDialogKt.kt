/*
 * Shows a delete confirmation alert only while visible is true, with the message defaulting to a
 * string resource. Dismissing the dialog and tapping the cancel button both call onCancel, and the
 * confirm button calls onDelete; the two buttons share the row equally through weight(1f).
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.dialog.OneUiButton

@Composable
fun DeleteContentDialog(
    visible: Boolean,
    message: String = stringResource(ResourceIds.deleteContentDialogMessage),
    onCancel: () -> Unit,
    onDelete: () -> Unit,
) {
    // When visible is false nothing is composed, so the caller controls showing and hiding through
    // state.
    if (visible) OneUiAlertDialog(
        onDismissRequest = onCancel,
        cancelable = true,
        messageContent = { Text(text = message) },
        confirmContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = onDelete,
                content = { Text(stringResource(ResourceIds.deleteContentText)) }
            )
        },
        cancelContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                content = { Text(stringResource(ResourceIds.deleteContentButtonText)) }
            )
        }
    )
}
