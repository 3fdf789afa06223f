// Stand-in for BLESSED (com.welie.blessed, not served): a small working replacement with only the
// members the app calls, on Android's Bluetooth API.
package com.welie.blessed

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import java.util.LinkedList
import java.util.UUID

/**
 * One remote device. It connects over GATT, discovers the services, follows the bond state and
 * runs its GATT writes one at a time, reporting each step to its [BluetoothPeripheralCallback] on
 * the central manager's handler.
 */
@SuppressLint("MissingPermission")
class BluetoothPeripheral internal constructor(
    private val context: Context,
    val device: BluetoothDevice,
    private val listener: InternalCallback,
    private val handler: Handler,
) {
    /** What the central manager hears from its peripherals. */
    internal interface InternalCallback {
        fun connected(peripheral: BluetoothPeripheral)
        fun connectionFailed(peripheral: BluetoothPeripheral, status: HciStatus)
        fun disconnected(peripheral: BluetoothPeripheral, status: HciStatus)
    }

    // The app reads this field by reflection (its name must stay).
    private var bluetoothGatt: BluetoothGatt? = null
    private var callback: BluetoothPeripheralCallback = object : BluetoothPeripheralCallback() {}
    private var connected = false
    private var discoveryStarted = false
    private val commandQueue = LinkedList<() -> Boolean>()
    private var commandBusy = false

    val address: String get() = device.address

    val name: String? get() = device.name

    val bondState: BondState get() = BondState.fromValue(device.bondState)

    val services: List<BluetoothGattService> get() = bluetoothGatt?.services ?: emptyList()

    fun getCharacteristic(serviceUuid: UUID, characteristicUuid: UUID): BluetoothGattCharacteristic? =
        bluetoothGatt?.getService(serviceUuid)?.getCharacteristic(characteristicUuid)

    /** True when the characteristic's client configuration enables notifications or indications. */
    fun isNotifying(characteristic: BluetoothGattCharacteristic): Boolean {
        val value = characteristic.getDescriptor(CCC_DESCRIPTOR_UUID)?.value ?: return false
        return value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) ||
            value.contentEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
    }

    fun createBond(): Boolean = device.createBond()

    fun requestConnectionPriority(priority: ConnectionPriority): Boolean =
        bluetoothGatt?.requestConnectionPriority(priority.value) ?: false

    /** Queues a write; false when not connected or the characteristic is unknown. */
    fun writeCharacteristic(serviceUuid: UUID, characteristicUuid: UUID, value: ByteArray, writeType: WriteType): Boolean {
        val characteristic = getCharacteristic(serviceUuid, characteristicUuid) ?: return false
        val bytes = value.copyOf()
        return enqueue {
            val gatt = bluetoothGatt ?: return@enqueue false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeCharacteristic(characteristic, bytes, writeType.writeType) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                characteristic.writeType = writeType.writeType
                @Suppress("DEPRECATION")
                characteristic.value = bytes
                @Suppress("DEPRECATION")
                gatt.writeCharacteristic(characteristic)
            }
        }
    }

    /** Queues the write of the characteristic's client configuration; false when it has none or not connected. */
    fun setNotify(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean {
        val descriptor = characteristic.getDescriptor(CCC_DESCRIPTOR_UUID) ?: return false
        val value = when {
            !enable -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 ->
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            else -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        }
        return enqueue {
            val gatt = bluetoothGatt ?: return@enqueue false
            if (!gatt.setCharacteristicNotification(characteristic, enable)) return@enqueue false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                descriptor.value = value
                @Suppress("DEPRECATION")
                gatt.writeDescriptor(descriptor)
            }
        }
    }

    internal fun connect(peripheralCallback: BluetoothPeripheralCallback) {
        callback = peripheralCallback
        registerBondReceiver()
        val gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        if (gatt == null) {
            listener.connectionFailed(this, HciStatus.ERROR)
        } else {
            bluetoothGatt = gatt
        }
    }

    internal fun cancelConnection() {
        val gatt = bluetoothGatt ?: return
        if (connected) gatt.disconnect() else closeGatt(gatt)
    }

    private fun enqueue(command: () -> Boolean): Boolean {
        synchronized(commandQueue) {
            if (bluetoothGatt == null) return false
            commandQueue.add(command)
        }
        nextCommand()
        return true
    }

    private fun nextCommand() {
        val command = synchronized(commandQueue) {
            if (commandBusy) return
            val next = commandQueue.poll() ?: return
            commandBusy = true
            next
        }
        if (!command()) completedCommand()
    }

    private fun completedCommand() {
        synchronized(commandQueue) { commandBusy = false }
        nextCommand()
    }

    private fun discoverServices(gatt: BluetoothGatt) {
        if (discoveryStarted) return
        discoveryStarted = true
        if (!gatt.discoverServices()) discoveryStarted = false
    }

    private fun closeGatt(gatt: BluetoothGatt) {
        gatt.close()
        bluetoothGatt = null
        connected = false
        discoveryStarted = false
        synchronized(commandQueue) {
            commandQueue.clear()
            commandBusy = false
        }
        unregisterBondReceiver()
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt = gatt
                connected = true
                listener.connected(this@BluetoothPeripheral)
                // While bonding runs, discovery waits for the bond result.
                if (device.bondState != BluetoothDevice.BOND_BONDING) discoverServices(gatt)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                val wasConnected = connected
                closeGatt(gatt)
                if (wasConnected) {
                    listener.disconnected(this@BluetoothPeripheral, HciStatus.fromValue(status))
                } else {
                    listener.connectionFailed(this@BluetoothPeripheral, HciStatus.fromValue(status))
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                discoveryStarted = false
                gatt.disconnect()
                return
            }
            handler.post { callback.onServicesDiscovered(this@BluetoothPeripheral) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val value = characteristic.value?.copyOf() ?: ByteArray(0)
            handler.post {
                callback.onCharacteristicWrite(this@BluetoothPeripheral, value, characteristic, GattStatus.fromValue(status))
            }
            completedCommand()
        }

        // The descriptor write that setNotify queued ends here, and the queue moves on to its next
        // command. This stub tells no callback that the write finished. BLESSED instead reports
        // the finished change of notification state to onNotificationStateUpdate.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            completedCommand()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            val bytes = value.copyOf()
            handler.post {
                callback.onCharacteristicUpdate(this@BluetoothPeripheral, bytes, characteristic, GattStatus.SUCCESS)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return
            @Suppress("DEPRECATION")
            onCharacteristicChanged(gatt, characteristic, characteristic.value ?: ByteArray(0))
        }
    }

    private var bondReceiverRegistered = false

    private val bondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val bondDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
            if (bondDevice.address != address) return
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
            val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
            when (state) {
                BluetoothDevice.BOND_BONDING -> handler.post { callback.onBondingStarted(this@BluetoothPeripheral) }
                BluetoothDevice.BOND_BONDED -> {
                    handler.post { callback.onBondingSucceeded(this@BluetoothPeripheral) }
                    bluetoothGatt?.let { if (connected) discoverServices(it) }
                }
                BluetoothDevice.BOND_NONE -> if (previous == BluetoothDevice.BOND_BONDING) {
                    handler.post { callback.onBondingFailed(this@BluetoothPeripheral) }
                } else {
                    handler.post { callback.onBondLost(this@BluetoothPeripheral) }
                }
            }
        }
    }

    private fun registerBondReceiver() {
        if (bondReceiverRegistered) return
        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bondReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(bondReceiver, filter)
        }
        bondReceiverRegistered = true
    }

    private fun unregisterBondReceiver() {
        if (!bondReceiverRegistered) return
        bondReceiverRegistered = false
        runCatching { context.unregisterReceiver(bondReceiver) }
    }

    private companion object {
        val CCC_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
