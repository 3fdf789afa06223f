package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter as LocalEventDispatcher
import ui.list.OneUiListItem
import list.oneUiSwitchListItemContent
import app.resources.ResourceIds
import settings.SecuritySettingActions
import strings.StringResolver

/**
 * Security section of the device detail screen. Every click is wrapped in postESTimeEvent before
 * onEvent runs.
 */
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
        val eventDispatcher = LocalEventDispatcher.current
        // Selection carries no checked state, so it is a plain clickable row that sends
        // SelectSetting.
        SecuritySettingActions.Selection.let { selectAction ->
            OneUiListItem(
                title = selectAction.title.asString(),
                onClick = { eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.SelectSetting(selectAction)) } }
            )
        }
        // The switch state is read from deviceSetting, so toggling only sends UpdateSetting with a
        // copy from withChecked. The switch shows the new value only after deviceSetting is
        // updated.
        SecuritySettingActions.SecondToggle(deviceSetting.isActivateUSBLock).let { secondAction ->
            oneUiSwitchListItemContent(
                enabled = true,
                checked = secondAction.isChecked,
                onCheckedChange = { checked -> eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.UpdateSetting(secondAction.withChecked(checked))) } },
                title = secondAction.title.asString(),
                subtitle = secondAction.description?.asString(),
            )
        }
        // Listed after the USB lock toggle, so the on-screen order does not follow the
        // First/Second names.
        SecuritySettingActions.FirstToggle(deviceSetting.isActivateButtonLock).let { firstAction ->
            oneUiSwitchListItemContent(
                enabled = true,
                checked = firstAction.isChecked,
                onCheckedChange = { checked -> eventDispatcher.postESTimeEvent { onEvent(DeviceDetailIntent.UpdateSetting(firstAction.withChecked(checked))) } },
                title = firstAction.title.asString(),
                subtitle = firstAction.description?.asString(),
            )
        }
    }
}
