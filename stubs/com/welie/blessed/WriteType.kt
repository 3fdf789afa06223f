// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.bluetooth.BluetoothGattCharacteristic

/** How a characteristic is written (the Android write type). */
enum class WriteType(val writeType: Int) {
    WITH_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT),
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE),
}
