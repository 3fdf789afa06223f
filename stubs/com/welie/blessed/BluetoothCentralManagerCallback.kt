// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.bluetooth.le.ScanResult

/** What a [BluetoothCentralManager] reports; each call runs on the manager's handler. */
abstract class BluetoothCentralManagerCallback {
    open fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {}

    open fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {}

    open fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {}

    open fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanResult: ScanResult) {}
}
