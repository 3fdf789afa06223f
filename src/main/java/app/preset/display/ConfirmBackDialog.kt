/*
 * Renders a confirm-on-back alert whose save, discard and cancel buttons call the matching caller
 * callbacks; whether it shows depends only on the show flag.
 */
package app.preset.display

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.R
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

@Composable
fun showConfirmBackDialog(
    show: Boolean,
    onCancel: () -> Unit,
    onDiscard: () -> Unit,
    onSave: () -> Unit,
) {
    // Dismissing the dialog without pressing a button also runs onCancel, so the caller sees
    // dismiss and cancel as the same action.
    OneUiAlertDialogWithTitleAndButtons(
        show = show,
        onDismiss = onCancel,
        title = stringResource(R.string.confirm_back_title),
        positiveButtonLabel = stringResource(R.string.save),
        onPositiveButtonClick = onSave,
        neutralButtonLabel = stringResource(R.string.discard),
        onNeutralButtonClick = onDiscard,
        negativeButtonLabel = stringResource(R.string.cancel),
        onNegativeButtonClick = onCancel
    )
}
