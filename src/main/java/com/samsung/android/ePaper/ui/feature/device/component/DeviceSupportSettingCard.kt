package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.ResourceIds
import app.settings.action.CertificateAction
import com.samsung.android.ePaper.domain.repository.device.model.SupportContactInfo
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.DeviceSettingEvent
import com.samsung.android.ePaper.ui.feature.device.deviceSettings.component.SupportContactDialog
import com.samsung.uiComponent.ext.LocalMultipleEventsCutter as LocalEventPoster
import ui.list.OneUiListItem

@Composable
fun DeviceSupportSettingCard(
    modifier: Modifier = Modifier,
    deviceInfo: SupportContactInfo = SupportContactInfo.empty(),
    onEvent: (DeviceSettingEvent) -> Unit = { },
) {
    DeviceSettingCard(
        modifier = modifier,
        headerName = stringResource(ResourceIds.supportCardTitle)
    ) {
        // All row clicks go through this poster, so onEvent runs inside the posted block rather
        // than directly in the click handler.
        val eventPoster = LocalEventPoster.current
        // Only this first row omits showDivider; every later row sets it to true.
        OneUiListItem(
            onClick = {
                eventPoster.post {
                    onEvent(DeviceSettingEvent.Action(CertificateAction.FirmwareUpdate))
                }
            },
            title = CertificateAction.FirmwareUpdate.primary.text(),
        )
        OneUiListItem(
            showDivider = true,
            onClick = {
                eventPoster.post {
                    onEvent(DeviceSettingEvent.Action(CertificateAction.AppCert))
                }
            },
            title = CertificateAction.AppCert.primary.text(),
        )
        OneUiListItem(
            showDivider = true,
            onClick = {
                eventPoster.post {
                    onEvent(DeviceSettingEvent.Action(CertificateAction.WifiCert))
                }
            },
            title = CertificateAction.WifiCert.primary.text(),
        )
        // Whether the support contact dialog is shown; survives configuration changes.
        val showDialog = rememberSaveable { mutableStateOf(false) }
        
        // This is composed on every pass and its visibility follows showDialog. Dismissing only
        // clears the flag and sends no event.
        SupportContactDialog(deviceInfo, showDialog.value, onDismiss = { showDialog.value = false })
        OneUiListItem(
            showDivider = true,
            onClick = {
                eventPoster.post {
                    // Within one posted block the action event is sent first, then the flag is
                    // set. Both happen together when the block runs.
                    onEvent(DeviceSettingEvent.Action(CertificateAction.ContactSupport))
                    showDialog.value = true
                }
            },
            title = CertificateAction.ContactSupport.primary.text(),
        )
        OneUiListItem(
            showDivider = true,
            onClick = {
                eventPoster.post {
                    onEvent(DeviceSettingEvent.Action(CertificateAction.TermAndPrivacy))
                }
            },
            title = CertificateAction.TermAndPrivacy.primary.text(),
        )
    }
}
