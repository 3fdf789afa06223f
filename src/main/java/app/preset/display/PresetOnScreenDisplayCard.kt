/*
 * Shows a preset's on-screen display settings card with three rows: screen orientation, screen
 * refresh time and content player type. Each row reads its value from the given DeviceSetting or
 * ContentPlayerDetail and does not change them. A choice is sent up as
 * PresetDetailEvent.OnPresetSettingUpdate through onEvent, so the shown value changes only when
 * the caller recomposes with new data. The open or closed state of each menu and dialog is kept in
 * rememberSaveable flags, so it survives configuration changes.
 */
package app.preset.display

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.appbar.menu.OneUiDropdownMenu
import app.appbar.menu.OneUiDropdownMenuItem
import app.device.InputSource
import app.device.options.ContentPlayerDetail
import app.resources.ResourceIds
import app.settings.action.DisplayAction.PlayerTypeSetting
import app.settings.action.DisplayAction.ScreenOrientationSetting
import app.settings.action.DisplayAction.ScreenRefresh as ScreenRefreshSetting
import settings.CustomAppSetting.UrlSetting as CustomAppUrlSetting
import androidx.compose.ui.res.stringResource as resolveString
import ui.list.OneUiListItemStrings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceSetting
import app.device.Orientation as DeviceSettingOrientation
import com.samsung.android.ePaper.ui.feature.device.component.AddButtonSheet
import com.samsung.android.ePaper.ui.feature.device.component.DeviceSettingCard
import com.samsung.android.ePaper.ui.feature.device.component.CustomAppUrlDialog
import com.samsung.android.ePaper.ui.feature.device.presets.detailPreset.PresetDetailEvent
import com.samsung.base.ext.emptyText
import com.samsung.base.ext.formatLocalDateTime
import com.samsung.core_ui.picker.time.TimePickerDialog
import com.samsung.uiComponent.ext.formatMinutesAsTime
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import java.time.LocalDate
import java.time.LocalTime

