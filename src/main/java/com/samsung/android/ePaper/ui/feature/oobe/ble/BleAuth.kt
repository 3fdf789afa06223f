package com.samsung.android.ePaper.ui.feature.oobe.ble

import android.Manifest
import android.os.Build

/**
 * The runtime permissions a BLE scan and connection need: the nearby-devices pair from Android 12
 * (API 31), fine location before it.
 */
object BleAuth {
    fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
}
