/*
 * Shows the display settings of one device as a padded, evenly spaced lazy column with two items.
 * The first item depends on whether the device is powered off. The second item is always the
 * on-screen display settings card. Each card receives the same intent callback, so user actions go
 * back to the caller as DeviceDetailIntent values.
 */
package app.devicedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.component.OnScreenDisplaySettingCard
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent

@Composable
fun DisplaySettingLayout(
    deviceInfoDetail: DeviceInfoDetail,
    isSleepModeEnabled: Boolean = false,
    isOnScreenDisplayEnabled: Boolean = false,
    onNavigation: () -> Unit = {},
    onEvent: (DeviceDetailIntent) -> Unit
) {
    // The list has 10dp padding on each side, 20dp below the last item, and a 13dp gap between the
    // two items.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(13.dp)
    ) {
        item {
            // A powered-off device gets the sleep-mode card, which receives isSleepModeEnabled as
            // its isDisabled argument. A powered-on device gets the content player instead, and
            // only that branch uses onNavigation.
            if (deviceInfoDetail.isPoweredOff) {
                DeviceSleepModeCard(
                    deviceInfoDetail = deviceInfoDetail,
                    isDisabled = isSleepModeEnabled,
                    onEvent = onEvent
                )
            } else
                DeviceContentPlayer(
                    deviceInfoDetail = deviceInfoDetail,
                    onAction = onNavigation,
                    onEvent = onEvent
                )
        }

        // This card is shown whatever the power state. Its enabled state comes only from
        // isOnScreenDisplayEnabled, and it reads both the device setting and the content player
        // detail from the same DeviceInfoDetail.
        item {
            OnScreenDisplaySettingCard(
                deviceSetting = deviceInfoDetail.deviceSetting,
                contentPlayerDetail = deviceInfoDetail.contentPlayerDetail,
                enabled = isOnScreenDisplayEnabled,
                onEvent = onEvent
            )
        }
    }
}
