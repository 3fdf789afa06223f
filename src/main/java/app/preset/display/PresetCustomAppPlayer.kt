/*
 * Shows the custom app player preset as four rows (URL, timeout, mode and PC address), each
 * displaying the current value from customAppPlayer. No edit changes customAppPlayer here. Each
 * choice is sent to onEvent as a BleAuthResult, so the rows only change when the caller passes in
 * a new customAppPlayer. Four saveable flags record which dialog or dropdown is open. The URL and
 * address rows open text dialogs, while the timeout and mode rows open menus of enum entries.
 */
package app.preset.display

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.appbar.menu.OneUiDropdownMenu
import app.appbar.menu.OneUiSelectableMenuItem
import app.device.options.CustomAppPlayer
import app.device.options.OnOff
import app.device.options.Timeout
import app.resources.ResourceIds
import strings.StringResolver
import app.settings.action.BleAuthResult
import com.samsung.android.ePaper.ui.feature.device.component.CustomAppIPAddressDialog
import com.samsung.android.ePaper.ui.feature.device.component.CustomAppUrlDialog
import com.samsung.base.ext.emptyText
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItemStrings

@Composable
fun PresetCustomAppPlayer(
    modifier: Modifier = Modifier,
    customAppPlayer: CustomAppPlayer,
    onEvent: (BleAuthResult) -> Unit
) {
    // Click actions are routed through the shared event handler
    val eventThrottler = LocalMultipleEventsCutter.current
    // Despite its name, this flag opens the timeout menu, and isTypeDropdownVisible below opens
    // the mode menu.
    var isAppDropdownVisible by rememberSaveable { mutableStateOf(false) }
    var isTypeDropdownVisible by rememberSaveable { mutableStateOf(false) }
    // This flag drives the URL dialog and the next one drives the IP address dialog.
    // rememberSaveable keeps all four open states across activity recreation.
    var isAppSelectionDialogShown by rememberSaveable { mutableStateOf(false) }
    var isTypeSelectionDialogShown by rememberSaveable { mutableStateOf(false) }

    // The dialogs are composed outside the Column and appear only while their flag is true. On OK,
    // the dialog is hidden before the entered value is reported, so it closes whatever the handler
    // does.
    CustomAppUrlDialog(
        show = isAppSelectionDialogShown,
        url = customAppPlayer.url,
        onCancel = { isAppSelectionDialogShown = false },
        onOk = { url ->
            isAppSelectionDialogShown = false
            onEvent(BleAuthResult.AppSelected(url))
        }
    )

    CustomAppIPAddressDialog(
        show = isTypeSelectionDialogShown,
        ip = customAppPlayer.pcAddress,
        onCancel = { isTypeSelectionDialogShown = false },
        onOk = { addr ->
            isTypeSelectionDialogShown = false
            onEvent(BleAuthResult.TypeSelected(addr))
        }
    )

    Column(modifier = modifier) {
        // Wrapping the current value in the event type lets the row reuse that type's title. The
        // subtitle falls back to the not-set text when the URL equals String.emptyText().
        val urlItem = BleAuthResult.AppSelected(customAppPlayer.url)
        OneUiListItemStrings(
            title = urlItem.title.asString(),
            subtitle = if (urlItem.url == String.emptyText()) StringResolver.resolve(ResourceIds.urlNotSetText) else urlItem.url,
            onClick = {
                eventThrottler.process {
                    isAppSelectionDialogShown = true
                }
            }
        )

        val timeoutItem = BleAuthResult.TimeoutSelected(customAppPlayer.timeout)
        Box {
            OneUiListItemStrings(
                showDivider = true,
                title = timeoutItem.title.asString(),
                subtitle = StringResolver.resolve(ResourceIds.timeoutSecondsFormat, timeoutItem.timeout.sec),
                onClick = {
                    eventThrottler.process {
                        isAppDropdownVisible = true
                    }
                }
            )

            OneUiDropdownMenu(
                expanded = isAppDropdownVisible,
                onDismissRequest = { isAppDropdownVisible = false }
            ) {
                // One item is built per Timeout entry, and only the entry equal to the current
                // timeout is checked. For example, if the current value is the second entry and
                // the user taps the first, TimeoutSelected carrying the first entry is emitted and
                // the menu closes.
                Timeout.entries.forEach {
                    OneUiSelectableMenuItem(
                        label = StringResolver.resolve(ResourceIds.timeoutSecondsFormat, it.sec),
                        checked = it == timeoutItem.timeout,
                        onClick = {
                            eventThrottler.process {
                                onEvent(timeoutItem.copy(it))
                                isAppDropdownVisible = false
                            }
                        }
                    )
                }

            }
        }

        // The subtitle and menu labels show the raw OnOff enum name rather than a resolved string
        // resource.
        val modeItem = BleAuthResult.ModeSelected(customAppPlayer.developerMode)
        Box {
            OneUiListItemStrings(
                showDivider = true,
                title = modeItem.title.asString(),
                subtitle = modeItem.mode.name,
                onClick = {
                    eventThrottler.process {
                        isTypeDropdownVisible = true
                    }
                }
            )

            OneUiDropdownMenu(
                expanded = isTypeDropdownVisible,
                onDismissRequest = { isTypeDropdownVisible = false }
            ) {
                // Tapping the entry that is already checked still emits a ModeSelected event.
                OnOff.entries.forEach {
                    OneUiSelectableMenuItem(
                        label = it.name,
                        checked = modeItem.mode == it,
                        onClick = {
                            eventThrottler.process {
                                onEvent(modeItem.copy(it))
                                isTypeDropdownVisible = false
                            }
                        }
                    )
                }

            }
        }

        // The address row follows the same pattern as the URL row, showing the address-not-set
        // text when pcAddress equals String.emptyText().
        val addressItem = BleAuthResult.TypeSelected(customAppPlayer.pcAddress)
        OneUiListItemStrings(
            showDivider = true,
            title = addressItem.title.asString(),
            subtitle = if (addressItem.address == String.emptyText()) StringResolver.resolve(ResourceIds.addressNotSetText) else addressItem.address,
            onClick = {
                eventThrottler.process {
                    isTypeSelectionDialogShown = true
                }
            }
        )

    }

}
