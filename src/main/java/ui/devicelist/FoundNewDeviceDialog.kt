/*
 * Shows an alert dialog for a newly found Bluetooth device and maps its three exits to home
 * events. Confirm, dismiss and a click outside each first send a close event carrying the device.
 * Only confirm then navigates to a setup route built from that device's fields.
 */
package ui.devicelist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.ResourceIds
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.android.ePaper.ui.feature.oobe.navigation.MainOOBERoute
import com.samsung.android.ePaper.ui.home.HomeEvent
import com.samsung.core_ui.dialog.OneUiAlertDialogWithTextButtons
import logging.AppLogger
import strings.StringResolver

/***
 * The type Found new device dialog.
 */
@Composable
fun FoundNewDeviceDialog(
    modifier: Modifier = Modifier,
    device: EPDBluetoothDevice?,
    visible: Boolean = false,
    onNavigate: (MainOOBERoute) -> Unit = {},
    onHomeEvent: (HomeEvent) -> Unit,
) {
    AppLogger.d("currentDevicePopup FoundNewDeviceDialog $device")
    // With a null device nothing is shown, so the visible flag alone cannot open the dialog,
    // though the device is still logged.
    device?.let {
        OneUiAlertDialogWithTextButtons(
            modifier = modifier,
            alertDialogVisibility = visible,
            confirmButtonText = StringResolver.getString(ResourceIds.foundDeviceConfirmText),
            onConfirmButtonClicked = {
                onConnectClicked(onHomeEvent, device, onNavigate)
            },
            dismissButtonText = StringResolver.getString(ResourceIds.foundDeviceDismissText),
            onDismissButtonClicked = {
                onDeviceOpened(onHomeEvent, device)
            },
            customTitle = { Text(text = device.deviceName) },
            customContent = FoundNewDeviceDialogSingletons.getFoundDialogContent(),
            onOutSideClicked = { onDeviceDismissed(onHomeEvent, device) }
        )
    }
}

/**
 * Handles a click outside the dialog and sends the same close event as the dismiss button, so both
 * end the dialog the same way.
 */
private fun onDeviceDismissed(
    onHomeEvent: (HomeEvent) -> Unit,
    device: EPDBluetoothDevice,
) {
    onHomeEvent(HomeEvent.CloseDialogFoundDevice(device))
}

private fun onDeviceOpened(
    onHomeEvent: (HomeEvent) -> Unit,
    device: EPDBluetoothDevice,
) {
    onHomeEvent(HomeEvent.CloseDialogFoundDevice(device))
}

/**
 * Sends the close event first, then navigates. The route marks the flow as not the QR code one and
 * copies the earlier-setup flag, name, PIN and MAC address from the device.
 */
private fun onConnectClicked(
    onHomeEvent: (HomeEvent) -> Unit,
    device: EPDBluetoothDevice,
    onNavigate: (MainOOBERoute) -> Unit,
) {
    onHomeEvent(HomeEvent.CloseDialogFoundDevice(device))
    onNavigate.invoke(
        MainOOBERoute(
            isQrCodeFlow = false,
            isOOBEBefore = device.isOOBEBefore,
            deviceName = device.deviceName,
            pinCode = device.pinCode,
            idDeviceForStartSetup = "",
            macAddress = device.macAddress,
        )
    )
}
