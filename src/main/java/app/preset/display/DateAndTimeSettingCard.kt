package app.preset.display

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.component.DSTSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.NTPSettingCard
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent

/**
 * The preset's date and time card: the NTP block and the DST block of the device's date and time
 * page, over the preset's settings. Each changed setting goes out as an OnPresetSettingUpdate.
 */
@Composable
fun DateAndTimeSettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    val forward: (DateAndTimeEvents) -> Unit = { event ->
        if (event is DateAndTimeEvents.DateTimeChangedEvent) {
            onEvent(PresetDetailEvent.OnPresetSettingUpdate(event.source))
        }
    }
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.dateAndTimeTitle),
    ) {
        NTPSettingCard(settings = deviceSetting.ntpSettings, onEvent = forward)
        DSTSettingCard(dstSettings = deviceSetting.dstSettings, onEvent = forward)
    }
}
