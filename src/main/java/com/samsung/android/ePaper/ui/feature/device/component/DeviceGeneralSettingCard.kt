/*
 * Builds a device's general settings card with three list items, each of which reports to the
 * caller through onEvent as a FactoryMenuIntent. The rename item and the reset item each hold a
 * saveable boolean that shows their dialog. Clicking one of them only sets its flag to true. Its
 * intent is sent only from the dialog's save or delete callback, which then clears the flag. The
 * middle item sends its command intent at once, and every click first passes through the shared
 * handler taken from LocalMultipleEventsCutter.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.FactoryMenuIntent
import com.samsung.base.common.Marker
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ChangeDeviceNameDialog
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.EmptyStorageWarningDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItem
import ui.list.OneUiListItemStrings
import app.resources.ResourceIds
import action.BasicCommand

@Composable
fun DeviceGeneralSettingCard(
    modifier: Modifier = Modifier,
    deviceName: String,
    onEvent: (Marker) -> Unit
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.generalSettingsTitle)
    ) {
        // The handler is read once inside the card content and shared by all three items.
        val clickHandler = LocalMultipleEventsCutter.current

        // Rename item: opens a dialog for entering a new device name
        val action = BasicCommand.Rename(deviceName)
        val deviceName = deviceName
        val onClick = onEvent
        // The flag is held by rememberSaveable, so an open rename dialog stays open when the
        // screen is recreated; cancel, dismiss and save all set it back to false.
        val expanded = rememberSaveable { mutableStateOf(false) }
        val isExpanded = expanded.value
        // The new name reaches onEvent only on save, as a SourceIntent built from the Rename
        // command; cancel and dismiss send nothing.
        ChangeDeviceNameDialog(
            visible = isExpanded,
            deviceName = deviceName,
            onCancel = { expanded.value = false },
            onSave = { newName ->
                onClick(
                    FactoryMenuIntent.SourceIntent(
                        action.withName(newName)
                    )
                )
                expanded.value = false
            },
            onDismissRequest = { expanded.value = false }
        )
        OneUiListItem(
            onClick = { clickHandler.process { expanded.value = true } },
            title = { ListItemTitleContent(action).renderTitle(this) },
            subtitle = { ListItemSummaryContent(deviceName).renderSummary(this) },
        )

        // Item whose event is sent right away on click
        val directAction = BasicCommand.Basic
        val onClickDirect = onEvent
        OneUiListItemStrings(
            title = directAction.title.asString(),
            onClick = { clickHandler.process { onClickDirect(FactoryMenuIntent.CommandIntent(directAction)) } },
        )

        // Item whose event is sent only after confirming the dialog
        val action2 = BasicCommand.Reset
        val onClickSelect = onEvent
        // This flag is separate from the rename flag, so the two dialogs open and close on their
        // own.
        val expandedState = rememberSaveable { mutableStateOf(false) }
        val expandedValue = expandedState.value
        // Reset is sent as a CommandIntent only from onDelete; dismissing or cancelling just hides
        // the dialog.
        EmptyStorageWarningDialog(
            visible = expandedValue,
            onDismissRequest = { expandedState.value = false },
            onDelete = {
                onClickSelect(FactoryMenuIntent.CommandIntent(action2))
                expandedState.value = false
            },
            onCancel = { expandedState.value = false }
        )
        OneUiListItemStrings(
            title = action2.title.asString(),
            onClick = { clickHandler.process { expandedState.value = true } },
        )
    }
}
