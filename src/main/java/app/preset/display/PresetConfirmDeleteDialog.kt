/*
 * Shows a confirmation dialog before deleting a preset, drawn only while isVisible is true. The
 * caller owns that flag, so it has to clear it in onCancel or onDelete to close the dialog.
 */
package app.preset.display

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.dialog.OneUiButton

@Composable
fun presetConfirmDeleteDialog(
    isVisible: Boolean,
    onCancel: () -> Unit,
    onDelete: () -> Unit
) {
    // Tapping outside or pressing back goes through onDismissRequest to onCancel, so dismissing
    // never deletes.
    if (isVisible) OneUiAlertDialog(
        onDismissRequest = onCancel,
        cancelable = true,
        titleContent = {
            Text(text = stringResource(R.string.delete_preset_confirm))
        },
        cancelContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = onDelete,
            ) {
                // The cancelContent slot holds the Delete button, which calls onDelete.
                Text(text = stringResource(R.string.delete))
            }
        },
        confirmContent = {
            OneUiButton(
                modifier = Modifier.weight(1f),
                onClick = onCancel,
            ) {
                // The confirmContent slot holds the Cancel button, which calls onCancel.
                Text(text = stringResource(R.string.cancel))
            }
        },
    )
}
