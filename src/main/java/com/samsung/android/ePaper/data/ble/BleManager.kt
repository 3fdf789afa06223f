package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import kotlinx.coroutines.flow.StateFlow
import result.UiState

/**
 * The BLE link to one display through Android's GATT API directly (the default path).
 */
interface BleManager {
    fun isEnabled(): Boolean

    fun startScan(scanCallback: ScanCallback)

    fun stopScan(scanCallback: ScanCallback)

    fun isConnected(): Boolean

    fun observeConnectionState(): StateFlow<Boolean>

    /** The bonded device with this address, if any. */
    fun getDevice(macAddress: String): BluetoothDevice?

    /** Connects, bonding first when needed, and waits for the link to be ready. */
    suspend fun connectBluetooth(macAddress: String): ConnectionState

    /** Answers the display's challenge with [pin]. */
    suspend fun pairDevice(pin: String): AuthorizationResult

    /** Scans for the display with this address; null when it is not found in time. */
    suspend fun unpairDevice(macAddress: String?): EPDBluetoothDevice?

    /** Removes the bond with [device]; true when the system accepted the removal. */
    suspend fun connectDevice(device: BluetoothDevice): Boolean

    /** Sends [command] and waits up to [timeoutMs] for its reply, parsed by the command. */
    suspend fun sendDataBLE(command: Command, timeoutMs: Int = 20_000): UiState<Any>

    fun disconnect()
}
