/*
 * Shows a general-settings card with one entry. A click on that entry sends an
 * OnDeviceActionSettingClick intent carrying DeviceAction.DeviceSettings to onEvent.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent

import ui.list.OneUiListItemStrings
import app.resources.ResourceIds
import app.settings.action.DeviceAction

@Composable
fun GeneralSettingCard(modifier: Modifier = Modifier, onEvent: (DeviceDetailIntent) -> Unit) {
    DeviceSettingCard(
        modifier = modifier, title = stringResource(ResourceIds.generalSettings)
    ) {
        // One item supplies both the entry's label and the intent's payload, so the text and the
        // action always match.
        val item = DeviceAction.DeviceSettings
        OneUiListItemStrings(
            onClick = { onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(item)) },
            title = item.primary.asString(),
        )
    }
}
