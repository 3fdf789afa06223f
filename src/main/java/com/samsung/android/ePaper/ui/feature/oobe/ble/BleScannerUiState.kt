package com.samsung.android.ePaper.ui.feature.oobe.ble

import collections.ArrayUtils
import collections.CertificateLists
import collections.ContentList

import state.ScanState
import state.SendingState
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

import com.samsung.base.common.Event

/**
 * All properties are vals, so updates go through copy(). The defaults give empty lists and sending
 * NONE, with stateScan already SCANNING while isScanning is false. localDeviceSaved stays null
 * until a device list loads successfully; while null, scanned devices are not filtered against
 * saved ones.
 */
data class BleScannerUiState(
    val scannedDevices: ContentList<EPDBluetoothDevice> = ArrayUtils.empty(),
    val smartThingsAdvDevices: ContentList<EPDBluetoothDevice> = ArrayUtils.empty(),
    val isScanning: Boolean = false,
    val isAdvancedSearch: Boolean = false,
    val isConnectBLE: Boolean = false,
    val sending: SendingState = SendingState.NONE,
    val epdAccessPoint: String = "",
    val epdPort: String = "",
    val isAcceptedTermAndCondition: Boolean = false,
    val localDeviceSaved: CertificateLists<DeviceInfo>? = null,
    val isLoading: Boolean = false,
    val stateScan: ScanState = ScanState.SCANNING,
    val isPermissionAccepted: Boolean = false,
    val isOpenErrorDialog: Boolean = false,
) : Event
