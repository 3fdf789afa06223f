/*
 * Shows an alert dialog in which the user edits a device name and then saves or cancels. The
 * edited text lives in saveable local state that starts from deviceName. The text field writes
 * into that state, and the save button hands its current value to onSave.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import textfield.oneUITextField as OneUITextFieldContent
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons

@Composable
fun ChangeDeviceNameDialog(
    visible : Boolean,
    deviceName : String,
    onDismissRequest : () -> Unit,
    onSave : (newDeviceName : String) -> Unit,
    onCancel : () -> Unit
){
    // Keying on deviceName makes the draft start over from the new name whenever that parameter
    // changes. Otherwise the draft survives recomposition and saved-state restoration.
    var newDeviceName by rememberSaveable(deviceName) {
        mutableStateOf(deviceName)
    }

    // Reset the edited name whenever a new device name is passed in.
    LaunchedEffect(deviceName) {
        newDeviceName = deviceName
    }

    // Dismiss and cancel only forward to their callbacks and do not reset the draft, so an unsaved
    // edit stays until deviceName changes.
    OneUiAlertDialogWithTextButtons(
        visible = visible,
        onDismissRequest = onDismissRequest,
        title = {
            Text(
                text = stringResource(ResourceIds.changeDeviceNameTitle)
            )
        },
        content = {
            OneUITextFieldContent(
                value = newDeviceName,
                onValueChange = {
                    newDeviceName = it
                }
            )
        },
        confirmButtonText = stringResource(ResourceIds.saveButton),
        onSaveClick = {
            onSave(newDeviceName)
        },
        cancelButtonText = stringResource(ResourceIds.cancelButton),
        onCancel = onCancel
    )
}

/**
 * Renders the dialog already visible, with a sample name and no-op callbacks.
 */
@Composable
fun ChangeDeviceNameDialogPreview(){
    ChangeDeviceNameDialog(
        visible = true,
        deviceName = "E-Paper (2123)",
        onDismissRequest = {},
        onSave = {},
        onCancel = {}
    )
}
