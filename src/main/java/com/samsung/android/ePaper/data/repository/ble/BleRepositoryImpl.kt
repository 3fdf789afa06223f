/*
 * Routes the app's BLE operations to one of two data sources, chosen on each call by the dev-menu
 * flag isNewBleEnabled: the Blessed-based BleDataSourceContract when it is set, and BleManager
 * otherwise. unpairDevice, connectDevice and getDevice always go to BleManager. startScan wraps
 * either source's scan callbacks in a callbackFlow, turns results into EPDBluetoothDevice through
 * one shared parser, and stops the scan when collection ends. Because the flag is read on every
 * call, a change of the flag between connecting and later calls sends those calls to the other
 * source.
 */
package com.samsung.android.ePaper.data.repository.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.ble.BleDataSourceContract
import com.samsung.android.ePaper.data.ble.BleManager
import com.samsung.android.ePaper.data.ble.BleScanCallback
import com.samsung.android.ePaper.data.ble.Command
import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuSettingsRepository
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import logging.AppLogger
import result.StateWrapper
import result.UiState

import com.welie.blessed.BluetoothPeripheral

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class BleRepositoryImpl(
    private val bleDataSource1: BleManager,
    private val bleBlessedDataSource: BleDataSourceContract,
    private val devSetting: DevMenuSettingsRepository,
) : BleRepository {

    override fun isConnected(): Boolean {
        return if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.isConnected()
        } else {
            bleDataSource1.isConnected()
        }
    }

    override suspend fun pairDevice(pin: String): AuthorizationResult {
        return if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.authorize(pin)
        } else {
            bleDataSource1.pairDevice(pin)
        }
    }

    override fun observeConnectionState(): StateFlow<Boolean> {
        return if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.observeConnectionState()
        } else {
            bleDataSource1.observeConnectionState()
        }
    }

    override suspend fun unpairDevice(macAddress: String?): EPDBluetoothDevice? {
        return bleDataSource1.unpairDevice(macAddress)
    }

    override suspend fun connectDevice(device: BluetoothDevice): Boolean {
        return bleDataSource1.connectDevice(
            device = device,
        )
    }

    override suspend fun sendDataBLE(
        command: Command,
        timeoutMs: Int,
    ): UiState<Any> {
        return if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.sendData<Command, Any>(command, timeoutMs).toUiState()
        } else {
            bleDataSource1.sendDataBLE(command, timeoutMs)
        }
    }

    // The Blessed source answers in StateWrapper; callers read UiState.
    private fun StateWrapper<Any>.toUiState(): UiState<Any> = when (this) {
        is StateWrapper.SuccessState -> UiState.SuccessState(data)
        is StateWrapper.ErrorState -> UiState.ErrorState(error)
    }

    override fun getDevice(macAddress: String): BluetoothDevice? {
        return bleDataSource1.getDevice(macAddress)
    }

    override fun disconnect() {
        if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.disconnect()
        } else {
            bleDataSource1.disconnect()
        }
    }

    override suspend fun connectBluetooth(
        macAddress: String,
        isBonded: Boolean,
    ): ConnectionState {
        return if (devSetting.isNewBleEnabled()) {
            // Only the Blessed source receives isBonded; the BleManager path connects by address
            // alone.
            bleBlessedDataSource.connect(macAddress, isBonded)
        } else {
            bleDataSource1.connectBluetooth(macAddress)
        }
    }

    /**
     * The flag is read once, when collection starts, so that choice holds for the whole scan,
     * including the stop inside awaitClose.
     */
    suspend fun startScan(fromAdvancedSearch: Boolean): Flow<EPDBluetoothDevice> = callbackFlow {
        // 共通: 解析ロジックをここに集約
        fun parseScanResult(result: ScanResult?): EPDBluetoothDevice? {
            val res = result ?: return null
            return try {
                // Takes the manufacturer-specific entry keyed 117; when the record or that entry
                // is absent, this is null and the result is dropped.
                val manufacturerData = res.scanRecord?.manufacturerSpecificData?.get(117)
                // Only payloads of at least six bytes are parsed, although only bytes 1 and 2 are
                // read below.
                if (manufacturerData != null && manufacturerData.size > 5) {
                    val code = manufacturerData[1].toInt()
                    // oobeFlag is true when bit 0 of byte 2 is clear; for example, 0x02 gives true
                    // and 0x03 gives false.
                    val oobeFlag = (manufacturerData[2].toInt() and 0x01) == 0
                    val deviceName = res.device.name
                    // Code 0x22 is kept only when the device has a name. Code 0x04 is kept only in
                    // advanced search, with "n/a" standing in for a missing name or address. Every
                    // other code yields null.
                    when {
                        deviceName != null && code == 0x22 -> EPDBluetoothDevice(deviceName, res.device.address, oobeFlag)
                        fromAdvancedSearch && code == 0x04 -> EPDBluetoothDevice(
                            res.device.name ?: "n/a",
                            res.device.address ?: "n/a",
                            oobeFlag,
                            isFromAdvancedSearch = true,
                        )
                        else -> null
                    }
                } else null
            } catch (e: Exception) {
                // A throw while reading the record is logged and that result is dropped, so the
                // scan keeps running.
                AppLogger.logger.e("onScanResult ex: ${e.message}")
                null
            }
        }

        val platformCallback: ScanCallback? = if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.startScan(object : BleScanCallback {
                override fun onDeviceFound(peripheral: BluetoothPeripheral, result: ScanResult) {
                    // trySend does not suspend inside the callback; if the channel is closed or
                    // full, the device is silently lost.
                    parseScanResult(result)?.let { trySend(it) }
                }
            })
            // A null callback marks the Blessed path, so awaitClose knows which source to stop.
            null
        } else {
            val callback = object : ScanCallback() {
                override fun onScanFailed(errorCode: Int) {
                    AppLogger.logger.i("scanCallback onScanFailed errorCode: $errorCode")
                    super.onScanFailed(errorCode)
                }
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    parseScanResult(result)?.let { trySend(it) }
                }
            }
            // Keeping the callback lets stopScan() end this legacy scan from outside the flow.
            scanCallback = callback
            bleDataSource1.startScan(callback)
            callback
        }

        // Suspends until the collector cancels or the channel closes, then stops the scan on the
        // source that started it.
        awaitClose {
            if (platformCallback == null) {
                bleBlessedDataSource.stopScan()
            } else {
                platformCallback?.let { bleDataSource1.stopScan(it) }
            }
            AppLogger.logger.d("BLE scan stopped")
        }
    }

    /**
     * Set only on the legacy path; it holds the callback of the most recent scan started there.
     */
    private var scanCallback: ScanCallback? = null

    /**
     * Unlike the flow's own cleanup, this method reads the flag when it is called, not when the
     * scan started.
     */
    fun stopScan() {
        if (devSetting.isNewBleEnabled()) {
            bleBlessedDataSource.stopScan()
        } else {
            scanCallback?.let { bleDataSource1.stopScan(it) }
        }
        AppLogger.logger.d("BLE scan stopped")
    }
}
