/*
 * One discovered display; plain results are deduplicated by macAddress, advanced ones by the whole
 * object.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble

data class EPDBluetoothDevice(
    val deviceName: String = "",
    val macAddress: String = "",
    val isOOBEBefore: Boolean = false,
    val pinCode: String = "",
    val isFromAdvancedSearch: Boolean = false,
)
