/*
 * Shows a warning about empty storage in a dialog with a delete button and a cancel button side by
 * side. Each button reports to its own callback, and dismissal outside the buttons goes to a
 * separate onDismissRequest, so the caller can tell all three outcomes apart. Whether the dialog
 * shows is taken only from the visible flag.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.core_ui.dialog.OneUiButton as OneUiAlertDialogButton
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots

@Composable
fun EmptyStorageWarningDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onDelete: () -> Unit,
    onCancel: () -> Unit,
) {
    // OneUiAlertDialogButton is an import alias for OneUiButton, so both buttons are that same
    // type with a different label and callback.
    OneUiAlertDialogWithScopedSlots(
        visible = visible,
        text = {
            Text(text = stringResource(ResourceIds.emptyStorageWarningMessage))
        },
        // Button slots run in the dialog's row scope, so each button takes an equal share of the width
        confirmButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onDelete,
                content = {
                    Text(text = stringResource(ResourceIds.delete))
                },
            )
        },
        cancelButton = {
            OneUiAlertDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
                content = {
                    Text(text = stringResource(ResourceIds.cancel))
                },
            )
        },
        onDismissRequest = onDismissRequest,
    )
}
