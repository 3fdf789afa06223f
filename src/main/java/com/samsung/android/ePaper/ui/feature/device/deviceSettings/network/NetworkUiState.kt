/*
 * Holds the state of the change-network screen as immutable values; it changes only by copying the
 * object with new field values.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.network

import app.network.IpAddressMode
import app.network.NetworkType
import app.request.Request
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfoDetail
import com.samsung.base.common.Event

/**
 * The defaults describe the first frame: the status page, Wi-Fi with DHCP, permissions treated as
 * granted, empty ids and inputs, and a null error and device info until they are set.
 */
data class NetworkUiState(
    val networkPage: NetworkPageMode = NetworkPageMode.STATUS,
    val isLoading: Boolean = false,
    val isPermissionWifiAccepted: Boolean = true,
    val deviceId: String = "",
    val selectedNetworkType: NetworkType = NetworkType.WIFI,
    val selectedIPSetting: IpAddressMode = IpAddressMode.DHCP,
    val ssidWifiConnected: String = "",
    val isEnableBluetoothError: Boolean = false,
    val isNetworkSetupError: Boolean = false,
    val isNetworkSetupSuccess: Boolean = false,
    val errorMessage: Request? = null,
    val isChangeNetworkSuccess: Boolean = false,
    val isPermissionWifiGranted: Boolean = true,
    val isShowEthernetOption: Boolean = true,
    val isPermissionBLEGranted: Boolean = true,
    val ssidWifiInput: String = "",
    val isConnectByHotpot: Boolean = false,
    val password: String = "",
    val deviceInfo: DeviceInfoDetail? = null,
) : Event
