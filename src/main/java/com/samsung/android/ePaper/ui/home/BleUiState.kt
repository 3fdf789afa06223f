package com.samsung.android.ePaper.ui.home

import O6.a_2
import O6.c_2
import O6.f_2
import O6.g_2
import com.samsung.android.ePaper.ui.feature.oobe.ble.EpdBluetoothDevice
import com.samsung.base.common.Event

/**
 * Defaults give the starting state: still loading, not scanning, BLE permission not granted, no
 * device popup selected, first bottom tab.
 */
data class BleUiState(
    val isLoading: Boolean = true,

    val isScanning: Boolean = false,
    val isPermissionBLEAccept: Boolean = false,
    val isDisplayDialogMissingPermission : Boolean = false,
    val newDevicesFound: g_2 = a_2.e(),
    val devicesShowPopup : f_2 = a_2.c(),
    val currentDevicePopupIndex:Int? = null,
    val currentDevicePopup : EpdBluetoothDevice? =null,
    val isShowDevicePopup : Int? =null,
    val localDeviceSaved: c_2 = a_2.c(),
    val selectedBottomTabIndex: Int = 0
) : Event
