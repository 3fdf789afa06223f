/*
 * Renders a row of device action buttons, plus an overflow menu and a delete confirmation dialog,
 * and reports the user's choice to the caller as a DeviceAction through the single onClick
 * callback. Each button and menu item runs its work inside processEvent of the eventThrottler
 * taken from the composition. Two saved flags tie the pieces together: showMenu opens the overflow
 * menu from the third button, and showDeleteSheet opens the dialog from the last menu item.
 * Deletion reaches onClick only after the user confirms it in that dialog.
 */
package ui.devicelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.appbar.menu.OneUiMenuItem as AppBarMenuItem
import app.appbar.menu.OneUiAppBarMenu
import com.samsung.android.ePaper.ui.feature.device.component.DeviceActionButton
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import app.devicedetail.DeleteDeviceDialog
import icons.Icons
import strings.Strings

@Composable
fun DeviceActionButtonGroup(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    hasDevice: Boolean = false,
    onClick: (DeviceAction) -> Unit
) {
    // Declared outside the Box so that the dialog and the menu's delete item share one flag;
    // rememberSaveable keeps it across configuration changes.
    val showDeleteSheet = rememberSaveable { mutableStateOf(false) }
    val eventThrottler = LocalMultipleEventsCutter.current

    // The dialog is shown while showDeleteSheet is true. On confirmation it clears the flag before
    // reporting DeleteDevice, so the dialog closes whether or not the caller recomposes.
    DeleteDeviceDialog(
        showDeleteSheet.value,
        onDismissRequest = { showDeleteSheet.value = false },
        onDeleteDevice = {
            showDeleteSheet.value = false

            onClick.invoke(DeviceAction.DeleteDevice.INSTANCE)
        }
    )

    Box {
        // Kept in the same Box as the button row so that the menu below is laid out in the same
        // parent as the buttons.
        val showMenu = rememberSaveable { mutableStateOf(false) }

        Row(
            modifier = modifier
                .height(60.dp)
                .padding(horizontal = 10.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On entry the buttons slide in from the right: initialOffsetX returns the full width,
            // so content 300 px wide starts at x = 300 and moves to 0. On exit they only fade out.
            AnimatedVisibility(
                visible = visible,
                enter = slideInHorizontally(initialOffsetX = { it }),
                exit = fadeOut()
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is the only button that depends on hasDevice, which defaults to false;
                    // the other two buttons are always enabled.
                    DeviceActionButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(Strings.primaryAction),
                        iconRes = Icons.primaryAction,
                        enabled = hasDevice,
                        onClick = {
                            eventThrottler.processEvent {
                                onClick.invoke(DeviceAction.AddContent.INSTANCE)
                            }
                        }
                    )
                    DeviceActionButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(Strings.applyPreset),
                        iconRes = Icons.applyPreset,
                        onClick = {
                            eventThrottler.processEvent {
                                onClick.invoke(DeviceAction.ApplyPreset.INSTANCE)
                            }
                        }
                    )
                    // This button reports no DeviceAction to the caller; it only opens the
                    // overflow menu.
                    DeviceActionButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(Strings.more),
                        iconRes = Icons.more,
                        onClick = {
                            eventThrottler.processEvent {
                                showMenu.value = true
                            }
                        }
                    )
                }
            }
        }

        // The menu opens while showMenu is true. Dismissing it, or choosing an item, sets the flag
        // back to false.
        OneUiAppBarMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false },
            offset = DpOffset(10.dp, 10.dp)
        ) {
            // Each item first closes the menu and then reports its action, and both steps run
            // inside the same processEvent block.
            AppBarMenuItem(
                onClick = {
                    eventThrottler.processEvent {
                        showMenu.value = false
                        onClick.invoke(DeviceAction.WakeUp.INSTANCE)
                    }
                },
                label = stringResource(Strings.firstMenuOption)
            )
            AppBarMenuItem(
                onClick = {
                    eventThrottler.processEvent {
                        showMenu.value = false
                        onClick.invoke(DeviceAction.Sleep.INSTANCE)
                    }
                },
                label = stringResource(Strings.secondMenuOption)
            )
            AppBarMenuItem(
                onClick = {
                    eventThrottler.processEvent {
                        showMenu.value = false
                        onClick.invoke(DeviceAction.Refresh.INSTANCE)
                    }
                },
                label = stringResource(Strings.thirdMenuOption)
            )
            // This item does not call onClick. It replaces the menu with the confirmation dialog,
            // and DeleteDevice is reported from the dialog's confirm path.
            AppBarMenuItem(
                onClick = {
                    eventThrottler.processEvent {
                        showMenu.value = false
                        showDeleteSheet.value = true
                    }
                },
                label = stringResource(Strings.deleteDevice)
            )
        }
    }
}
