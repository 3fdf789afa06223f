/*
 * Writes the discovered GATT layout of a blessed BluetoothPeripheral to the app log, one block per
 * service, listing its characteristics and their descriptor UUIDs. logServices builds each block
 * by joining describeCharacteristic over the service, which in turn joins describeDescriptor. With
 * an empty service list, it logs one hint line and returns.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.welie.blessed.BluetoothPeripheral
import logging.AppLogger

/**
 * Logs the GATT services, characteristics and descriptors of this peripheral.
 */
fun BluetoothPeripheral.logServices() {
    if (services.isEmpty()) {
        AppLogger.logger.info("No service and characteristic available, call discoverServices() first?")
        return
    }

    services.forEach { service ->
        val characteristics = service.characteristics.joinToString(
            separator = "\n|--",
            prefix = "|--",
            transform = ::describeCharacteristic
        )

        AppLogger.logger.info(
            """
            =========================================
            Service: ${service.uuid}
            Characteristics:
            $characteristics
            =========================================
            """.trimIndent()
        )
    }
}

private fun describeCharacteristic(characteristic: BluetoothGattCharacteristic): CharSequence {
    val descriptors = characteristic.descriptors
    // A null or empty descriptor list prints the literal text null instead of an empty line.
    val descriptorList = if (descriptors.isNullOrEmpty()) {
        "null"
    } else {
        descriptors.joinToString(
            separator = "\n|------",
            prefix = "|------",
            transform = ::describeDescriptor
        )
    }

    return """
            Characteristic: ${characteristic.uuid}
            Descriptors:
            $descriptorList
            """.trimIndent()
}

private fun describeDescriptor(descriptor: BluetoothGattDescriptor): CharSequence =
    descriptor.uuid.toString()
