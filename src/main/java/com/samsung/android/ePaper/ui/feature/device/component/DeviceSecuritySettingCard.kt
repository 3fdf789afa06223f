/*
 * Renders the device security section as a titled settings card with three rows in fixed order: a
 * PIN change entry, a USB lock switch and a button lock switch. Each row turns a user action into
 * a DeviceDetailIntent and passes it to onEvent through the dispatcher from
 * LocalMultipleEventsCutter. Switch positions come from deviceSetting, so the card keeps no state
 * of its own and shows a change only after the caller recomposes it with updated settings.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItemStrings
import ui.list.OneUiSwitchListItem as oneUiSwitchListItemContent
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.R
import app.resources.ResourceIds
import settings.LockSetting
import app.settings.action.DeviceSecurityAction
import strings.StringResolver

@Composable
fun DeviceSecuritySettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    onEvent: (DeviceDetailIntent) -> Unit
) {
    DeviceSettingCard(
        modifier,
        title = StringResolver.resolve(ResourceIds.device_security_setting_title),
    ) {
        // Every click is routed through the dispatcher before it reaches onEvent.
        val eventDispatcher = LocalMultipleEventsCutter.current
        // The PIN row has no switch; a click sends the fixed LockPasswordSetting value as an
        // action-setting click rather than as a setting update.
        LockSetting.LockPasswordSetting.let { selectAction ->
            OneUiListItemStrings(
                title = stringResource(R.string.jdetail_change_pin),
                onClick = { eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(selectAction)) } }
            )
        }
        // A toggle sends the requested position, converted by toPendingSetting, as a setting
        // update; the switch is not flipped here, because checked is derived from
        // deviceSetting.isActivateUSBLock.
        DeviceSecurityAction.UsbLock(deviceSetting.isActivateUSBLock).let { secondAction ->
            oneUiSwitchListItemContent(
                enabled = true,
                checked = secondAction.isChecked,
                onCheckedChange = { checked -> eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.OnDeviceSettingUpdate(secondAction.toPendingSetting(checked))) } },
                title = secondAction.title.asString(),
                subtitle = secondAction.description?.asString(),
            )
        }
        // Follows the same pattern as the USB row, driven by deviceSetting.isActivateButtonLock.
        DeviceSecurityAction.ButtonLock(deviceSetting.isActivateButtonLock).let { firstAction ->
            oneUiSwitchListItemContent(
                enabled = true,
                checked = firstAction.isChecked,
                onCheckedChange = { checked -> eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.OnDeviceSettingUpdate(firstAction.toPendingSetting(checked))) } },
                title = firstAction.title.asString(),
                subtitle = firstAction.description?.asString(),
            )
        }
    }
}
