/*
 * Holds the scan-QR screen state as an immutable snapshot. Its defaults are SCANNING, no
 * permission, no dialog and empty QR fields, and the three QR fields hold the pin, MAC and name
 * from a successful parse.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText
import state.ScanState as ScanQrState

data class ScanQrUiState(
    val isLoading: Boolean = false,
    val stateScan: ScanQrState = ScanQrState.SCANNING,
    val isPermissionAccepted: Boolean = false,
    val isOpenErrorDialog: Boolean = false,
    val pinCodeQrCode: String = String.emptyText(),
    val macAddressQrCode: String = String.emptyText(),
    val deviceNameQrCode: String = String.emptyText(),
) :
    Event {
    /**
     * The hand-written toString prints every field, including the pin code, whenever the state is
     * logged.
     */
    override fun toString(): String {
        return "ScanQrCodeUiState(isLoading=$isLoading, " +
            "stateScan=$stateScan, " +
            "isPermissionAccepted=$isPermissionAccepted, " +
            "isOpenErrorDialog=$isOpenErrorDialog, " +
            "pinCodeQrCode=$pinCodeQrCode, " +
            "macAddressQrCode=$macAddressQrCode, " +
            "deviceNameQrCode=$deviceNameQrCode)"
    }
}
