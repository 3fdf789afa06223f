/*
 * Handles a GATT connection state change for the BLE data source. When the status is success, a
 * connect waits 200 ms, refreshes the device cache if the device is already bonded, stores the
 * gatt on the data source and starts service discovery. A disconnect with success status closes
 * the gatt, clears the stored one, cancels authJob and emits DISCONNECTED. A failed status picks a
 * path by its code: a delayed reconnect, a release, a hand-off to the gatt callback, or an emitted
 * PAIR_FAIL or ERROR.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothDevice.BOND_BONDED
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

internal suspend fun connectionStateChangeCoroutine(
    gattCallback: BleGattCallback,
    bleDataSource: BleDataSourceImpl,
    gatt: BluetoothGatt,
    status: Int,
    newState: Int
) {
    val address = gatt.device.address
    AppLogger.logger.tagged(bleDataSource.tag)
        .info("onConnectionStateChange deviceAddress $address")
    
    if (status == BluetoothGatt.GATT_SUCCESS) {
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                AppLogger.logger.tagged(bleDataSource.tag)
                    .info("onConnectionStateChange successfully connected to $address")
                delay(200)
                AppLogger.logger.tagged(bleDataSource.tag)
                    .info("onConnectionStateChange bondState ${gatt.device.bondState}")
                if (gatt.device.bondState == BOND_BONDED) {
                    bleDataSource.refreshDeviceCache(gatt)
                }
                // The gatt is stored before discovery starts so later steps read it from the data
                // source; if discoverServices returns false, only a warning is logged and no state
                // is emitted.
                bleDataSource.bluetoothGatt = gatt
                if (bleDataSource.bluetoothGatt?.discoverServices() == false) {
                    AppLogger.logger.warn("Failed to start service discovery")
                }
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                AppLogger.logger.tagged(bleDataSource.tag)
                    .warn("onConnectionStateChange disconnected from $address")
                // The gatt is closed and the field cleared before DISCONNECTED is emitted, so
                // collectors reacting to that state find no gatt held.
                gatt.close()
                bleDataSource.bluetoothGatt = null
                bleDataSource.authJob?.cancel()
                bleDataSource.connectionStateFlow.emit(ConnectionState.DISCONNECTED)
            }
        }
    } else {
        AppLogger.logger.tagged(bleDataSource.tag)
            .warn("onConnectionStateChange Error $status encountered for $address Disconnecting...")
        
        when (status) {
            22 -> {
                bleDataSource.authJob?.cancel()
                bleDataSource.connectionStateFlow.emit(ConnectionState.PAIR_FAIL)
            }
            62, 133 -> {
                // bondState works as a retry budget here. After a release sets it to 10, statuses
                // 62 or 133 retry at values 10 down to 0, which is 11 retries. This leaves it at
                // -1, and the next such error releases the connection.
                if (bleDataSource.bondState >= 0) {
                    AppLogger.logger.tagged(bleDataSource.tag)
                        .warn("onConnectionStateChange retry")
                    bleDataSource.bondState -= 1
                    // The reconnect runs on the data source scope after 1 s and is kept in
                    // scanJob, so this handler returns without waiting for it.
                    bleDataSource.scanJob = bleDataSource.scope.launch {
                        delay(1000)
                        bleDataSource.reconnect(address!!)
                    }
                } else {
                    // Release
                    bleDataSource.bondState = 10
                    // On release the gatt is closed and the receiver unregistered before ERROR is
                    // emitted.
                    gatt.close()
                    AppLogger.logger.tagged(bleDataSource.tag)
                        .warn("onConnectionStateChange _isConnectedBluetooth false")
                    bleDataSource.unregisterReceiver()
                    bleDataSource.authJob?.cancel()
                    bleDataSource.connectionStateFlow.emit(ConnectionState.ERROR)
                }
            }
            257 -> {
                // Status 257 is passed to the gatt callback's own handler, and nothing is emitted
                // here.
                gattCallback.handleError257((gatt))
            }
            else -> {
                bleDataSource.authJob?.cancel()
                bleDataSource.connectionStateFlow.emit(ConnectionState.ERROR)
            }
        }
    }
}
