/*
 * Shows a warning dialog before a reset-all action, with a reset button that calls onReset and a
 * cancel button that calls onCancel.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.core_ui.dialog.OneUiAlertDialogWithScopedSlots
import com.samsung.core_ui.dialog.OneUiButton as OneUiAlertDialogButton

@Composable
fun ResetAllWarningDialog(
    show: Boolean, onDismissRequest: () -> Unit, onReset: () -> Unit, onCancel: () -> Unit
) {
    // A dismissal outside the buttons goes to onDismissRequest rather than onCancel, so callers
    // can handle the two cases differently.
    OneUiAlertDialogWithScopedSlots(show = show, onDismiss = onDismissRequest,
        content = { Text(stringResource(ResourceIds.resetAllWarningLabel)) },
        confirmButton = {
        OneUiAlertDialogButton(
            modifier = Modifier.weight(1f),
            onClick = onReset,
            text = stringResource(ResourceIds.resetAllActionLabel),
        )
    }, dismissButton = {
        OneUiAlertDialogButton(
            modifier = Modifier.weight(1f),
            onClick = onCancel,
            text = stringResource(ResourceIds.commonActionLabel),
        )
    })
}
