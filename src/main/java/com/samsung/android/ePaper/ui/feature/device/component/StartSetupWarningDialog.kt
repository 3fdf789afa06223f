/*
 * Shows a confirmation dialog warning before setup starts, with its title and button labels read
 * from string resources. Visibility is controlled only by the caller's visible flag, and the
 * dialog reports dismissal and the two button clicks through the given callbacks.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import app.resources.ResourceIds

@Composable
fun StartSetupWarningDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    val title = stringResource(ResourceIds.startSetupWarningTitle)
    val cancel = stringResource(ResourceIds.startSetupWarningNegativeButton)
    val ok = stringResource(ResourceIds.startSetupWarningPositiveButton)

    OneUiAlertDialogWithTitleAndButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        title = title,
        positiveButtonText = ok,
        onPositiveButtonClick = onPositiveButtonClick,
        negativeButtonText = cancel,
        onNegativeButtonClick = onNegativeButtonClick
    )
}
