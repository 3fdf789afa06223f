/*
 * Builds the card shown for one device in the device list, plus the action row along its top.
 * DeviceItem reads status, loading flag, orientation, colours and thumbnail from a DeviceInfo and
 * passes the status, UI mode, selection and busy flag down to DeviceStatusBar. Its optional
 * callbacks are wrapped so DeviceStatusBar only ever sees non-null handlers. The UI mode decides
 * which control appears in the status bar and whether tapping the thumbnail selects the device.
 * One busy flag both disables the bar's status and checkbox controls and shows a looping spinner
 * over the card.
 */
package ui.devicelist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import buttons.IconButton
import buttons.iconButtonColors
import buttons.iconButtonConfigsDefault
import card.ClickableCard
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.device.component.DeviceStatusTag
import com.samsung.android.ePaper.ui.feature.device.deviceList.DeviceListUiMode
import com.samsung.uiComponent.components.DynamicAsyncImage
import com.samsung.uiComponent.components.EPaperLoadingCircleSamsungLottie
import app.device.DeviceStatus
import app.device.Orientation
import ui.util.clickableWithoutRipple
import ui.util.dropShadow
import icon.IconSource
import icons.Icons
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.Info
import selection.SelectionCheckbox
import theme.AppTheme

/**
 * Renders a single tappable card representing one ePaper device in the list.
 * The card shows the status bar, the device thumbnail, the device name and
 * status tag, and a selection mark when [onSelect] is set and the device is selected.
 */
@Composable
fun DeviceItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    deviceInfo: DeviceInfo,
    showStandby: Boolean = false,
    onStatusClick: (() -> Unit)? = null,
    onDeleteClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    onRename: (String, String) -> Unit = { _, _ -> },
    onSelect: (() -> Unit)? = null,
    uiMode: DeviceListUiMode,
) {
    val deviceStatus = deviceInfo.deviceStatus
    // A device counts as busy either while its own loading flag is set or while it is Connecting;
    // for example, a PowerOn device with isLoading true is still busy.
    val isBusy = deviceInfo.isLoading || deviceStatus == DeviceStatus.Connecting

    // Whole-card taps and long presses go to onClick and onLongClick. All visible content is
    // supplied as briefContent.
    ClickableCard(
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        containerColor = AppTheme.colors.cardBackground,
        briefContent = {
            Box(contentAlignment = Alignment.Center) {
                // The column stacks status bar, thumbnail frame, name, status tag and spacing. The
                // enclosing Box centres the busy spinner over this whole stack.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each nullable callback is wrapped in a lambda so a missing handler becomes a
                    // no-op. The rename lambda binds this device's id and current name, so
                    // DeviceStatusBar needs no DeviceInfo.
                    DeviceStatusBar(
                        deviceStatus = deviceStatus,
                        showStandby = showStandby,
                        uiMode = uiMode,
                        selected = selected,
                        onStatusClick = { onStatusClick?.invoke() },
                        onDeleteClick = { onDeleteClick?.invoke() },
                        onRename = { onRename(deviceInfo.id, deviceInfo.deviceName) },
                        isBusy = isBusy,
                    )
                    // A fixed 125 dp square frame keeps cards the same size whatever the
                    // thumbnail's orientation.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 10.dp, bottom = 10.dp)
                            .size(125.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Every status other than PowerOn is treated as screen-off, including
                        // standby and Connecting. Such thumbnails are drawn at 0.4 alpha.
                        val isScreenOff = deviceStatus != DeviceStatus.PowerOn
                        // Portrait devices get an 89 dp wide image filling the frame's height, and
                        // other orientations an 89 dp tall image filling its width. The click
                        // handler is attached only in SELECTION mode with onSelect set, so there a
                        // tap on the thumbnail calls onSelect instead of the card's onClick.
                        val modifierFS = Modifier
                            .then(if (deviceInfo.orientation == Orientation.Portrait) Modifier.width(89.dp).fillMaxHeight() else Modifier.height(89.dp).fillMaxWidth())
                            .border(3.dp, Color.White)
                            .dropShadow(RectangleShape, Color(0x80868686), offsetX = 0.dp, offsetY = 2.dp, spread = 0.dp, blurRadius = 5.dp)
                            .background(Color(deviceInfo.backgroundColor.argb))
                            .then(if (uiMode == DeviceListUiMode.SELECTION && onSelect != null) Modifier.clickableWithoutRipple(onClick = { onSelect() }) else Modifier)
                        // Crop scaling fills the orientation-sized box, and the background colour
                        // from DeviceInfo shows behind any transparent parts of the image.
                        DynamicAsyncImage(
                            dynamicImage = deviceInfo.deviceContentInfo.deviceThumbnail,
                            contentDescription = "device image",
                            modifier = modifierFS,
                            contentScale = ContentScale.Crop,
                            alpha = if (isScreenOff) 0.4f else 1.0f
                        )
                        // The mark is centred over the thumbnail by the frame's alignment. It
                        // depends only on onSelect being set and selected being true, not on
                        // uiMode.
                        if (onSelect != null && selected) {
                            Icon(
                                painter = painterResource(Icons.selected),
                                contentDescription = null,
                            )
                        }
                    }
                    Text(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        text = deviceInfo.deviceName,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                        color = AppTheme.colors.textPrimary,
                    )
                    Spacer(modifier = Modifier.height(3.5.dp))
                    // The tag receives the battery level and power source together with the status
                    // and decides itself what to show.
                    DeviceStatusTag(
                        deviceStatus = deviceStatus,
                        batteryLevel = deviceInfo.deviceBatteryLevel,
                        powerSource = deviceInfo.devicePowerSource
                    )
                    // Together with the 3.5 dp spacer above, this fixes the vertical gap around
                    // the status tag.
                    Spacer(modifier = Modifier.height(14.5.dp))
                }

                // 로딩 오버레이
                if (isBusy) {
                    // Iterations set to Int.MAX_VALUE keep the animation repeating for as long as
                    // isBusy stays true. Once the device stops being busy the spinner leaves the
                    // composition.
                    EPaperLoadingCircleSamsungLottie(
                        modifier = Modifier.size(24.dp),
                        iterations = Int.MAX_VALUE,
                    )
                }
            }
        },
    )
}

