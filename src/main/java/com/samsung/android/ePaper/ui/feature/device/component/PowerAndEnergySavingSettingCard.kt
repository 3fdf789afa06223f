/*
 * Shows a power and energy-saving card with three rows built from deviceSetting: a battery-warning
 * switch, an auto-sleep row and a network-standby switch. Each user action runs inside the local
 * multiple-events cutter's dispatch and then becomes a DeviceDetailIntent passed to onEvent. The
 * switches keep no state of their own: they show values read from deviceSetting, so a change
 * appears only after the caller supplies an updated setting. Turning network standby on while
 * isActivate is false first opens a warning dialog, and rememberSaveable keeps that dialog open
 * across configuration changes.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import ui.list.OneUiSwitchListItem as oneUiSwitchListItem
import ui.list.OneUiListItemWithSubtitle
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import app.settings.action.SleepAction

@Composable
fun PowerAndEnergySavingSettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    isActivate: Boolean = false,
    onEvent: (DeviceDetailIntent) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.powerAndEnergySaving),
    ) {
        val actionDispatcher = LocalMultipleEventsCutter.current
        val batteryWarningAction = SleepAction.BatteryWarningSetting(
            isActivate = deviceSetting.isActivateBatteryWarning
        )

        val batteryTitle = batteryWarningAction.primary.asString()

        // Sends a copy of the action with the new checked value instead of changing the shown one,
        // so the switch flips only when deviceSetting comes back updated.
        val onBatteryChange = remember(actionDispatcher, onEvent, batteryWarningAction) {
            { checked: Boolean ->
                actionDispatcher.dispatch {
                    onEvent(
                        DeviceDetailIntent.OnDeviceSettingUpdate(
                            batteryWarningAction.copy(isActivate = checked)
                        )
                    )
                }
            }
        }

        oneUiSwitchListItem(
            title = batteryTitle,
            checked = batteryWarningAction.isActivate,
            onCheckedChange = onBatteryChange
        )

        // 2. 자동 수면 모드
        val autoSleepAction = SleepAction.AutoSleepSetting(
            time = SleepTime.fromMinutes(deviceSetting.autoSleepTime)
        )
        
        // Clicking this row does not change the time; it only sends OnChangeAutoSleepTime, and
        // whoever handles that intent picks the new value.
        val onAutoSleepClick = remember(actionDispatcher, onEvent) {
            {
                actionDispatcher.dispatch {
                    onEvent(DeviceDetailIntent.OnChangeAutoSleepTime)
                }
            }
        }
        
        val autoSleepTitle = autoSleepAction.primary.asString()

        // The subtitle shows the off text only for AutoSleepTimeOff; any other SleepTime fills the
        // format string with getEffectiveMinutes().
        OneUiListItemWithSubtitle(
            showDivider = true,
            title = autoSleepTitle,
            subtitle = if (autoSleepAction.time is SleepTime.AutoSleepTimeOff) {
                stringResource(ResourceIds.off)
            } else {
                stringResource(ResourceIds.sleepTimeFormat, autoSleepAction.time.getEffectiveMinutes())
            } ,
            onClick = onAutoSleepClick,
        )

        // 3. 네트워크 대기
        var showDialog by rememberSaveable { mutableStateOf(false) }
        val networkAction = SleepAction.NetworkStandbySetting(
            isActivate = deviceSetting.isActivateNetworkStandby
        )
        
        val networkTitle = networkAction.primary.asString()
        val networkSubtitle = networkAction.secondary?.asString()
      
        // isActivate is a key so the closure reads its current value. Checking the switch with
        // isActivate false opens the dialog and sends nothing. Checking it with isActivate true
        // sends the update directly. Unchecking always sends an update with isActivate set to
        // false.
        val onNetworkChange = remember(actionDispatcher, isActivate, onEvent, networkAction) {
            { checked: Boolean ->
                actionDispatcher.dispatch {
                    if (checked && !isActivate) {
                        showDialog = true
                    } else {
                        onEvent(
                            DeviceDetailIntent.OnDeviceSettingUpdate(
                                networkAction.copy(isActivate = checked)
                            )
                        )
                    }
                }
            }
        }

        // The neutral button confirms the change by sending isActivate = true and closing the
        // dialog. Dismissing only closes it, so the setting stays off.
        NetworkStandbyWarningDialog(
            checked = showDialog,
            onDismissRequest = { showDialog = false },
            onNeutralButtonClick = {
                onEvent(
                    DeviceDetailIntent.OnDeviceSettingUpdate(
                        networkAction.copy(isActivate = true)
                    )
                )
                showDialog = false
            },
        )

        // checked follows deviceSetting, so the switch stays off while the warning dialog is open.
        oneUiSwitchListItem(
            title = networkTitle,
            subtitle = networkSubtitle,
            checked = networkAction.isActivate,
            onCheckedChange = onNetworkChange,
        )
    }
}
