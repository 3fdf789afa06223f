/*
 * Renders a device status tag: an optional icon followed by a short label, chosen from the
 * device's status, battery level and power source. A low-battery condition first replaces the
 * status with BatteryAlert. A single when-expression then maps the resulting status, and for
 * powered-on devices the power source, to an icon resource, a label and a text color, which a Row
 * lays out.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.device.DeviceStatus
import app.device.PowerSource
import icons.Icons
import app.resources.ResourceIds
import theme.AppTheme

@Composable
fun DeviceStatusTag(
    modifier: Modifier = Modifier,
    deviceStatus: DeviceStatus,
    batteryLevel: Int,
    powerSource: PowerSource
) {
    // A powered-on device running on battery below 10% is shown as a battery alert
    val shouldShowBatteryAlert =
        batteryLevel < 10 && deviceStatus == DeviceStatus.PowerOn && powerSource == PowerSource.None

    // Replacing the status here makes the later when see BatteryAlert instead of PowerOn. For
    // example, a batteryLevel of 7 with PowerSource.None shows the alert icon and alert color
    // rather than "7%".
    val currentDeviceStatus = when {
        shouldShowBatteryAlert -> DeviceStatus.BatteryAlert
        else -> deviceStatus
    }

    ProvideTextStyle(MaterialTheme.typography.labelMedium) {
        val (image, text, textColor) = when (currentDeviceStatus) {
            DeviceStatus.PowerOn -> when (powerSource) {
                PowerSource.Usb -> Triple(Icons.usbPower, stringResource(ResourceIds.usbPower), AppTheme.colors.tagText)
                PowerSource.AcPower -> Triple(null, stringResource(ResourceIds.acPower), AppTheme.colors.tagText)
                PowerSource.Wireless -> Triple(null, stringResource(ResourceIds.wirelessPower), AppTheme.colors.tagText)
                // Reached only with battery at 10 or above, since lower levels were redirected to
                // BatteryAlert. Levels of 51 and up pick the high icon, so 50 shows the low icon
                // with the label "50%".
                PowerSource.None -> Triple(
                    if (batteryLevel > 50) Icons.batteryHigh else Icons.batteryLow,
                    "$batteryLevel%",
                    AppTheme.colors.tagText
                )
            }
            DeviceStatus.NetworkStandbyOn -> Triple(null, stringResource(ResourceIds.networkStandby), AppTheme.colors.tagText)
            // Both standby states share the same label and color.
            DeviceStatus.NetworkStandbyOff -> Triple(null, stringResource(ResourceIds.networkStandby), AppTheme.colors.tagText)
            DeviceStatus.PowerOff -> Triple(null, stringResource(ResourceIds.powerOff), AppTheme.colors.tagText)
            // This is the only case that uses the alert color.
            DeviceStatus.BatteryAlert -> Triple(
                Icons.batteryAlert,
                stringResource(ResourceIds.batteryAlert),
                AppTheme.colors.alert
            )
            else -> Triple<Int?, String, Color>(null, "", AppTheme.colors.tagText)
        }

        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // Entries with a null icon, such as AC or wireless power, show text only and get no
            // leading spacer.
            if (image != null) {
                // An unspecified tint keeps the drawable's own colors.
                Icon(painterResource(image), "", tint = Color.Unspecified)
                Spacer(modifier = Modifier.width(3.dp))
            }

            // The size and weight set here override the bodyLarge defaults.
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }

}
