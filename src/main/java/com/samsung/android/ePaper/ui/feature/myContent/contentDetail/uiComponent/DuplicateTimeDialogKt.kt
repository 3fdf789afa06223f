/*
 * Shows message in an alert with one OK button; the button and any dismiss request both call
 * onDismissRequest, and visibility is left to the wrapped dialog.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import androidx.compose.runtime.Composable
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

@Composable
fun DuplicateTimeDialog(message: String, visible: Boolean, onDismissRequest: () -> Unit) {
    OneUiAlertDialogWithTitleAndButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        body = message,
        dismissButtonText = "OK",
        onDismissButtonClick = onDismissRequest,
    )
}
