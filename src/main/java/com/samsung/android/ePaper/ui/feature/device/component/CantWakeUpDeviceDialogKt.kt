/*
 * Tells the user a device could not be woken, as an alert with one neutral button whose message
 * and label come from string resources.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons
import app.resources.ResourceIds

@Composable
fun CantWakeUpDeviceDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit
) {
    // The neutral button reuses onDismissRequest, so pressing it and dismissing run the same
    // callback.
    OneUiAlertDialogWithTitleAndButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        message = stringResource(ResourceIds.cantWakeUpDeviceMessage),
        neutralButtonName = stringResource(ResourceIds.okButtonText),
        neutralButtonClickAction = onDismissRequest
    )
}
