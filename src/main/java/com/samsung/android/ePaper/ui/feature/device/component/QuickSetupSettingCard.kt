/*
 * Builds the quick setup card inside DeviceSettingCard with two list items, each of which reports
 * a SetupAction to the caller through onEvent as an OnDeviceActionSettingClick intent. The first
 * item sends ApplySetting right away. The second item only opens a confirmation dialog, and the
 * StartSetupSetting intent is sent from that dialog's confirm callback. One saved boolean controls
 * the dialog's visibility: the second item sets it, and the dialog's callbacks clear it.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.action.SetupAction
import com.samsung.android.ePaper.ui.feature.device.component.StartSetupWarningDialog as QuickSetupConfirmDialog
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItemStrings
import strings.Strings

@Composable
fun QuickSetupSettingCard(
    modifier: Modifier = Modifier,
    onEvent: (DeviceDetailIntent) -> Unit,
) {
    DeviceSettingCard(
        modifier,
        stringResource(Strings.quick_setup)
    ) {
        // Both item taps go through this runner's execute and do not run their action directly.
        val actionRunner = LocalMultipleEventsCutter.current

        val directSetting = SetupAction.ApplySetting
        OneUiListItemStrings(
            title = directSetting.primary.resolve(),
            onClick = {
                actionRunner.execute { onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(directSetting)) }
            },
        )

        // This setting only runs after the user confirms it in a dialog.
        val confirmSetting = SetupAction.StartSetupSetting
        // rememberSaveable keeps an open dialog open when the activity is recreated, for example
        // on rotation.
        var showConfirmDialog by rememberSaveable { mutableStateOf(false) }

        // The two middle callbacks only close the dialog. The last one sends the intent first and
        // then closes it.
        QuickSetupConfirmDialog(
            showConfirmDialog,
            { showConfirmDialog = false },
            { showConfirmDialog = false },
            {
                onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(confirmSetting))
                showConfirmDialog = false
            },
        )

        OneUiListItemStrings(
            showRightBorder = true,
            title = confirmSetting.primary.resolve(),
            subtitle = confirmSetting.secondary?.resolve(),
            onClick = {
                actionRunner.execute { showConfirmDialog = true }
            },
        )
    }
}
