/*
 * Keeps the QR scan screen's state and changes it only through Marker intents. processIntent hands
 * each intent to dispatchIntent, which picks a reducer by action type and passes it to
 * updateState, so every change is a copy of the current state.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import state.ScanState

class ScanQRViewModel : BaseViewModel<ScanQrUiState, Marker, Payload>() {

    override fun onViewClicked(viewId: Int) {}

    override fun createInitialState(): ScanQrUiState {
        return ScanQrUiState()
    }

    override fun processIntent(intent: Marker) {
        dispatchIntent(intent)
    }

    /**
     * Markers that are not one of these four actions fall to the empty branch and leave the state
     * unchanged.
     */
    fun dispatchIntent(intent: Marker) = when (intent) {
        is ScanQrAction.Permission -> updateState { reducer(intent, it) }
        is ScanQrAction.ShowDialogError -> updateState { reducer(intent, it) }
        is ScanQrAction.UpdateStatusScan -> updateState { it.copy(stateScan = intent.state) }
        ScanQrAction.ClearData -> updateState { reducer(it) }
        else -> {}
    }


    private fun reducer(intent: ScanQrAction.Permission, state: ScanQrUiState): ScanQrUiState =
        state.copy(isPermissionAccepted = intent.isAccepted)

    private fun reducer(intent: ScanQrAction.ShowDialogError, state: ScanQrUiState): ScanQrUiState =
        state.copy(isOpenErrorDialog = intent.isShow)

    /**
     * Returns every scan field to its start: scanning again, no permission, no error dialog, not
     * loading and an empty macAddressQrCode.
     */
    private fun reducer(state: ScanQrUiState): ScanQrUiState = state.copy(
        isLoading = false,
        stateScan = ScanState.SCANNING,
        isPermissionAccepted = false,
        isOpenErrorDialog = false,
        macAddressQrCode = ""
    )

}
