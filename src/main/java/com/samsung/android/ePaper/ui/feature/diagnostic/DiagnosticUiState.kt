package com.samsung.android.ePaper.ui.feature.diagnostic

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.base.common.Event

/**
 * progress runs from 0 to 100, not 0 to 1. The UPnP progress loop counts up to 100, and a failed
 * device search sets 100f.
 */
data class DiagnosticUiState(
    val isLoading: Boolean = false,

    // Device
    val deviceInfo: DeviceInfo? = null,

    // Network
    val wifiName: String = "",
    val connectedIp: String = "",

    // Progress
    val progress: Float = 0f,
    val tryingToConnectCount: Int = 0,

    // Scanning
    val isScanning: Boolean = false,

    // Bluetooth
    val isBluetoothEnabled: Boolean = false,

    //BLE
    val isBLEConnected: Boolean = false,

    // Network change detection
    val isNetworkChanged: Boolean = false,

    // Dialogs
    val isShowWifiPasswordDialog: Boolean = false,

    // result
    val diagnosticResultMessage: String = "",
    val isCompleted: Boolean = false,

    // Preview
    val isPreview: Boolean = false

) : Event {
    /**
     * On the BLE path (the network changed and the display is reached over BLE) the check-network
     * step asks for the Wi-Fi password to push to the display; otherwise it goes on to the search.
     */
    fun needsWifiPassword(): Boolean = isNetworkChanged && isBLEConnected
}