@Composable
fun Card(
    modifier: Modifier = Modifier,
    deviceSetting: DeviceSetting,
    contentPlayerDetail: ContentPlayerDetail,
    flagEnabled: Boolean,
    onEvent: (PresetDetailEvent) -> Unit,
) {
    DeviceSettingCard(
        modifier = modifier,
        title = resolveString(ResourceIds.onScreenDisplayTitle)
    ) {
        // Dispatcher taken from LocalMultipleEventsCutter. The clicks that open the orientation
        // menu, the time picker and the player menu run through it, and so does each orientation
        // choice.
        val defaultActionDispatcher = LocalMultipleEventsCutter.current

        val orientationSetting = ScreenOrientationSetting(
            deviceSetting.deviceOrientation
        )
        // Saveable flag, so an open orientation menu stays open after a configuration change.
        var orientationMenu by rememberSaveable {
            mutableStateOf(false)
        }

        // The list row and its dropdown share this Box, so the menu opens over the row.
        Box(contentAlignment = Alignment.CenterStart) {
            OneUiListItemStrings(
                onClickListener = { defaultActionDispatcher.dispatch { orientationMenu = true } },
                title = orientationSetting.title.asString(),
                text = orientationSetting.deviceOrientation.name,
            )

            OneUiDropdownMenu(
                expanded = orientationMenu,
                onDismissRequest = { orientationMenu = false },
                content = {
                    DeviceSettingOrientation.entries.forEach { orientation ->
                        // Create the ScreenOrientationSetting for the current item
                        val currentOrientationSetting = ScreenOrientationSetting(orientation)
                        // Compares this entry with the current device orientation, so only the
                        // matching entry gets the trailing check icon.
                        val isSelected = currentOrientationSetting.deviceOrientation == orientationSetting.deviceOrientation
                        OneUiDropdownMenuItem(
                            onClickListener = {
                                // Dispatch the event when an orientation is chosen
                                defaultActionDispatcher.dispatch {
                                    // The flag that closes the menu is cleared outside the
                                    // dispatch block, so closing does not depend on the dispatcher
                                    // running the block.
                                    onEvent(PresetDetailEvent.OnPresetSettingUpdate(currentOrientationSetting))
                                }
                                orientationMenu = false
                            },
                            trailing = if (isSelected) {
                                {
                                    Icon(
                                        painter = painterResource(ResourceIds.selected_checkbox),
                                        contentDescription = currentOrientationSetting.deviceOrientation.name,
                                    )
                                }
                            } else {
                                // A null trailing slot leaves unselected entries without an icon.
                                null
                            },
                            imageVector = Icons.Rounded.Check,
                            text = currentOrientationSetting.deviceOrientation.name
                        )
                    }
                }
            )
        }



        // refreshTime is counted in minutes after midnight, for example 450 for 07:30.
        val refreshSetting = ScreenRefreshSetting(deviceSetting.screenRefreshTime)
        var showRefreshTimePicker by rememberSaveable { mutableStateOf(false) }

        // Opened by the refresh row below. On confirm it closes itself and sends a copy of the
        // refresh setting that holds the new minute count.
        TimePickerDialog(
            visible = showRefreshTimePicker,
            onDismissRequest = {
                showRefreshTimePicker = false
            },
            onTimeSelected = { selectedTime ->
                val deviceRefreshTimeInMinute = (selectedTime.hour * 60) + selectedTime.minute
                showRefreshTimePicker = false
                onEvent(PresetDetailEvent.OnPresetSettingUpdate(
                        refreshSetting
                            .copy(
                                refreshTime = deviceRefreshTimeInMinute
                            ))
                )
            },
            initialTime = LocalTime.ofSecondOfDay((refreshSetting.refreshTime * 60).toLong()),
            title = resolveString(ResourceIds.refreshTimeTitle)
        )

        // Next refresh date text; computed but not displayed
        val currentRefreshTime = remember(refreshSetting.refreshTime) {
            // Start of the day three days from today plus refreshTime minutes, for example 450
            // gives 07:30 on that date, formatted as "MM/dd - HH:mm". Because remember is keyed on
            // refreshTime, it is recomputed only when that value changes.
            LocalDate.now().plusDays(3).atStartOfDay().plusMinutes(refreshSetting.refreshTime.toLong())
                .formatLocalDateTime(
                    pattern = "MM/dd - HH:mm"
                )
        }

        // The summary puts refreshTime, formatted by formatMinutesAsTime, into the string
        // resource. A click opens the picker above.
        OneUiListItemStrings(
            title = refreshSetting.title.asString(),
            text = resolveString(ResourceIds.refreshTimeSummary, refreshSetting.refreshTime.formatMinutesAsTime()),
            isChevron = true,
            onClickListener = { defaultActionDispatcher.dispatch { showRefreshTimePicker = true } }
        )

        // Wraps the current content player. Its copy with InputSource.CustomApp is what the URL
        // dialog saves.
        val playerType = PlayerTypeSetting(contentPlayerDetail.contentPlayer)
        var appContentSelectionDialog by rememberSaveable {
            mutableStateOf(false)
        }


        Box(contentAlignment = Alignment.CenterStart){
            OneUiListItemStrings(
                onClickListener = { defaultActionDispatcher.dispatch { appContentSelectionDialog = true } },
                title = playerType.title.asString(),
                text = playerType.player.name,
                isChevron = true,
            )
            // Declared before the dropdown so that AddButtonSheet can open the URL dialog through
            // showCustomAppUrlDialog.
            var urlDialogue by rememberSaveable { mutableStateOf(false) }
            // The URL dialog is prefilled with the existing custom app URL, or emptyText when
            // there is no custom app player. On OK it sends two updates in order: first the player
            // type switched to CustomApp, then the URL setting.
            CustomAppUrlDialog(
                show = urlDialogue,
                url = contentPlayerDetail.customAppPlayer?.url ?: String.emptyText(),
                onCancel = { urlDialogue = false
                }, onOk = { customAppUrl ->
                    urlDialogue = false

                    // Save the CustomAppPlayer
                    onEvent(PresetDetailEvent.OnPresetSettingUpdate(playerType.copy(player = InputSource.CustomApp)))

                    // Save the URL
                    onEvent(PresetDetailEvent.OnPresetSettingUpdate(CustomAppUrlSetting(customAppUrl)))
                }
            )


            // The player menu hosts AddButtonSheet. flagEnabled controls whether the sheet offers
            // a custom app, and onEvent is passed through unchanged so the sheet can send its own
            // player updates. The sheet closes the menu through onDismissRequest.
            OneUiDropdownMenu(
                expanded = appContentSelectionDialog,
                onDismissRequest = { appContentSelectionDialog = false },
                content = {
                    AddButtonSheet(
                        hasCustomApp = flagEnabled,
                        customAppInputSource = contentPlayerDetail,
                        actionDispatcher = defaultActionDispatcher,
                        onDismissRequest = { appContentSelectionDialog = false },
                        showCustomAppUrlDialog = { urlDialogue = it },
                        isFirst = false,
                        onEvent = onEvent,
                        playerType = playerType
                    )
                }
            )
        }


    }
}
