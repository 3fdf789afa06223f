/*
 * Renders the card shown for a sleeping device. It stacks three parts: a header with the network
 * name and a status tag, a preview of the device's current thumbnail, and a row that says the
 * device is asleep and offers a wake-up button. All values are read from the single
 * DeviceInfoDetail passed in, and the card keeps no state of its own. Its only user action is the
 * button, which sends DeviceDetailIntent.WakeUpDevice through onEvent, so the caller decides what
 * waking does.
 */
package app.devicedetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ContainedButton
import card.OneUiCard
import ui.list.OneUiActionListItem
import app.resources.R
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent

/**
 * 显示 设备状态信息卡片
 * @param modifier 卡片的修饰符
 * @param deviceInfoDetail 设备信息
 * @param isDisabled 是否禁用按钮
 * @param onEvent 事件回调，用于处理用户交互事件 [DeviceDetailIntent]
 */
@Composable
fun DeviceSleepModeCard(
    modifier: Modifier = Modifier,
    deviceInfoDetail: DeviceInfoDetail,
    isDisabled: Boolean = false,
    onEvent: (DeviceDetailIntent) -> Unit
) {
    // The caller's modifier goes only to the outer card. Inner children build from a fresh
    // Modifier, so caller padding or size is not applied twice.
    OneUiCard(modifier = modifier) {
        // Centering places children narrower than the card in the middle. The header still spans
        // the full width through its own fillMaxWidth.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // 当前显示内容信息头部区域（包含WiFi信息和设备状态标签）
            DisplayInfoHeader(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .height(56.dp),
                deviceStatus = deviceInfoDetail.deviceStatus,
                batteryLevel = deviceInfoDetail.deviceBatteryLevel,
                powerSource = deviceInfoDetail.devicePowerSource,
                networkSSID = deviceInfoDetail.deviceSetting.networkSSID
            )
            // 设备内容预览区域
            DeviceContentPreview(
                imageContent = deviceInfoDetail.deviceContentInfo.deviceThumbnail,
                orientation = deviceInfoDetail.deviceSetting.deviceOrientation
            )
            // This fixed 8.dp gap separates the preview from the action row.
            Spacer(modifier = Modifier.height(8.dp))
            // 设备休眠状态提示和操作区域
            OneUiActionListItem(
                enabled = true,
                title = stringResource(R.string.device_sleep_mode_description),
                trailing = @Composable {
                    // The list item is always enabled. Only this button receives enabled =
                    // !isDisabled, so the sleep description stays fully shown while the wake-up
                    // click is turned off.
                    ContainedButton(
                        onClick = { onEvent(DeviceDetailIntent.WakeUpDevice) },
                        enabled = !isDisabled,
                    ) {
                        Text(text = stringResource(R.string.wake_up))
                    }
                },
            )
        }
    }
}
