/*
 * Shows a two-button alert whose body text embeds deviceName, and passes both button clicks to the
 * caller.
 */
package network.setup.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.resources.ResourceIds

import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

@Composable
fun CancelTermPopup(
    visible: Boolean = false,
    deviceName: String,
    onRightButtonClick: () -> Unit,
    onLeftButtonClick: () -> Unit,
) {
    // Dismiss requests run an empty handler, so hiding the dialog depends on the caller setting
    // visible to false.
    OneUiAlertDialogWithTitleAndButtons(
        bodyText = stringResource(ResourceIds.cancelTermPopupMessage, deviceName),
        rightButtonTextId = ResourceIds.cancelTermPopupRightButton,
        onRightButtonClick = onRightButtonClick,
        leftButtonTextId = ResourceIds.cancelTermPopupLeftButton,
        onLeftButtonClick = onLeftButtonClick,
        isOneUiAlertDialogShowing = visible,
        dismissHandler = { }
    )
}
