/*
 * Renders the on-screen display card of a device detail screen with three rows: screen
 * orientation, refresh time and content player. Each row wraps the current value in a setting
 * object through `with` and shows it. Tapping a row opens a dropdown menu or time picker, and each
 * open flag is kept in its own rememberSaveable state. A choice never edits local setting state:
 * it sends DeviceDetailIntent.OnDeviceSettingUpdate with a copy of the `with` receiver that has
 * one field changed, so the shown value only changes once the caller passes in new deviceSetting
 * or contentPlayerDetail.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import buttons.ContainedButton
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import com.samsung.android.ePaper.ui.feature.device.deviceDetail.DeviceDetailIntent
import com.samsung.base.ext.formatLocalDateTime
import com.samsung.core_ui.picker.time.TimePickerDialog
import com.samsung.core_ui.util.RemoveMinimumInteractiveComponentSize
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import java.time.LocalDate
import java.time.LocalTime
import ui.list.LocalItemState
import ui.list.OneUiListItem
import ui.list.OneUiActionListItem as oneUiActionListItemWithTextContent
import ui.list.OneUiListItemStrings
import app.appbar.menu.OneUiDropdownMenu
import androidx.compose.material3.DropdownMenuItem
import app.device.InputSource as ContentPlayer
import app.device.Orientation
import app.device.options.ContentPlayerDetail
import app.resources.ResourceIds
import app.settings.action.DisplayAction.PlayerTypeSetting
import app.settings.action.DisplayAction.ScreenOrientationSetting
import app.settings.action.DisplayAction.ScreenRefresh as ScreenRefreshSetting

/**
 * The enabled flag is read only by the content player row. Every change made in this card reaches
 * the caller only through onEvent.
 */
