// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.bluetooth.BluetoothDevice

/** The bond state of a peripheral, read from [BluetoothDevice.getBondState]. */
enum class BondState(val value: Int) {
    NONE(BluetoothDevice.BOND_NONE),
    BONDING(BluetoothDevice.BOND_BONDING),
    BONDED(BluetoothDevice.BOND_BONDED);

    companion object {
        fun fromValue(value: Int): BondState = entries.firstOrNull { it.value == value } ?: NONE
    }
}
