/*
 * Shows an alert with a title and a single confirm button. Confirming and dismissing both call
 * onDismissRequest, so the caller hides the alert by turning visible off in that one callback.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import app.resources.ResourceIds
import strings.StringResolver

@Composable
fun NetworkStandbyOffWakeUpGuideDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit
) {
    OneUiAlertDialogWithTitleAndButtons(
        title = StringResolver.resolve(ResourceIds.network_standby_off_wake_up_guide_title),
        confirmText = StringResolver.resolve(ResourceIds.network_standby_off_wake_up_guide_confirm),
        onConfirm = onDismissRequest,
        visible = visible,
        onDismissRequest = onDismissRequest,
    )
}
