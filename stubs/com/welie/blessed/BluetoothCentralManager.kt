// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler

/**
 * Scans for peripherals and connects to them; every [BluetoothCentralManagerCallback] call is
 * posted on [handler].
 */
@SuppressLint("MissingPermission")
class BluetoothCentralManager(
    private val context: Context,
    private val callback: BluetoothCentralManagerCallback,
    private val handler: Handler,
) {
    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    private val peripherals = HashMap<String, BluetoothPeripheral>()
    private var scanCallback: ScanCallback? = null

    private val peripheralListener = object : BluetoothPeripheral.InternalCallback {
        override fun connected(peripheral: BluetoothPeripheral) {
            handler.post { callback.onConnectedPeripheral(peripheral) }
        }

        override fun connectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
            handler.post { callback.onConnectionFailed(peripheral, status) }
        }

        override fun disconnected(peripheral: BluetoothPeripheral, status: HciStatus) {
            handler.post { callback.onDisconnectedPeripheral(peripheral, status) }
        }
    }

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    /** Bluetooth is on and a low-energy scanner is there to scan with. */
    fun isBleReady(): Boolean = isBluetoothEnabled() && adapter?.bluetoothLeScanner != null

    /** Starts a low-latency scan; each result that passes [filters] is reported as a discovered peripheral. */
    fun scanForPeripheralsUsingFilters(filters: List<ScanFilter>) {
        val scanner = adapter?.bluetoothLeScanner ?: return
        stopScan()
        val newCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val peripheral = getPeripheral(result.device.address) ?: return
                handler.post { callback.onDiscoveredPeripheral(peripheral, result) }
            }
        }
        scanCallback = newCallback
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(filters, settings, newCallback)
    }

    fun stopScan() {
        val current = scanCallback ?: return
        scanCallback = null
        adapter?.bluetoothLeScanner?.stopScan(current)
    }

    /** The one peripheral object for [address]; null when the address is not a Bluetooth address. */
    fun getPeripheral(address: String): BluetoothPeripheral? {
        val bluetoothAdapter = adapter ?: return null
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return null
        return synchronized(peripherals) {
            peripherals.getOrPut(address) {
                BluetoothPeripheral(context, bluetoothAdapter.getRemoteDevice(address), peripheralListener, handler)
            }
        }
    }

    fun connectPeripheral(peripheral: BluetoothPeripheral, peripheralCallback: BluetoothPeripheralCallback) {
        peripheral.connect(peripheralCallback)
    }

    fun cancelConnection(peripheral: BluetoothPeripheral) {
        peripheral.cancelConnection()
    }
}
