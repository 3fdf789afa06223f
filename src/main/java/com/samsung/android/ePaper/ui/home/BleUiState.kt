/*
 * Holds the home screen's Bluetooth state as one immutable snapshot: scan and permission flags,
 * found devices keyed by string, a queue of devices to show in popups with the current entry,
 * saved devices and the selected tab.
 */
package com.samsung.android.ePaper.ui.home

import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import com.samsung.base.common.Event

data class BleUiState(
    val isLoading: Boolean = true,

    val isScanning: Boolean = false,
    val isPermissionBLEAccept: Boolean = false,
    val isDisplayDialogMissingPermission : Boolean = false,
    val newDevicesFound: PersistentMap<String, EPDBluetoothDevice> = persistentMapOf(),
    val devicesShowPopup : ImmutableList<EPDBluetoothDevice> = persistentListOf(),
    val currentDevicePopupIndex:Int? = null,
    val currentDevicePopup : EPDBluetoothDevice? =null,
    val isShowDevicePopup : Int? =null,
    val localDeviceSaved: List<DeviceInfo>? = persistentListOf(),
    val selectedBottomTabIndex: Int = 0
) : Event
