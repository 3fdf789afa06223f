/*
 * Builds the support contact dialog on the shared OneUi alert dialog. It has a fixed title and a
 * column of ten labelled lines, one for each field of SupportContactInfo. Whether it shows is
 * decided by the visible flag the caller holds, not by the dialog itself.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons

/**
 * The support contact the display reports (ContactSamsungCommand), one line a field, read-only.
 * Its only button and a tap outside both call onDismiss.
 */
@Composable
fun SupportContactDialog(
    info: SupportContactInfo,
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // Only cancelText is given, so the cancel button is the single button. The cancel button and a
    // dismiss request both call the same callback, so the caller has one place to reset visible.
    OneUiAlertDialogWithTextButtons(
        visible = visible,
        onCancel = onDismiss,
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(ResourceIds.contactSamsungTitle)) },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each row fills one format string with one field. The rows run in a fixed order,
                // model through additional, and every row is drawn whatever its value holds. They
                // are spaced 8 dp apart by the column.
                Text(stringResource(R.string.supportContactModel, info.model))
                Text(stringResource(R.string.supportContactName, info.name))
                Text(stringResource(R.string.supportContactOffice, info.office))
                Text(stringResource(R.string.supportContactAddress, info.address))
                Text(stringResource(R.string.supportContactTelephone, info.telephone))
                Text(stringResource(R.string.supportContactFax, info.fax))
                Text(stringResource(R.string.supportContactWebsite, info.website))
                Text(stringResource(R.string.supportContactEmail, info.email))
                Text(stringResource(R.string.supportContactOther, info.other))
                Text(stringResource(R.string.supportContactAdditional, info.additional))
            }
        },
        cancelText = stringResource(ResourceIds.cancel),
    )
}
