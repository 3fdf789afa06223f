/*
 * Connection outcomes for a peripheral, with separate GATT and pairing failures.
 */
package com.samsung.android.ePaper.data.ble

enum class ConnectionState {
    CONNECTED,
    DISCONNECTED,
    GATT_FAILURE,
    PAIR_FAIL,
    ERROR;
}
