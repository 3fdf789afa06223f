package com.samsung.android.ePaper.ui.feature.oobe.ble

/**
 * The name the device list calls the BLE runtime permissions under; the list is
 * [getBluetoothPermissions]'s.
 */
object BleAuth {
    fun permissions(): Array<String> = getBluetoothPermissions()
}
