package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.firmwareUpdate.UpdateStatus
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

/**
 * The firmware update's answer: whether the display took the update request (with the error text
 * when it did not). Shown while [show]; its button and a tap outside call [onDismiss].
 */
@Composable
fun FirmwareUpdateDialog(
    show: Boolean,
    updateStatus: UpdateStatus,
    onDismiss: () -> Unit,
) {
    val message = when (updateStatus) {
        is UpdateStatus.UpdateResult -> if (updateStatus.isSuccess) {
            stringResource(R.string.firmwareUpdateStarted)
        } else {
            updateStatus.errorMessage
        }
        is UpdateStatus.Updating -> updateStatus.message
        UpdateStatus.None -> ""
    }
    OneUiAlertDialogWithTitleAndButtons(
        show = show,
        onDismiss = onDismiss,
        title = stringResource(R.string.firmwareUpdateTitle),
        message = message,
        positiveButtonLabel = stringResource(R.string.firmwareUpdateDialogOk),
        onPositiveButtonClick = onDismiss,
    )
}
