/*
 * Renders a network time (NTP) settings section: a switch turns network time on or off, and while
 * it is on, a card lets the user edit the server URL and pick a time zone. Every change is sent up
 * through onEvent as a DateTimeChangedEvent that carries a copied TimeAction setting built from
 * the passed DeviceNtpSettings. The composable keeps only open/closed flags for its dialogs and
 * dropdown, so shown values change only when the caller passes new settings. A built-in time zone
 * list serves as the fallback and is also returned by getTimezones.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.action.TimeAction
import card.OneUiCard
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.NTPSettingsDialog
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.NTPSettingsServerUrlDialog
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime.DateAndTimeEvents
import com.samsung.core_ui.widgets.switch_.MainOnOffSwitch
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.LocalItemState
import ui.list.OneUiListItemStrings
import app.appbar.menu.OneUiAppBarMenu
import app.appbar.menu.OneUiSelectableMenuItem

/**
 * The switch state, server URL and zone all come from settings on every recomposition; none of
 * them is held locally, so a sent event has no visible effect until the caller recomposes with
 * updated settings.
 */
@Composable
fun NTPSettingCard(
    modifier: Modifier = Modifier,
    settings: DeviceNtpSettings = DeviceNtpSettings.createDefault(),
    onEvent: (DateAndTimeEvents) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The switch handler, the URL dialog's OK, the time zone row click and each menu item run
        // their work through its handle; the URL row click and the first dialog's OK do not.
        val clickHandler = LocalMultipleEventsCutter.current
        // Opens the first NTP dialog; it is only set true when the switch is turned on while the
        // device has no server URL. rememberSaveable keeps the flag across configuration changes.
        var expanded by rememberSaveable { mutableStateOf(false) }
        // The dialog gets the built-in zone list when the device reports none. The dropdown below
        // uses the same list.
        val list = settings.timeZoneList.ifEmpty { TIMEZONES }
        // Cancelling sends no event, so the switch stays off because its checked value still comes
        // from settings.
        val dismiss = { expanded = false }
        // Rebuilt from settings on each recomposition, so every copy below keeps the current
        // values of the fields it does not override.
        val setting = TimeAction.NetworkTimeProtocolSetting(
            settings.isActivate,
            settings.serverUrl,
            settings.timeZone
        )
        // Called by the dialog's OK with both values; it also forces isActivate to true. For
        // example, switching on with an empty URL and choosing "Asia/Seoul" in the dialog sends
        // one event with the typed URL, "Asia/Seoul" and activation on.
        val onSelected = { serverUrl: String, timeZone: String ->
            onEvent(
                DateAndTimeEvents.DateTimeChangedEvent(
                    setting.copy(
                        isActivate = true,
                        serverUrl = serverUrl,
                        timeZone = timeZone
                    )
                )
            )
            expanded = false
        }
        // The dialog gets the same zone list as the dropdown, through its pages parameter.
        NTPSettingsDialog(
            show = expanded,
            pages = list,
            onCancel = dismiss,
            onOk = onSelected
        )
        // isChecked reads settings.isActivate and not a local state, so the switch only shows a
        // new position once the caller reflects the event back.
        MainOnOffSwitch(
            themeTitle = setting.primary.asString(),
            isChecked = setting.isActivate,
            onCheckedChange = { checked: Boolean ->
                clickHandler.handle {
                    // Switching on without a server URL asks for one first
                    if (checked && settings.serverUrl.isEmpty()) {
                        expanded = true
                    } else {
                        // Reached when turning off, or turning on with a URL already set; only
                        // isActivate changes, and the URL and zone are sent unchanged.
                        onEvent(
                            DateAndTimeEvents.DateTimeChangedEvent(
                                setting.copy(
                                    isActivate = checked
                                )
                            )
                        )
                    }
                }
            },
            initialEnabled = LocalItemState.current.enabled,
        )
        // Follows the reported settings rather than the switch's pending position, so the card
        // appears or hides only after the caller applies the change.
        AnimatedVisibility(
            visible = (settings.isActivate)
        ) {
            OneUiCard(
                modifier = Modifier.padding(top = 20.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Declared inside the animated content, so this flag lives only while the card
                    // is part of the composition.
                    var isUrlDialogExpanded by rememberSaveable { mutableStateOf(false) }
                    // A separate setting that carries only the URL; events from this card send it
                    // instead of the full NTP setting.
                    val serverUrlSetting = TimeAction.ServerUrlSetting(settings.serverUrl)
                    NTPSettingsServerUrlDialog(
                        show = isUrlDialogExpanded,
                        url = serverUrlSetting.serverUrl,
                        onCancel = { isUrlDialogExpanded = false },
                        onOk = { url: String ->
                            clickHandler.handle {
                                // copy(url) replaces the constructor's single shown argument, so
                                // the event carries just the new server URL.
                                onEvent(
                                    DateAndTimeEvents.DateTimeChangedEvent(
                                        serverUrlSetting.copy(
                                            url
                                        )
                                    )
                                )
                                isUrlDialogExpanded = false
                            }
                        })
                    // Shows the current URL as the subline; a tap opens the URL dialog directly,
                    // without the click handler.
                    OneUiListItemStrings(
                        onClick = { isUrlDialogExpanded = true },
                        headLine = serverUrlSetting.primary.asString(),
                        subLine = serverUrlSetting.serverUrl,
                        initialEnabled = LocalItemState.current.enabled
                    )

                    // This local shadows the outer NTP setting, so inside this column setting
                    // refers to the time zone setting and its copy changes only the zone.
                    val setting = TimeAction.TimeZoneSetting(settings.timeZone)
                    var isDropdownExpanded by rememberSaveable { mutableStateOf(false) }
                    // Puts the row and its menu in one parent so the menu opens next to the row.
                    Box(
                        contentAlignment = Alignment.CenterStart
                    ) {
                        OneUiListItemStrings(
                            onClick = {
                                clickHandler.handle {
                                    isDropdownExpanded = true
                                }
                            },
                            headLine = setting.primary.asString(),
                            subLine = setting.timeZone,
                            initialEnabled = LocalItemState.current.enabled,
                            hasDropdown = true
                        )
                        // Lists the same zones as the dialog; an item is checked when it equals
                        // settings.timeZone, so if the device zone is not in the list, no item is
                        // checked.
                        OneUiAppBarMenu(
                            expanded = isDropdownExpanded,
                            onDismissRequest = { isDropdownExpanded = false },
                            content = {
                                list.forEach { item ->
                                    val isSelected = item == settings.timeZone
                                    OneUiSelectableMenuItem(
                                        label = item,
                                        checked = isSelected,
                                        onClick = {
                                            clickHandler.handle {
                                                // Sends only the chosen zone, then closes the menu;
                                                // the shown zone updates when the caller passes new
                                                // settings.
                                                onEvent(
                                                    DateAndTimeEvents.DateTimeChangedEvent(
                                                        setting.copy(
                                                            item
                                                        )
                                                    )
                                                )
                                                isDropdownExpanded = false
                                            }
                                        },
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the built-in list, whatever zone list the device reports.
 */
fun getTimezones(): List<String> {
    return TIMEZONES
}

/**
 * Fallback zone IDs, used when the device sends an empty list. The strings are shown as menu
 * labels and sent as they are in events.
 */
private val TIMEZONES = listOf(
    "Africa/Casablanca",
    "Universal",
    "Europe/London",
    "Africa/Monrovia",
    "Europe/Amsterdam",
    "Europe/Belgrade",
    "Europe/Paris",
    "Europe/Sarajevo",
    "Africa/Porto-Novo",
    "Asia/Amman",
    "Europe/Athens",
    "Asia/Beirut",
    "Asia/Cairo",
    "Asia/Harare",
    "Europe/Helsinki",
    "Asia/Jerusalem",
    "Asia/Baghdad",
    "Asia/Kuwait",
    "Europe/Minsk",
    "Europe/Moscow",
    "Africa/Nairobi",
    "Asia/Tehran",
    "Asia/Muscat",
    "Asia/Baku",
    "Asia/Yerevan",
    "Indian/Mauritius",
    "Asia/Tbilisi",
    "Asia/Yerevan",
    "Asia/Kabul",
    "Asia/Yekaterinburg",
    "Asia/Karachi",
    "Asia/Tashkent",
    "Asia/Kolkata",
    "Asia/Colombo",
    "Asia/Kathmandu",
    "Asia/Dhaka",
    "Asia/Rangoon",
    "Asia/Bangkok",
    "Asia/Krasnoyarsk",
    "Asia/Novosibirsk",
    "Asia/Shanghai",
    "Asia/Irkutsk",
    "Asia/Kuala_Lumpur",
    "Australia/Perth",
    "Asia/Taipei",
    "Asia/Ulaanbaatar",
    "Asia/Tokyo",
    "Asia/Seoul",
    "Asia/Yakutsk",
    "Australia/Adelaide",
    "Australia/Darwin",
    "Australia/Brisbane",
    "Australia/Canberra",
    "Pacific/Guam",
    "Australia/Hobart",
    "Asia/Vladivostok",
    "Asia/Magadan",
    "Pacific/Auckland",
    "Pacific/Fiji",
    "Asia/Kamchatka",
    "Pacific/Tongatapu",
    "Atlantic/Azores",
    "Atlantic/Cape_Verde",
    "Atlantic/South_Georgia",
    "America/Argentina/Buenos_Aires",
    "America/Cayenne",
    "America/Montevideo",
    "Canada/Newfoundland",
    "America/Asuncion",
    "Canada/Atlantic",
    "America/La_Paz",
    "America/Manaus",
    "America/Santiago",
    "America/Caracas",
    "America/Bogota",
    "US/Eastern",
    "America/Indiana/Indianapolis",
    "America/Costa_Rica",
    "US/Central",
    "America/Monterrey",
    "Canada/Saskatchewan",
    "US/Arizona",
    "America/Chihuahua",
    "US/Mountain",
    "US/Pacific",
    "America/Tijuana",
    "US/Alaska",
    "US/Hawaii",
    "Pacific/Pago_Pago",
    "Etc/GMT+12"
)
