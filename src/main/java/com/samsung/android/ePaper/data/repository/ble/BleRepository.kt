package com.samsung.android.ePaper.data.repository.ble

import android.bluetooth.BluetoothDevice
import com.samsung.android.ePaper.data.ble.AuthorizationResult
import com.samsung.android.ePaper.data.ble.Command
import com.samsung.android.ePaper.data.ble.ConnectionState
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import kotlinx.coroutines.flow.StateFlow
import result.UiState

/**
 * 파일명: BleRepository
 * 역할: BLE 연결, 해제, 명령 전송을 담당하는 데이터 레이어 인터페이스.
 */
interface BleRepository {
    fun getDevice(macAddress: String): BluetoothDevice?
    fun observeConnectionState(): StateFlow<Boolean>
    fun isConnected(): Boolean
    suspend fun connectDevice(device: BluetoothDevice): Boolean
    fun disconnect()

    /** An omitted timeout waits 20000 ms, which is 20 seconds. */
    suspend fun sendDataBLE(command: Command, timeoutMs: Int = 20000): UiState<Any>
    suspend fun pairDevice(pin: String): AuthorizationResult
    suspend fun unpairDevice(macAddress: String?): EPDBluetoothDevice?

    /** An omitted isBonded always becomes false. */
    suspend fun connectBluetooth(macAddress: String, isBonded: Boolean = false): ConnectionState
}
