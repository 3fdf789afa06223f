/*
 * Stacks the preset setting cards in a scrolling column: picture, date and time, power and energy
 * saving, then device security. Every card gets the same deviceSetting and the same onEvent
 * callback, so all edits go through one event handler.
 */
package app.preset.display

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent

@Composable
fun PresetSettingsLayout(
    deviceSetting: DeviceSetting = DeviceSetting.createDefault(),
    isUpdating: Boolean = false,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp),
    ) {
        // Each card is a separate lazy item, so it is composed only while it is on screen.
        item {
            PresetPictureSettingCard(
                deviceSetting = deviceSetting,
                onEvent = onEvent,
            )
        }

        item {
            DateAndTimeSettingCard(
                deviceSetting = deviceSetting,
                onEvent = onEvent,
            )
        }

        item {
            PresetPowerAndEnergySavingSettingCard(
                deviceSetting = deviceSetting,
                isNetworkStandbyActive = isUpdating,
                onEvent = onEvent,
            )
        }

        item {
            PresetDeviceSecuritySettingCard(
                deviceSetting = deviceSetting,
                onEvent = onEvent,
            )
        }
    }
}
