/*
 * Shows a retry-connection alert whose body text is formatted with message. Its two buttons become
 * DeviceDetailIntent events for onEvent: the negative button asks to hide the popup and the
 * positive one asks to reconnect.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import res.stringResource
import app.resources.ResourceIds

@Composable
internal fun RetryConnectDialog(
    modifier: Modifier = Modifier,
    message: String = "",
    show: Boolean = false,
    onEvent: (DeviceDetailIntent) -> Unit,
) {
    // onDismiss does nothing, so a dismiss request sends no intent, and only the two buttons
    // report back through onEvent.
    OneUiAlertDialogWithTextButtons(
        show = show,
        negativeButton = stringResource(resourceId = ResourceIds.idX),
        positiveButton = stringResource(resourceId = ResourceIds.idLowerQ4),
        onDismiss = {},
        title = {
            Text(stringResource(resourceId = ResourceIds.retryConnectTitle))
        },
        content = {
            Text(
                stringResource(
                    resourceId = ResourceIds.idLowerV0,
                    message
                )
            )
        },
        onNegativeClick = { onEvent.invoke(DeviceDetailIntent.UpdateStateDisplayPopupRetry(isShow = false)) },
        onPositiveClick = { onEvent.invoke(DeviceDetailIntent.Reconnection) },
        modifier = modifier,
    )
}
