/*
 * Shows an auto-sleep warning as an alert with a caller-supplied message and one neutral button,
 * each with its own callback.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

@Composable
fun AutoSleepWarningDialog(
    visible: Boolean,
    message: String,
    onDismissRequest: () -> Unit,
    onNeutralButtonClick: () -> Unit
) {
    // The button label is a fixed literal rather than a string resource, so it is not localized.
    OneUiAlertDialogWithTitleAndButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        message = message,
        neutralButtonName = "OK",
        neutralButtonClickAction = onNeutralButtonClick
    )
}
