/*
 * Renders the content-player card on the device detail screen: a status header, then one player
 * panel chosen by the device's current input source. Data comes in as a single DeviceInfoDetail
 * snapshot and goes out only through callbacks. User actions become DeviceDetailIntent values
 * passed to onEvent, except the VXT panel, which calls onAction. The composable holds no state of
 * its own, so what it shows changes only when the caller passes a new DeviceInfoDetail.
 */
package app.devicedetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import card.OneUiCard
import app.device.InputSource
import app.device.options.CustomAppPlayer
import app.device.options.UsbPlayer
import app.settings.action.Command
import app.settings.action.DeviceSettingsSource
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.component.DeviceCustomAppPlayer
import com.samsung.android.ePaper.ui.feature.device.component.DeviceMobileCMSPlayer
import com.samsung.android.ePaper.ui.feature.device.component.DeviceUsbPlayer
import com.samsung.android.ePaper.ui.feature.device.component.DeviceVXTPlayer
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent

/**
 * Stateless card; the caller owns every intent it emits and must recompose with fresh data to
 * reflect any change. onAction defaults to a no-op, so the VXT panel's click does nothing unless a
 * handler is supplied.
 */
@Composable
fun DeviceContentPlayer(
    modifier: Modifier = Modifier,
    deviceInfoDetail: DeviceInfoDetail,
    onAction: () -> Unit = {},
    onEvent: (DeviceDetailIntent) -> Unit,
) {
    OneUiCard(modifier = modifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Header at a fixed 56dp height, drawn above every player branch, fed with status,
            // battery, power source and network SSID.
            DisplayInfoHeader(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .height(56.dp),
                deviceStatus = deviceInfoDetail.deviceStatus,
                batteryLevel = deviceInfoDetail.deviceBatteryLevel,
                powerSource = deviceInfoDetail.devicePowerSource,
                networkSSID = deviceInfoDetail.deviceSetting.networkSSID,
            )
            // Read once and shared by the MobileCMS and USB branches.
            val contentInfo = deviceInfoDetail.deviceContentInfo
            // The panel is chosen only by contentPlayerDetail.contentPlayer, not by whether
            // content exists.
            when (deviceInfoDetail.contentPlayerDetail.contentPlayer) {
                InputSource.MobileCMS -> {
                    // The reconnect state follows hasContent. Tapping the item sends an
                    // edit-content intent, and the action button sends a set-content intent.
                    DeviceMobileCMSPlayer(
                        modifier = Modifier.padding(top = 20.dp),
                        subtitle = contentInfo.lastUpdatedTime,
                        contentType = contentInfo.contentType,
                        thumbnail = contentInfo.deviceThumbnail,
                        orientation = deviceInfoDetail.deviceSetting.deviceOrientation,
                        title = contentInfo.contentName,
                        isReconnectPlayer = contentInfo.hasContent,
                        onItemClick = { onEvent(DeviceDetailIntent.OnDeviceEditContent) },
                        onActionClick = { onEvent(DeviceDetailIntent.OnDeviceSetContent) },
                    )
                }

                InputSource.USB -> {
                    // A missing usbPlayer falls back to UsbPlayer.createDefault(), so the panel
                    // still renders. Child events are routed by runtime type: a Command becomes an
                    // action-setting click and a DeviceSettingsSource becomes a settings update.
                    // Any other type is silently dropped.
                    DeviceUsbPlayer(
                        Modifier.padding(top = 20.dp),
                        usbPlayer = deviceInfoDetail.contentPlayerDetail.usbPlayer ?: UsbPlayer.createDefault(),
                        text = contentInfo.contentName,
                        onEvent = {
                            when (it) {
                                is Command -> onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(it))
                                is DeviceSettingsSource -> onEvent(DeviceDetailIntent.OnDeviceSettingUpdate(it))
                            }
                        },
                        onChangeInterval = { onEvent(DeviceDetailIntent.OnChangeInterval) }
                    )
                }

                InputSource.VXT -> {
                    // The only branch that uses onAction instead of onEvent, and the only one
                    // stretched to full width.
                    DeviceVXTPlayer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        onClick = onAction,
                    )
                }

                InputSource.CustomApp -> {
                    // Falls back to CustomAppPlayer.createDefault() when customAppPlayer is null.
                    // The event's setting is widened to Any so both type checks compile. Values
                    // that are neither type are ignored, and unlike the other branches no top
                    // padding is applied.
                    DeviceCustomAppPlayer(
                        customAppPlayer = deviceInfoDetail.contentPlayerDetail.customAppPlayer ?: CustomAppPlayer.createDefault(),
                        onEvent = {
                            when (val setting: Any = it.setting) {
                                is DeviceSettingsSource -> onEvent(DeviceDetailIntent.OnDeviceSettingUpdate(setting))
                                is Command -> onEvent(DeviceDetailIntent.OnDeviceActionSettingClick(setting))
                            }
                        }
                    )
                }
            }
        }
    }
}
