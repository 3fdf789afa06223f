package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingEvent
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.ChangeDeviceNameDialog
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.EmptyStorageWarningDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter as LocalClickEventHandler
import ui.list.OneUiListItem
import oneui.OneUiTextListItem
import app.resources.ResourceIds
import settings.SettingAction

@Composable
fun DeviceGeneralSettingCard(
    modifier: Modifier = Modifier,
    deviceName: String,
    onEvent: (DeviceSettingEvent) -> Unit
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.generalSettingsTitle)
    ) {
        // Read once here so all three items share the same click handler.
        val clickHandler = LocalClickEventHandler.current

        // Rename item: opens a dialog for entering a new device name
        val action = SettingAction.Rename(deviceName)
        val deviceName = deviceName
        val onClick = onEvent
        // Saved across recreation, so an open rename dialog stays open after a configuration
        // change; it starts closed.
        val expanded = rememberSaveable { mutableStateOf(false) }
        val isExpanded = expanded.value
        // Always composed, but shown only while isExpanded. Confirm sends NameChanged built from
        // action.withName, then closes; reset and dismiss close without sending anything.
        ChangeDeviceNameDialog(
            isOpen = isExpanded,
            currentName = deviceName,
            onReset = { expanded.value = false },
            onConfirmName = { newName ->
                onClick(
                    DeviceSettingEvent.NameChanged(
                        action.withName(newName)
                    )
                )
                expanded.value = false
            },
            onDismiss = { expanded.value = false }
        )
        // A click only opens the dialog, routed through clickHandler.process like the other items.
        OneUiListItem(
            onClick = { clickHandler.process { expanded.value = true } },
            title = { ListItemTitleContent(action).renderTitle(this) },
            summary = { ListItemSummaryContent(deviceName).renderSummary(this) },
        )

        // Item whose event is sent right away on click
        val directAction = SettingAction.Direct
        val onClickDirect = onEvent
        // Sends ActionSelected at once, with no dialog.
        OneUiTextListItem(
            title = directAction.title.asString(),
            showArrow = true,
            onClick = { clickHandler.process { onClickDirect(DeviceSettingEvent.ActionSelected(directAction)) } },
        )

        // Item whose event is sent only after confirming the dialog
        val action2 = SettingAction.Select
        val onClickSelect = onEvent
        // A separate saved flag, so this dialog opens independently of the rename dialog.
        val expandedState = rememberSaveable { mutableStateOf(false) }
        val expandedValue = expandedState.value
        // ActionSelected is sent only from onAction; dismiss and cancel just close.
        EmptyStorageWarningDialog(
            isVisible = expandedValue,
            onDismiss = { expandedState.value = false },
            onAction = {
                onClickSelect(DeviceSettingEvent.ActionSelected(action2))
                expandedState.value = false
            },
            onCancel = { expandedState.value = false }
        )
        OneUiTextListItem(
            title = action2.title.asString(),
            showArrow = true,
            onClick = { clickHandler.process { expandedState.value = true } },
        )
    }
}