@Composable
internal fun OnScreenDisplaySettingCard(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    contentPlayerDetail: ContentPlayerDetail,
    enabled: Boolean,
    onEvent: (DeviceDetailIntent) -> Unit,
) {
    DeviceSettingCard(modifier = modifier, title = stringResource(ResourceIds.idOnScreenDisplay),) {
        // Clicks that open a menu or the picker, and the menu-item clicks that close a menu, run
        // through this launcher. The picker's confirm callback and the refresh-now button call
        // onEvent directly instead.
        val launcher = LocalMultipleEventsCutter.current
        // rememberSaveable keeps the menu's open state across configuration changes such as
        // rotation.
        var orientationMenuExpanded by rememberSaveable { mutableStateOf(false) }
        with(ScreenOrientationSetting(deviceSetting.deviceOrientation)) {
            Box {
                // The value is the raw enum name of the orientation, so it is not localized.
                OneUiListItemStrings(
                    onClick = {
                        launcher.launch {
                            orientationMenuExpanded = true
                        }
                    },
                    title = primary.resolve(),
                    value = deviceOrientation.name,
                )
                // Lists every Orientation entry and puts a checked radio icon only on the current
                // one; the other entries get no trailing icon. Choosing an item closes the menu
                // and sends the intent even if the current orientation is chosen again.
                OneUiDropdownMenu(
                    expanded = orientationMenuExpanded,
                    onDismissRequest = { orientationMenuExpanded = false },
                    content = {
                        Orientation.entries.forEach { orientation ->
                            DropdownMenuItem(
                                text = {
                                    Text(orientation.name)
                                },
                                onClick = {
                                    launcher.launch { orientationMenuExpanded = false }
                                    onEvent.invoke(
                                        DeviceDetailIntent.OnDeviceSettingUpdate(
                                            copy(
                                                deviceOrientation = orientation
                                            )
                                        )
                                    )
                                },
                                trailingIcon = if (deviceOrientation == orientation) { { Icon(Icons.Filled.RadioButtonChecked, contentDescription = "") } } else null,
                            )
                        }
                    }
                )
            }
        }

        with(
            ScreenRefreshSetting(
                deviceSetting.screenRefreshTime
            )
        ) {
            // Controls whether the time picker dialog is visible; the dialog below is always
            // composed and only shown when this is true.
            var timePickerExpanded by rememberSaveable { mutableStateOf(false) }
            val timePickerTitle = stringResource(ResourceIds.idRefreshTime)
            // refreshTime counts minutes after midnight, and multiplying by 60 gives seconds of
            // the day: 90 becomes 5400 s, which is 01:30. LocalTime.ofSecondOfDay throws for
            // values outside 0..86399, so refreshTime must stay from 0 to 1439.
            val initialTimePickerTime = LocalTime.ofSecondOfDay((refreshTime * 60).toLong())
            // onTimeSelected turns the picked time back into minutes, so 01:30 gives 1*60+30 = 90.
            // It hides the picker before it sends the updated setting.
            TimePickerDialog(
                visible = timePickerExpanded,
                onDismissRequest = { timePickerExpanded = false },
                onTimeSelected = {
                    val selectedRefreshTime = it.hour * 60 + it.minute
                    timePickerExpanded = false
                    onEvent.invoke(
                        DeviceDetailIntent.OnDeviceSettingUpdate(
                            copy(
                                refreshTime = selectedRefreshTime
                            )
                        )
                    )
                },
                initialTime = initialTimePickerTime,
                title = timePickerTitle,
            )
            // Refresh time shown on the date three days from today
            val dateTime = remember(refreshTime) {
                // remember is keyed only on refreshTime, so LocalDate.now() is read again only
                // when refreshTime changes. With refreshTime 90, the result is midnight three days
                // ahead plus 90 minutes, formatted like "MM/dd - 01:30".
                LocalDate.now().plusDays(3)
                    .atStartOfDay()
                    .plusMinutes(refreshTime.toLong())
                    .formatLocalDateTime("MM/dd - HH:mm")
            }
            // The subtitle puts the computed date-time into the next-refresh string resource.
            oneUiActionListItemWithTextContent(
                onClick = {
                    launcher.launch {
                        // Opens the time picker. It starts at the current refresh time.
                        timePickerExpanded = true
                    }
                },
                title = primary.resolve(),
                subtitle = stringResource(ResourceIds.idNextRefresh, dateTime),
                trailing = {
                    RemoveMinimumInteractiveComponentSize {
                        // Requests an immediate refresh by sending a copy with isRefreshNow set to
                        // true. The button's enabled state follows the enclosing list item's
                        // LocalItemState, not this card's enabled parameter.
                        ContainedButton(
                            onClick = {
                                onEvent.invoke(
                                    DeviceDetailIntent.OnDeviceSettingUpdate(
                                        copy(
                                            isRefreshNow = true
                                        )
                                    )
                                )
                            },
                            enabled = LocalItemState.current.enabled,
                        ) {
                            // The button label comes from a string resource, so it follows the
                            // app's localization.
                            Text(stringResource(ResourceIds.idRefreshNow))
                        }
                    }
                }
            )
        }

        // Builds the player row from contentPlayerDetail rather than deviceSetting. Its menu state
        // is kept separately from the orientation menu.
        with(PlayerTypeSetting(contentPlayerDetail.contentPlayer)) {
            var playerSelectionMenuExpanded by rememberSaveable { mutableStateOf(false) }
            Box {
                OneUiListItemStrings(
                    onClick = {
                        launcher.launch { playerSelectionMenuExpanded = true }
                    },
                    title = primary.resolve(),
                    value = player.name,
                    showDivider = true
                )
                // When enabled is false, only the CustomApp entry is disabled, yet every entry's
                // icon is dimmed to 0.38 alpha. Each entry shows a checked or unchecked radio icon
                // based on whether it matches the current player.
                OneUiDropdownMenu(
                    expanded = playerSelectionMenuExpanded,
                    onDismissRequest = { playerSelectionMenuExpanded = false },
                    content = {
                        ContentPlayer.entries.forEach { contentPlayer ->
                            DropdownMenuItem(
                                text = {
                                    Text(contentPlayer.name, modifier = Modifier.semantics {
                                        // Sets the accessibility state text to "Disabled" on every
                                        // entry's text whenever enabled is false, and to an empty
                                        // string otherwise.
                                        stateDescription = if (!enabled) "Disabled" else ""
                                    })
                                },
                                onClick = {
                                    launcher.launch { playerSelectionMenuExpanded = false }
                                    onEvent.invoke(
                                        DeviceDetailIntent.OnDeviceSettingUpdate(
                                            copy(player = contentPlayer)
                                        )
                                    )
                                },
                                enabled = enabled || contentPlayer != ContentPlayer.CustomApp,
                                leadingIcon = {
                                    Icon(
                                        if (player == contentPlayer) Icons.Filled.RadioButtonChecked else Icons.Filled.RadioButtonUnchecked,
                                        tint = if (enabled) LocalContentColor.current else LocalContentColor.current.copy(alpha = 0.38f),
                                        contentDescription = ""
                                    )
                                },
                                modifier = Modifier.semantics {
                                    // Applies the same state description to the whole menu item as
                                    // well as to its text.
                                    stateDescription = if (!enabled) "Disabled" else ""
                                }
                            )
                        }
                    }
                )
            }
        }
    }
}
