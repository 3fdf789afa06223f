/*
 * Shows a read-only alert dialog that lists the device details carried by a ContactSamsung value,
 * one formatted line per field, in a vertically spaced column with a single cancel button. The
 * composable holds no state of its own: whether it shows comes only from the visible flag. Both
 * the cancel button and any outside dismissal call the same onDismissRequest, so the caller
 * handles every way of leaving the dialog in one place.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.ContactSamsung
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons

@Composable
fun ContactSamsungDialog(
    contactSamsung: ContactSamsung,
    visible: Boolean,
    onDismissRequest: () -> Unit,
) {
    // The cancel label is resolved here in the composable's own scope and then passed to the
    // dialog as plain text through cancelText.
    val negativeText = stringResource(ResourceIds.cancel)

    // Passing onDismissRequest as both onCancel and onDismissRequest makes tapping cancel and
    // dismissing the dialog behave the same way.
    OneUiAlertDialogWithTextButtons(
        visible = visible,
        onCancel = onDismissRequest,
        title = {
            Text(text = stringResource(ResourceIds.contactSamsungTitle))
        },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each line fills one format resource with one raw field, so any labels or layout
                // of a value belong to the resource strings, not to this code.
                Text(
                    text = stringResource(ResourceIds.modelCodeFormat, contactSamsung.modelCode),
                )
                Text(
                    text = stringResource(ResourceIds.serialNumberFormat, contactSamsung.serialNumber),
                )
                Text(
                    text = stringResource(ResourceIds.softwareVersionFormat, contactSamsung.softwareVersion),
                )
                Text(
                    text = stringResource(ResourceIds.statusCodeFormat, contactSamsung.statusCode),
                )
                Text(
                    text = stringResource(ResourceIds.subMiComVersionFormat, contactSamsung.subMiComVersion),
                )
                Text(
                    text = stringResource(ResourceIds.wiredMacAddressFormat, contactSamsung.wiredMACAddress),
                )
                Text(
                    text = stringResource(ResourceIds.wirelessMacAddressFormat, contactSamsung.wirelessMACAddress),
                )
                Text(
                    text = stringResource(ResourceIds.bleMacAddressFormat, contactSamsung.bleMACAddress),
                )
                // This line and the next both take uniqueDeviceID and differ only in the format
                // resource used.
                Text(
                    text = stringResource(ResourceIds.uniqueDeviceIdFormat, contactSamsung.uniqueDeviceID),
                )
                Text(
                    text = stringResource(ResourceIds.uniqueDeviceIdSecondaryFormat, contactSamsung.uniqueDeviceID),
                )
            }
        },
        cancelText = negativeText,
        onDismissRequest = onDismissRequest,
    )
}
