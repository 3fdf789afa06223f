/*
 * Receives the Android GATT callbacks for one connection and passes their work to the
 * BleDataSourceImpl, which owns the scope, tag, MTU, retry counter, jobs and state flows. Notified
 * characteristic bytes go through the data source's conversion, and each response is sent from a
 * coroutine in its scope. A connection state change launches a coroutine whose job is handed to
 * setSendJob. A finished service discovery launches a coroutine held in authJob under a 20-second
 * timeout. Writes, descriptors and service changes are only logged, while a successful MTU change
 * is stored. The retry path reconnects at most twice, counting attempts in pairingState.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.samsung.android.ePaper.util.extension.BluetoothExtensions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.AppLogger

/**
 * Keeps no state of its own, so every callback reads and writes the single data source passed in
 * here.
 */
class BleGattCallback(
    private val mDataSource: BleDataSourceImpl,
) :
    BluetoothGattCallback() {

    /**
     * This overload reads the bytes from characteristic.value. The overload below receives them as
     * a parameter, and both feed the same conversion so that either delivery path yields the same
     * responses.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        AppLogger.withTag(mDataSource.tag).debug("onCharacteristicChanged")
        val uuid = characteristic.uuid
        val value = characteristic.value
        val valueHex = BluetoothExtensions.bytesToHex(value)
        AppLogger.withTag(mDataSource.tag)
            .info("Characteristic ${uuid} value ${valueHex}")

        // The conversion passes each response to the lambda. The send runs in a coroutine on the
        // data source's scope, so this callback returns without waiting for it.
        mDataSource.convertDataToBleResponse(characteristic.value) { response ->
            mDataSource.scope.launch {
                sendBleResponseCoroutine(mDataSource, response)
            }
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        AppLogger.withTag(mDataSource.tag).debug("onCharacteristicChanged")
        val newValueHex = BluetoothExtensions.bytesToHex(value)
        AppLogger.withTag(mDataSource.tag)
            .info("Characteristic ${characteristic.uuid} newValueHex ${newValueHex}")
        mDataSource.convertDataToBleResponse(value) { response ->
            mDataSource.scope.launch {
                sendBleResponseCoroutine(mDataSource, response)
            }
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int,
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        // Each status is only logged here. Nothing retries the write or starts bonding from this
        // method.
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                AppLogger.withTag(mDataSource.tag).info("Characteristic written successfully")
            }

            BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION -> {
                AppLogger.withTag(mDataSource.tag)
                    .error("Insufficient Authentication, system will initiate bonding")
            }

            else -> {
                AppLogger.withTag(mDataSource.tag).error("Characteristic write failed with status $status")
            }
        }
    }

    /**
     * The launched job is handed to setSendJob so that the data source keeps a reference to it.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        mDataSource.scope.launch {
            connectionStateChangeCoroutine(
                this@BleGattCallback,
                mDataSource,
                gatt,
                status,
                newState
            )
        }.also {
            mDataSource.setSendJob(it)
        }
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor?,
        status: Int,
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        AppLogger.withTag(mDataSource.tag).debug("onDescriptorWrite uuid: ${descriptor?.uuid}")
        AppLogger.withTag(mDataSource.tag).debug("onDescriptorWrite status: $status")

    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        // On failure the MTU the data source holds is left unchanged. The debug log reads
        // mDataSource.mtu before setMtu runs, so it prints the previous value.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            AppLogger.withTag(mDataSource.tag).debug("onMtuChanged mtuSize: ${mDataSource.mtu}")
            mDataSource.setMtu(mtu)
        } else {
            AppLogger.withTag(mDataSource.tag)
                .error("onMtuChanged status: ${status}")
        }
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        super.onServiceChanged(gatt)
        AppLogger.withTag(mDataSource.tag).debug("onServiceChanged")
    }


    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        // A null gatt launches nothing. Otherwise the job is kept in authJob, which
        // retryConnection cancels once the retries are used up. If discovery runs past 20 seconds,
        // withTimeout throws and the job ends.
        gatt?.let {
            mDataSource.authJob = mDataSource.scope.launch {
                withTimeout(20_000L) {
                    servicesDiscoveredCoroutine(mDataSource, gatt)
                }
            }
        }
    }

    /**
     * GATT failure (257): the connection is retried while retries remain.
     */
    internal suspend fun handleError257(gatt: BluetoothGatt?) {
        // With no gatt there is nothing to close or reconnect, so no attempt is counted.
        if (gatt == null) return
        AppLogger.withTag(mDataSource.tag).warn("GATT failure 257, retrying")
        retryConnection(gatt)
    }

    /**
     * Returns true once a reconnect has been started, and false if the limit is reached or a step
     * throws. Example: pairingState 0 logs attempt 1/2 and becomes 1, then 1 logs 2/2 and becomes
     * 2, and a third call emits GATT_FAILURE.
     */
    internal suspend fun retryConnection(gatt: BluetoothGatt): Boolean {
        if (mDataSource.pairingState >= 2) {
            AppLogger.error("Maximum retry attempts reached (${mDataSource.pairingState}/2)")
            mDataSource.authJob?.cancel()
            mDataSource.connectionStateFlow.emit(ConnectionState.GATT_FAILURE)
            return false
        }
        AppLogger.debug("Retrying after GATT_FAILURE, attempt ${mDataSource.pairingState + 1}/2")
        mDataSource.pairingState++
        return try {
            // The order matters: refresh the cache, disconnect, wait 2 s, close, clear the stored
            // gatt, wait 1 s, then search by MAC address.
            mDataSource.refreshDeviceCache(gatt)
            // Disconnect first
            gatt.disconnect()

            // Wait before closing
            delay(2000L)

            gatt.close()

            // Reset BluetoothGatt
            mDataSource.bluetoothGatt = null

            // Wait before reconnecting
            delay(1000L)

            // Find device and retry connection
            mDataSource.findDeviceByMacAddress(gatt.device.address)

            // True means only that the search by address was started, not that the device is
            // connected again.
            true // Return true if retry is initiated
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("Error during retry: ${e.message}")
            mDataSource.connectionStateFlow.emit(ConnectionState.ERROR)
            false
        }
    }
}
