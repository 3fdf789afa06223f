package com.samsung.android.ePaper.ui.feature.oobe.ble

import O6.c_2
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo

/**
 * localDeviceSaved stays null until a device list loads successfully; while null, scanned devices
 * are not filtered against saved ones.
 */
data class BleScannerUiState(
    val scannedDevices: List<EPDBluetoothDevice> = emptyList(),
    val smartThingsAdvDevices: List<EPDBluetoothDevice> = emptyList(),
    val isScanning: Boolean = false,
    val isAdvancedSearch: Boolean = false,

    val isConnectBLE: Boolean = false,
    val sending: BleAuthResult? = null,
    val epdAccessPoint: String? = null,
    val epdPort: String? = null,
    val isAcceptedTermAndCondition: Boolean = false,
    val localDeviceSaved: c_2<DeviceInfo>? = null,
    val isLoading: Boolean = false,
    val stateScan: BleAuthResult? = null,
    val isPermissionAccepted: Boolean = false,
    val isOpenErrorDialog: Boolean = false,
)
