/*
 * Shows a two-button warning alert with a title and fixed resource text, and passes each button
 * click to the caller.
 */
package network.setup.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.resources.ResourceIds

import com.samsung.core_ui.dialog.OneUiAlertDialogWithTitleAndButtons

@Composable
fun WarningDialog(
    visible: Boolean = false,
    onRightButtonClick: () -> Unit,
    onLeftButtonClick: () -> Unit,
) {
    // Unlike the cancel-term popup, this one has a header; dismiss requests do nothing, so the
    // caller's visible flag alone controls whether it shows.
    OneUiAlertDialogWithTitleAndButtons(
        headerText = stringResource(ResourceIds.warningDialogTitle),
        bodyText = stringResource(ResourceIds.warningDialogMessage),
        rightButtonTextId = ResourceIds.warningDialogRightButton,
        onRightButtonClick = onRightButtonClick,
        leftButtonTextId = ResourceIds.warningDialogLeftButton,
        onLeftButtonClick = onLeftButtonClick,
        isOneUiAlertDialogShowing = visible,
        dismissHandler = { }
    )
}
