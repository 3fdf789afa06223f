/*
 * Shows an alert dialog with a title and a single neutral button, visible exactly while checked is
 * true. Dismissal and the button click are only reported to the caller, which must set checked to
 * false to hide it.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import resources.R

@Composable
fun NetworkStandbyWarningDialog(
    checked: Boolean,
    onDismissRequest: () -> Unit,
    onNeutralButtonClick: () -> Unit,
) {
    OneUiAlertDialogWithTitleAndButtons(
        visible = checked,
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.network_standby_warning_title),
        neutralButtonText = stringResource(R.string.network_standby_warning_button),
        onNeutralButtonClick = onNeutralButtonClick
    )
}
