/*
 * Shows a delete confirmation alert with two buttons of equal width. The button labelled by
 * deleteButtonContent runs onDeleteDevice, while the second button and any outside dismissal both
 * run onDismissRequest. Whether it shows depends only on the caller's visible flag.
 */
package app.devicedetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.core_ui.dialog.OneUiButton as DialogButton
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots

@Composable
fun DeleteDeviceDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onDeleteDevice: () -> Unit
) {
    OneUiAlertDialogWithScopedSlots(
        visible = visible,
        onDismissRequest = onDismissRequest,
        title = DeleteDialogLambdas.titleContent(),
        negativeButton = {
            DialogButton(
                modifier = Modifier.weight(1f),
                text = DeleteDialogLambdas.deleteButtonContent(),
                onClick = onDeleteDevice
            )
        },
        dismissButton = {
            DialogButton(
                modifier = Modifier.weight(1f),
                text = DeleteDialogLambdas.dismissButtonContent(),
                onClick = onDismissRequest
            )
        }
    )
}
