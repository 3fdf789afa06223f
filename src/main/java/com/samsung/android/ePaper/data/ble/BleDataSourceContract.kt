package com.samsung.android.ePaper.data.ble

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import result.StateWrapper

/**
 * The BLE link to one display through the Blessed library: scan, connect (bonding included),
 * authorize with the display's PIN and exchange command frames.
 */
interface BleDataSourceContract {
    /** Each change of the link: connected after services and authorization start, or why not. */
    val connectionStateFlow: Flow<ConnectionState>

    fun isBluetoothAvailable(): Boolean

    fun isConnected(): Boolean

    fun observeConnectionState(): StateFlow<Boolean>

    fun startScan(scanCallback: BleScanCallback)

    fun stopScan()

    fun disconnect()

    suspend fun connect(address: String, isBonded: Boolean): ConnectionState

    suspend fun authorize(pin: String): AuthorizationResult

    /** Sends [command] and waits up to [timeoutMillis] for its reply, parsed by the command. */
    suspend fun <T : Command, TResponse : Any> sendData(
        command: T,
        timeoutMillis: Int = 20_000,
    ): StateWrapper<TResponse>
}
