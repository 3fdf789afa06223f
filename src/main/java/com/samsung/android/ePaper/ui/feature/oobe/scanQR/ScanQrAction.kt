/*
 * Defines the events the QR-scan screen can send: a new scan status, the camera permission result,
 * showing or hiding the error dialog, and a payload-free ClearData. Being sealed, a when over
 * these can be exhaustive.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import com.samsung.base.common.Marker
import state.ScanState as ScanQrState

sealed interface ScanQrAction : Marker {
    data class UpdateStatusScan(val state: ScanQrState) : ScanQrAction {
        override fun toString(): String {
            return "UpdateStatusScan(state=$state)"
        }
    }

    data class Permission(val isAccepted: Boolean) : ScanQrAction {
        override fun toString(): String {
            return "Permission(isAccepted=$isAccepted)"
        }
    }

    data class ShowDialogError(val isShow: Boolean) : ScanQrAction {
        override fun toString(): String {
            return "ShowDialogError(isShow=$isShow)"
        }
    }

    data object ClearData : ScanQrAction
}
