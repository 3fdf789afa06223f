package com.samsung.android.ePaper.data.ble

/**
 * Holds the flags decoded from a device-status reply. Each one stays false when the reply is not
 * exactly one byte.
 */
data class DeviceStatusResponse(
    val networkType: Boolean = false,
    val disconnected: Boolean = false,
    val gateway: Boolean = false,
    val internet: Boolean = false,
    val wifiActivation: Boolean = false,
    val oobeStatus: Boolean = false
) {
}
