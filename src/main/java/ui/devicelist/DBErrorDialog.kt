/*
 * Shows an alert dialog carrying the database error message, passing isVisible and
 * onDismissRequest straight through and wiring the confirm action to onDeleteDB, with both button
 * labels taken from DBErrorDialogSingletons.
 */
package ui.devicelist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import resources.R

@Composable
internal fun DBErrorDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onDeleteDB: () -> Unit
){
    val message = stringResource(R.string.db_error_message)
    OneUiAlertDialogWithTextButtons(
        visible = isVisible,
        onDismissRequest = onDismissRequest,
        dismissText = DBErrorDialogSingletons.getDismissText(),
        confirmText = DBErrorDialogSingletons.getConfirmText(),
        message = message,
        onConfirm = onDeleteDB
    )
}