/**
 * Draws the top status row for a device card: the standby action and the
 * mode-specific action (status button, selection checkbox or delete icon).
 */
@Composable
fun DeviceStatusBar(
    modifier: Modifier = Modifier,
    deviceStatus: DeviceStatus = DeviceStatus.PowerOn,
    showStandby: Boolean = false,
    uiMode: DeviceListUiMode = DeviceListUiMode.NORMAL,
    selected: Boolean = false,
    onStatusClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onRename: () -> Unit = {},
    isBusy: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        // Both network-standby states map to the standby icon and all other statuses to the power
        // icon. Only the NORMAL-mode button uses this value.
        val itemIcon = when (deviceStatus) {
            DeviceStatus.NetworkStandbyOn, DeviceStatus.NetworkStandbyOff -> {
                Icons.networkStandby
            }

            else -> {
                Icons.power
            }
        }

        // The info button appears only when showStandby is set and the device is in either standby
        // state. Its tap calls onRename, which DeviceItem fills with the device's id and name. It
        // stays enabled while the device is busy.
        if (showStandby &&
            (deviceStatus == DeviceStatus.NetworkStandbyOn || deviceStatus == DeviceStatus.NetworkStandbyOff)
        ) {
            IconButton(
                modifier = Modifier.padding(top = 10.dp, end = 10.dp),
                iconSource = IconSource.Vector(MaterialIcons.Filled.Info),
                colors = iconButtonColors().copy(
                    tint = Color.Unspecified,
                    containerColor = AppTheme.colors.iconButtonBackground
                ),
                configs = iconButtonConfigsDefault().copy(buttonSize = 32.dp, iconSize = 20.dp),
                enabled = true,
                onClick = { onRename() },
            )
        }

        // Exactly one control is added per mode. Because the row is arranged to End, it and any
        // info button pack against the right edge, with the info button to its left.
        when (uiMode) {
            DeviceListUiMode.NORMAL -> {
                // Disabled while busy, so the status action cannot be triggered again during
                // loading or connecting.
                IconButton(
                    modifier = Modifier.padding(top = 10.dp, end = 10.dp),
                    iconSource = IconSource.Resource(itemIcon),
                    colors = iconButtonColors().copy(
                        tint = Color.Unspecified,
                        containerColor = AppTheme.colors.iconButtonBackground
                    ),
                    configs = iconButtonConfigsDefault().copy(buttonSize = 32.dp, iconSize = 20.dp),
                    enabled = !isBusy,
                    onClick = onStatusClick,
                )
            }

            DeviceListUiMode.SELECTION -> {
                // No change handler is passed, so in DeviceItem selection is changed through the
                // thumbnail's onSelect click. The checkbox reflects the selected state and is
                // disabled while busy.
                SelectionCheckbox(
                    selected = selected,
                    onSelectedChange = null,
                    modifier = Modifier.padding(top = 10.dp, end = 10.dp),
                    enabled = !isBusy
                )
            }

            DeviceListUiMode.DELETE -> {
                // Clipping to a circle before clickable makes the press feedback round. Unlike the
                // other controls, this delete icon stays clickable while the device is busy.
                Icon(
                    modifier = Modifier
                        .padding(top = 10.5.dp, end = 10.5.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDeleteClick),
                    painter = painterResource(Icons.delete),
                    contentDescription = "Delete",
                    tint = Color.Unspecified
                )
            }
        }
    }
}
