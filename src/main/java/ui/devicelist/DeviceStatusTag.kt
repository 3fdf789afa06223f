/*
 * Renders a rounded chip with a status icon and a text made of the device number plus a label. The
 * status is matched twice, once for the icon and once for the label. A new status value must be
 * handled in both whens, or it falls to the defaults.
 */
package ui.devicelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.device.DeviceStatus
import app.resources.ResourceIds
import card.OneUiCard
import icons.Icons
import theme.AppTheme

/**
 * Status chip showing an icon for the device status followed by the number and,
 * for power on/off and battery alert, a status label.
 */
@Composable
fun deviceStatusTag(
    modifier: Modifier = Modifier,
    deviceNumber: Int,
    status: DeviceStatus,
) {
    val iconId = when (status) {
        DeviceStatus.PowerOn -> Icons.statusPowerOn
        DeviceStatus.PowerOff -> Icons.statusPowerOff
        // Both network standby states share the standby icon, as does any status not listed.
        DeviceStatus.NetworkStandbyOn,
        DeviceStatus.NetworkStandbyOff,
        -> Icons.statusStandby
        DeviceStatus.BatteryAlert -> Icons.statusBatteryAlert
        else -> Icons.statusStandby
    }
    OneUiCard(
        modifier = modifier,
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0x40C9C9C9),
            contentColor = AppTheme.colors.tagContent,
        ),
    ) {
        // The padding calls stack: 15 dp top and bottom, then 12 dp at the start and 8 dp at the
        // end inside that.
        Row(
            modifier = Modifier
                .padding(vertical = 15.dp)
                .padding(start = 12.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty description and a Color.Unspecified tint draw the painter in its own colors
            // with no spoken label.
            Icon(painterResource(iconId), "", Modifier.size(20.dp), Color.Unspecified)
            Spacer(Modifier.width(6.dp))
            // Only power on, battery alert and power off get a label; any other status leaves an
            // empty string.
            val statusText = when (status) {
                DeviceStatus.PowerOn -> stringResource(ResourceIds.statusPowerOn)
                DeviceStatus.BatteryAlert -> stringResource(ResourceIds.statusBatteryAlert)
                DeviceStatus.PowerOff -> stringResource(ResourceIds.statusPowerOff)
                else -> ""
            }
            // With an empty label the text keeps a trailing space, so device 3 in network standby
            // renders as "3 ".
            Text(
                "$deviceNumber $statusText",
                style = LocalTextStyle.current.copy(fontSize = 14.sp),
            )
        }
    }
}
