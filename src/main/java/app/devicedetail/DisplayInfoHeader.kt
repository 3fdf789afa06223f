/*
 * Lays out a one-row header with a Wi-Fi icon and the network name on the left and the device
 * status tag on the right, all vertically centered. The Wi-Fi part has weight 1f, so it takes all
 * the width left after the fixed 20.dp gap and the tag, and the tag keeps its natural size at the
 * far end. Status, battery level and power source pass unchanged to DeviceStatusTag, and the
 * header only displays values.
 */
package app.devicedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.designsystem.R
import app.device.DeviceStatus
import app.device.PowerSource
import theme.AppTheme
import com.samsung.android.ePaper.ui.feature.device.component.DeviceStatusTag

/**
 * 显示信息头部组件
 * 
 * 该组件用于显示设备的基本信息，包括WiFi连接信息和设备状态标签。
 * 使用水平布局展示网络信息和设备状态。
 * 
 * @param modifier 修饰符，用于自定义组件的外观和行为
 * @param deviceStatus 设备状态，用于显示设备当前状态
 * @param batteryLevel 电池电量，用于显示设备电池电量
 * @param powerSource 电源来源，用于显示设备电源状态
 * @param networkSSID 网络SSID，用于显示设备连接的WiFi网络名称
 */
@Composable
fun DisplayInfoHeader(
    modifier: Modifier = Modifier,
    deviceStatus: DeviceStatus,
    batteryLevel: Int,
    powerSource: PowerSource,
    networkSSID: String,
) {
    // fillMaxWidth is added after the caller's modifier, so caller padding and height still apply.
    // Because the weighted child takes the leftover space, SpaceBetween has no free space to
    // spread.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // WiFi信息显示
        WifiInfo(modifier = Modifier.weight(1f), networkSSID)
        // 间距
        Spacer(Modifier.width(20.dp))
        // 设备状态标签
        DeviceStatusTag(
            deviceStatus = deviceStatus,
            batteryLevel = batteryLevel,
            powerSource = powerSource,
        )
    }
}

/**
 * WiFi信息显示组件
 * 
 * 该组件用于显示设备连接的WiFi网络信息，包括WiFi图标和网络名称。
 * 网络名称会显示在图标右侧。
 * 
 * @param modifier 修饰符，用于自定义组件的外观和行为
 * @param networkSSID 网络SSID，用于显示设备连接的WiFi网络名称
 */
@Composable
private fun WifiInfo(
    modifier: Modifier = Modifier,
    networkSSID: String,
) {
    // The modifier carries the weight set by the parent row. Start keeps the icon and name flush
    // left inside that weighted area.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the text share the secondaryContent colour, so they read as one unit.
        Icon(
            painter = painterResource(id = R.drawable.ic_wifi),
            contentDescription = "",
            tint = AppTheme.colors.secondaryContent,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The style copies the current LocalTextStyle and overrides only colour, 14.sp size and
        // normal weight, so font family and other settings come from the surrounding theme. A long
        // SSID wraps within the weighted width instead of pushing the status tag aside.
        Text(
            text = networkSSID, style = LocalTextStyle.current.copy(
                color = AppTheme.colors.secondaryContent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
            )
        )
    }
}
