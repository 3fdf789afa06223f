// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.bluetooth.BluetoothGattCharacteristic

/** What a [BluetoothPeripheral] reports; each call runs on the central manager's handler. */
abstract class BluetoothPeripheralCallback {
    open fun onBondLost(peripheral: BluetoothPeripheral) {}

    open fun onBondingFailed(peripheral: BluetoothPeripheral) {}

    open fun onBondingStarted(peripheral: BluetoothPeripheral) {}

    open fun onBondingSucceeded(peripheral: BluetoothPeripheral) {}

    /** A notification or a read result. */
    open fun onCharacteristicUpdate(
        peripheral: BluetoothPeripheral,
        value: ByteArray,
        characteristic: BluetoothGattCharacteristic,
        status: GattStatus
    ) {}

    open fun onCharacteristicWrite(
        peripheral: BluetoothPeripheral,
        value: ByteArray,
        characteristic: BluetoothGattCharacteristic,
        status: GattStatus
    ) {}

    open fun onNotificationStateUpdate(
        peripheral: BluetoothPeripheral,
        characteristic: BluetoothGattCharacteristic,
        status: GattStatus
    ) {}

    open fun onServicesDiscovered(peripheral: BluetoothPeripheral) {}
}
