/*
 * Finishes connection setup after service discovery. It waits 2 s, then polls once a second until
 * the data source finds a bonded device for its macAddress or the scope stops being active. It
 * then logs the services and checks the data source's characteristic. If the characteristic is
 * present, CONNECTED is emitted and notifications are enabled; if not, ERROR is emitted.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothGatt
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.logServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("MissingPermission")
internal suspend fun CoroutineScope.servicesDiscoveredCoroutine(
    bleDataSource: BleDataSourceImpl,
    gatt: BluetoothGatt
) {
    delay(2000)
    val macAddress = bleDataSource.macAddress
    AppLogger.logger.tagged(bleDataSource.tag)
        .debug(
            "onServicesDiscovered" +
                    " macAddress: $macAddress getBondedDeviceByMacAddress: ${
                        bleDataSource.getBondedDeviceByMacAddress(bleDataSource.macAddress)
                    }")
    // The loop also ends when the calling scope is no longer active, and the code after it then
    // still runs.
    while (isActive) {
        if (bleDataSource.getBondedDeviceByMacAddress(bleDataSource.macAddress) != null) {
            break
        }
        AppLogger.logger.tagged(bleDataSource.tag).debug("onServicesDiscovered delay 1s")
        delay(1000)
    }
    gatt.logServices()
    val characteristic = bleDataSource.characteristic
    AppLogger.logger.tagged(bleDataSource.tag)
        .debug("onServicesDiscovered characteristic: ${characteristic != null}")
    if (characteristic != null) {
        // The emit is launched on the data source scope, so enableNotifications is called without
        // waiting for collectors to take CONNECTED.
        bleDataSource.scope.launch {
            bleDataSource.connectionStateFlow.emit(ConnectionState.CONNECTED)
        }
        AppLogger.logger.tagged(bleDataSource.tag).debug("onServicesDiscovered start enable notification")
        bleDataSource.enableNotifications()
    } else {
        bleDataSource.scope.launch {
            bleDataSource.connectionStateFlow.emit(ConnectionState.ERROR)
        }
    }
}
