/*
 * Shows a confirmation dialog with a title, a summary line and two buttons. Each button has weight
 * 1f, so the two share the available space evenly.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton as OneUiDialogButton
import app.resources.ResourceIds
import strings.StringResolver

@Composable
fun UninstallCustomAppDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onUninstall: () -> Unit,
    onCancel: () -> Unit,
) {
    // Three exit paths reach the caller separately: onUninstall from the confirm button, onCancel
    // from the cancel button and onDismissRequest from the dialog itself. None of them changes
    // visible here, so each handler must hide the dialog when that is wanted.
    OneUiAlertDialogWithScopedSlots(
        visible = visible,
        onDismissRequest = onDismissRequest,
        title = {
            Text(text = StringResolver.resolve(ResourceIds.custom_letterHub_app))
        },
        summary = {
            Text(text = StringResolver.resolve(ResourceIds.delete_letterHub_app))
        },
        confirmButton = {
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onUninstall,
            ) {
                Text(text = StringResolver.resolve(ResourceIds.ui_string_uninstall))
            }
        },
        dismissButton = {
            OneUiDialogButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
            ) {
                Text(text = StringResolver.resolve(ResourceIds.cancel))
            }
        }
    )
}
