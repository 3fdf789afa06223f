package com.samsung.android.ePaper.ui.feature.oobe.ble

import android.Manifest
import android.os.Build

/**
 * The runtime permissions a BLE scan and connection need on this Android version: the Bluetooth
 * scan/connect pair from Android 12, before that the fine location that scanning required.
 */
fun getBluetoothPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
