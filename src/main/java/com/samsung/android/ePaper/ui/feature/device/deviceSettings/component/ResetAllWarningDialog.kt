package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.core_ui.dialog.OneUiAlertDialog
import com.samsung.core_ui.dialog.OneUiAlertDialogButton

/**
 * Tapping outside calls onDismissRequest, which is separate from onCancel, so callers can treat
 * the two differently.
 */
@Composable
fun ResetAllWarningDialog(
    show: Boolean, onDismissRequest: () -> Unit, onReset: () -> Unit, onCancel: () -> Unit
) {
    // Only the Reset button calls onReset.
    OneUiAlertDialog(show = show, onDismiss = onDismissRequest,
        mainContent = ResetAllWarningDialogSingletons.instance.getMessage(),
        buttonsContent = {
        OneUiAlertDialogButton(
            modifier = Modifier.weight(1f),
            onClick = onReset,
            text = ResetAllWarningDialogSingletons.instance.getResetText(),
        )
    }, dismissButtonContent = {
        OneUiAlertDialogButton(
            modifier = Modifier.weight(1f),
            onClick = onCancel,
            text = ResetAllWarningDialogSingletons.instance.getCancelText(),
        )
    })
}
