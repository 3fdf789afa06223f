package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import scanner.ScanState

class ScanQRViewModel : BaseViewModel<ScanQrUiState, ScanQrAction>() {

    override fun onViewClick(viewId: Int) {}

    override fun createInitialState(): ScanQrUiState {
        return ScanQrUiState()
    }

    /**
     * Only the four ScanQrAction cases below change state; any other Marker is ignored.
     */
    fun dispatchIntent(intent: Marker) = when (intent) {
        is ScanQrAction.Permission -> updateState { reducer(intent, it) }
        is ScanQrAction.ShowDialogError -> updateState { reducer(intent, it) }
        is ScanQrAction.UpdateStatusScan -> updateState { it.copy(stateScan = intent.state) }
        ScanQrAction.ClearData -> updateState { reducer(it) }
        else -> {}
    }


    private fun reducer(intent: ScanQrAction.Permission, state: ScanQrUiState): ScanQrUiState =
        state.copy(permissionAccepted = intent.accepted)

    private fun reducer(intent: ScanQrAction.ShowDialogError, state: ScanQrUiState): ScanQrUiState =
        state.copy(openErrorDialog = intent.show)

    /**
     * ClearData reset: scanning goes back to SCANNING and loading, permission, error dialog and
     * the QR MAC address are cleared, while other fields keep their values.
     */
    private fun reducer(state: ScanQrUiState): ScanQrUiState = state.copy(
        loading = false,
        stateScan = ScanState.SCANNING,
        permissionAccepted = false,
        openErrorDialog = false,
        macAddressQrCode = ""
    )

}
