/*
 * Builds the support section of device settings as a card with five list rows, each sending a
 * FactoryMenuIntent.CommandIntent for one CertificateAction through onEvent. Every click handler
 * runs inside a block posted to the poster taken from LocalMultipleEventsCutter, not directly.
 * Only the contact row also changes local state: it sets a saveable flag that SupportContactDialog
 * reads to show deviceInfo, and the dialog's dismiss callback clears it again.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import app.settings.action.CertificateAction
import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.FactoryMenuIntent
import com.samsung.base.common.Marker
import androidx.compose.material3.Text
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.SupportContactDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter
import ui.list.OneUiListItem

/**
 * Every parameter has a default, so the card can be called with none; onEvent then ignores each
 * intent and the dialog receives SupportContactInfo.empty().
 */
@Composable
fun DeviceSupportSettingCard(
    modifier: Modifier = Modifier,
    deviceInfo: SupportContactInfo = SupportContactInfo.empty(),
    onEvent: (Marker) -> Unit = { },
) {
    DeviceSettingCard(
        modifier = modifier,
        title = stringResource(ResourceIds.supportCardTitle)
    ) {
        // Read once in the card's content and shared by all five rows, so every click posts to the
        // same poster instance.
        val eventPoster = LocalMultipleEventsCutter.current
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    onEvent(FactoryMenuIntent.CommandIntent(CertificateAction.FirmwareUpdate))
                }
            },
            title = { Text(CertificateAction.FirmwareUpdate.primary.asString()) },
        )
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    onEvent(FactoryMenuIntent.CommandIntent(CertificateAction.AppCert))
                }
            },
            title = { Text(CertificateAction.AppCert.primary.asString()) },
        )
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    onEvent(FactoryMenuIntent.CommandIntent(CertificateAction.WifiCert))
                }
            },
            title = { Text(CertificateAction.WifiCert.primary.asString()) },
        )
        // Whether the support contact dialog is shown; survives configuration changes.
        val showDialog = rememberSaveable { mutableStateOf(false) }
        
        // Always composed, even though it sits before the contact row; whether it shows depends
        // only on showDialog.value, which the row sets to true and onDismiss sets back to false.
        SupportContactDialog(deviceInfo, showDialog.value, onDismiss = { showDialog.value = false })
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    // The intent is sent before the flag is set, and both run inside the same
                    // posted block, so the poster decides whether both happen.
                    onEvent(FactoryMenuIntent.CommandIntent(CertificateAction.ContactSamsung))
                    showDialog.value = true
                }
            },
            title = { Text(CertificateAction.ContactSamsung.primary.asString()) },
        )
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    onEvent(FactoryMenuIntent.CommandIntent(CertificateAction.TermAndPrivacy))
                }
            },
            title = { Text(CertificateAction.TermAndPrivacy.primary.asString()) },
        )
    }
}
