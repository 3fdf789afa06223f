/*
 * Draws the device security card of a preset's detail screen as two switches, for USB lock and for
 * button lock. Each switch's checked state is read from the matching flag of the given
 * DeviceSetting. Each toggle is reported upward as a PresetDetailEvent.OnPresetSettingUpdate
 * carrying that action's pending setting. The composable holds no state of its own, so a switch
 * shows a new position only once the caller recomposes it with an updated deviceSetting.
 */
package app.preset.display

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import app.settings.action.DeviceSecurityAction
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSettingCard
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import ui.list.OneUiSwitchListItem as oneUiSwitchListItemContent

@Composable
fun PresetDeviceSecuritySettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    val title = stringResource(id = ResourceIds.device_item_security)

    DeviceSettingCard(
        modifier = modifier,
        title = title,
    ) {
        // The action object is rebuilt from isActivateUSBLock on every composition, so its
        // isChecked always matches the setting passed in.
        val usbLockAction = DeviceSecurityAction.UsbLock(
            isChecked = deviceSetting.isActivateUSBLock,
        )
        // The change callback does not change deviceSetting; it only builds a pending setting from
        // the new checked value and hands it to onEvent.
        oneUiSwitchListItemContent(
            checked = usbLockAction.isChecked,
            onCheckedChange = { checked ->
                onEvent(
                    PresetDetailEvent.OnPresetSettingUpdate(
                        setting = usbLockAction.toPendingSetting(checked),
                    ),
                )
            },
            title = usbLockAction.title.asString(),
            subtitle = usbLockAction.description?.asString(),
        )
        // Follows the same pattern as the USB switch, reading isActivateButtonLock instead.
        val buttonLockAction = DeviceSecurityAction.ButtonLock(
            isChecked = deviceSetting.isActivateButtonLock,
        )
        // Last entry of the card
        oneUiSwitchListItemContent(
            checked = buttonLockAction.isChecked,
            onCheckedChange = { checked ->
                onEvent(
                    PresetDetailEvent.OnPresetSettingUpdate(
                        setting = buttonLockAction.toPendingSetting(checked),
                    ),
                )
            },
            title = buttonLockAction.title.asString(),
            subtitle = buttonLockAction.description?.asString(),
        )
    }
}
