/*
 * Defines the actions the network settings screen can send through onEvent as one sealed
 * interface, so a when over it can cover every case. The cases carry the chosen network type or IP
 * mode, the page to show, entered Wi-Fi details, success and error flags, and Bluetooth or Wi-Fi
 * permission results.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import com.samsung.base.common.Marker
import app.network.IpAddressMode
import app.network.NetworkType

sealed interface NetworkSettingsEvent : Marker {
    data class SelectedNetworkType(val type: NetworkType) : NetworkSettingsEvent
    data class SelectedIPSetting(val ipSetting: IpAddressMode) : NetworkSettingsEvent
    /**
     * Carries the NetworkPageMode value that NetworkPage branches on.
     */
    data class UpdatePageDisplay(val page: NetworkPageMode) : NetworkSettingsEvent
    data class SetWifiSSID(val ssidWifi: String) : NetworkSettingsEvent

    /**
     * Every field defaults to an empty string, so any field left out when the event is built
     * arrives empty.
     */
    data class SendInfoNetwork(
        val networkName: String = "", val password: String = "",
        val ipAddress: String = "",
        val gateway: String = "",
        val dns: String = "",
        val subnetMask: String = "",
    ) : NetworkSettingsEvent

    data class UpdateNetworkSuccess(val isSuccess: Boolean) : NetworkSettingsEvent
    data class UpdateNetworkSetupError(val isError: Boolean) : NetworkSettingsEvent
    data object TurnOnBle : NetworkSettingsEvent
    data class UpdateStatusErrorBluetoothEnable(val isError: Boolean) : NetworkSettingsEvent
    data class PermissionBluetooth(val isGranted: Boolean) : NetworkSettingsEvent

    data class PermissionWifi(val isGranted: Boolean) : NetworkSettingsEvent
}
