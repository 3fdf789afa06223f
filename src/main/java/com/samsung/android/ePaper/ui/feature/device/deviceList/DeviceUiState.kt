/*
 * Immutable state of the device list screen: loading and connecting flags, current mode, connected
 * and selected devices, an integer per device status, and dialog and snackbar flags. The defaults
 * describe a loading screen in normal mode.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import app.device.DeviceStatus
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.common.Event
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import snackbar.message.SnackbarMessage

data class DeviceUiState(
    val isLoading: Boolean = true,
    val isConnectingDevice: Boolean = false,
    val uiMode: DeviceListUiMode = DeviceListUiMode.NORMAL,
    val connectedDevices: ImmutableList<DeviceInfo> = persistentListOf(),
    val selectedDevices: ImmutableMap<String, DeviceInfo> = persistentMapOf(),
    val deviceStatusTags: ImmutableMap<DeviceStatus, Int> = persistentMapOf(),
    val isSelectAllDevice: Boolean = false,
    val isAllowAddContent: Boolean = false,
    val isShowCantWakeUpDeviceDialog: Boolean = false,
    val isShowNetworkStandbyOffGuideDialog: Boolean = false,
    val snackbarMessage: SnackbarMessage? = null,
    val isEnableDiagnostic: Boolean = false,
    val isDeviceSleeping: Boolean = false,
) : Event {
    /**
     * Set once per instance from uiMode and rebuilt by copy(); as a body property it stays out of
     * equals. In DELETE mode both flags are false.
     */
    val isNormalMode: Boolean = uiMode == DeviceListUiMode.NORMAL
    val isSelectionMode: Boolean = uiMode == DeviceListUiMode.SELECTION
}
