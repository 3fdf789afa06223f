package com.samsung.android.ePaper.data.ble

import android.bluetooth.le.ScanResult
import com.welie.blessed.BluetoothPeripheral

/**
 * Receives each peripheral a [BleDataSourceContract] scan finds, with its advertisement.
 */
fun interface BleScanCallback {
    fun onDeviceFound(peripheral: BluetoothPeripheral, result: ScanResult)
}
