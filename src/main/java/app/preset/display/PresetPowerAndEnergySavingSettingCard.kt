/*
 * Renders the power and energy saving card of a preset detail screen: a battery warning switch, an
 * auto sleep row showing the current time, and a network standby switch, all built from the given
 * DeviceSetting. Only the warning dialog flag is held here; every change leaves through onEvent,
 * so the shown values change only when the caller recomposes with a new DeviceSetting.
 */
package app.preset.display

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import app.settings.action.SleepAction
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.domain.repository.device.model.SleepTime
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.NetworkStandbyWarningDialog
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItemStrings as oneUiListItem
import ui.list.OneUiSwitchListItem as oneUiSwitchListItem

/**
 * isNetworkStandbyActive defaults to false, which routes every attempt to switch network standby
 * on through the warning dialog.
 */
@Composable
fun PresetPowerAndEnergySavingSettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    isNetworkStandbyActive: Boolean = false,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.power_and_energy_saving)
    ) {
        // Shared by the auto sleep row and the network standby switch; the battery switch calls
        // onEvent directly without it.
        val eventsCutter = LocalMultipleEventsCutter.current

        // Battery Warning
        val batterySetting = SleepAction.BatteryWarningSetting(deviceSetting.isActivateBatteryWarning)
        val batteryTitle = batterySetting.primary.asString()

        oneUiSwitchListItem(
            title = batteryTitle,
            checked = batterySetting.isActivate,
            onCheckedChange = {
                onEvent(
                    PresetDetailEvent.OnPresetSettingUpdate(
                        batterySetting.copy(isActivate = it)
                    )
                )
            }
        )

        // Auto Sleep
        val autoSleepTimeSetting = SleepAction.AutoSleepSetting(SleepTime.fromMinutes(deviceSetting.autoSleepTime))
        // Shows the off string for AutoSleepTimeOff; otherwise the effective minutes are the only
        // argument to minutes_format, so 30 minutes fills that format with 30.
        val autoSleepLabel =
            if (autoSleepTimeSetting.time is SleepTime.AutoSleepTimeOff) stringResource(ResourceIds.off) else stringResource(
                ResourceIds.minutes_format,
                *arrayOf(autoSleepTimeSetting.time.getEffectiveMinutes())
            )
        // This row only asks for a time change and leaves picking the value to whoever handles
        // OnChangeAutoSleepTime.
        oneUiListItem(
            title = autoSleepTimeSetting.primary.asString(),
            subtitle = autoSleepLabel,
            isChevron = true,
            onClick = { eventsCutter.processEvent { onEvent(PresetDetailEvent.OnChangeAutoSleepTime) } }
        )

        // Network Standby
        val networkStandbySetting = SleepAction.NetworkStandbySetting(
            deviceSetting.isActivateNetworkStandby
        )
        val isNetworkStandbyEnabled = networkStandbySetting.isActivate
        val title = networkStandbySetting.primary.asString()
        val description = networkStandbySetting.secondary?.asString()
        // rememberSaveable keeps an open dialog open after the activity is recreated.
        var showDialog by rememberSaveable { mutableStateOf(false) }

        // Confirming with the neutral button sends isActivate = true and closes the dialog;
        // dismissing only closes it without sending anything.
        NetworkStandbyWarningDialog(
            checked = showDialog,
            onDismissRequest = { showDialog = false },
            onNeutralButtonClick = {
                onEvent(
                    PresetDetailEvent.OnPresetSettingUpdate(
                        networkStandbySetting.copy(
                            isActivate = true
                        )
                    )
                )
                showDialog = false
            }
        )

        oneUiSwitchListItem(
            title = title,
            subtitle = description,
            checked = isNetworkStandbyEnabled,
            onCheckedChange = {
                eventsCutter.processEvent {
                    // Turning it on while not active asks for confirmation first
                    if (it && !isNetworkStandbyActive) {
                        // No event is sent here, so the switch keeps showing the old value from
                        // deviceSetting unless the dialog is confirmed.
                        showDialog = true
                    } else {
                        // Turning standby off, or on while isNetworkStandbyActive is already true,
                        // sends the new value straight away.
                        onEvent(
                            PresetDetailEvent.OnPresetSettingUpdate(
                                networkStandbySetting.copy(
                                    isActivate = it
                                )
                            )
                        )
                    }
                }
            }
        )
    }
}
