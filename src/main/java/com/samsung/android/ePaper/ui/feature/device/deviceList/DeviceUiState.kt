package com.samsung.android.ePaper.ui.feature.device.deviceList

import O6.a_2
import O6.c_2
import O6.d_2
import com.samsung.base.common.Event
import snackbar.message.b_2

/**
 * isLoading defaults to true, so a freshly created state renders as loading until data arrives.
 */
data class DeviceUiState(
    val isLoading: Boolean = true,
    val isConnectingDevice: Boolean = false,
    val uiMode: DeviceListUiMode = DeviceListUiMode.NORMAL,
    val connectedDevices: c_2 = a_2.c(),
    val selectedDevices: d_2 = a_2.e(),
    val deviceStatusTags: d_2 = a_2.e(),
    val isSelectAllDevice: Boolean = false,
    val isAllowAddContent: Boolean = false,
    val isShowCantWakeUpDeviceDialog: Boolean = false,
    val isShowNetworkStandbyOffGuideDialog: Boolean = false,
    val snackbarMessage: b_2? = null,
    val isEnableDiagnostic: Boolean = false,
) : Event {
    /**
     * Computed in the constructor, so copy() with a new uiMode refreshes both flags.
     */
    val isNormalMode: Boolean = uiMode == DeviceListUiMode.NORMAL
    val isSelectionMode: Boolean = uiMode == DeviceListUiMode.SELECTION
}
