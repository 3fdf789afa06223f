// Stand-in for the e-paper display's BLE side (a device, not a library), for tests under
// Robolectric's Bluetooth shadows. It advertises the manufacturer data the app's scanners filter
// on, pairs with the phone when it connects, offers the settings service over GATT, answers the
// app's frames from settings it keeps (device status, network type, network address get/set,
// Wi-Fi get/set/scan/clear) and runs the bcrypt PIN authorization with the PIN it holds. The
// address it reports is 127.0.0.1, where the MDC stand-in display listens.
package standin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import at.favre.lib.crypto.bcrypt.BCrypt
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
class StandInBleDisplay(
    val address: String = "02:45:50:41:50:52",
    val name: String = "E-Paper Stand-in",
    /** The PIN printed on the display; the authorization answer must be derived from it. */
    var pin: String = "123456",
    /** False while the display waits for its first set-up (the flag it advertises). */
    var isSetUp: Boolean = false,
) {
    // Settings the display keeps; addresses are IPv4 in dotted form.
    var ssid: String = ""
    var password: String = ""
    var dhcp: Boolean = true
    var prefixLength: Int = 8
    var ipAddress: String = LOOPBACK
    var gateway: String = LOOPBACK
    var dns: String = LOOPBACK
    /** Access points the display "sees" when asked to scan. */
    val accessPoints: MutableList<String> = mutableListOf("StandIn-AP")

    /** True once the phone answered the PIN challenge on the current connection. */
    var isAuthorized: Boolean = false
        private set

    /** Every complete request (command id followed by its data) the display received, in order. */
    val receivedRequests: MutableList<ByteArray> = java.util.Collections.synchronizedList(mutableListOf())

    private val bcryptVersion = 0
    private val bcryptCost = 4
    private var challengeSalt: ByteArray? = null
    private var chunkBuffer: ByteArrayOutputStream? = null
    private var chunkOpCode = 0
    private var mtu = DEFAULT_MTU
    private val random = SecureRandom()
    private val radio = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "standin-ble-display").apply { isDaemon = true }
    }

    val service: BluetoothGattService = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        val characteristic = BluetoothGattCharacteristic(
            COMMAND_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED,
        )
        characteristic.addDescriptor(
            BluetoothGattDescriptor(CCC_DESCRIPTOR_UUID, BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        addCharacteristic(characteristic)
    }
    private val commandCharacteristic: BluetoothGattCharacteristic get() = service.getCharacteristic(COMMAND_UUID)

    /**
     * Makes the display present for the phone in [context]: Bluetooth must be on there. It is then
     * found by scans, and a GATT connection to [address] reaches this display.
     */
    fun install(context: Context) {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = RobolectricShadows.of(device)
        RobolectricShadows.call(shadowDevice, "setName", name)
        RobolectricShadows.call(shadowDevice, "setCreatedBond", true)
        RobolectricShadows.call(shadowDevice, "setGattConnectionInterceptor", RobolectricShadows.gattInterceptor(shadowDevice) { gatt ->
            onNewConnection(context, adapter, gatt)
        })
        val scanner = adapter.bluetoothLeScanner ?: error("Bluetooth must be on before the display is installed")
        RobolectricShadows.call(RobolectricShadows.of(scanner), "addScanResult", advertisement(device))
    }

    /** The advertisement: flags, the complete name and the manufacturer data under id 0x0075. */
    fun advertisement(device: BluetoothDevice): ScanResult {
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        val manufacturerData = byteArrayOf(0x01, SERVICE_ID, (if (isSetUp) 0x01 else 0x00).toByte(), 0x00, 0x00, 0x00)
        val record = ByteArrayOutputStream().apply {
            write(byteArrayOf(0x02, 0x01, 0x06))
            write(nameBytes.size + 1); write(0x09); write(nameBytes)
            write(manufacturerData.size + 3); write(0xFF)
            write(MANUFACTURER_ID and 0xFF); write(MANUFACTURER_ID shr 8); write(manufacturerData)
        }.toByteArray()
        @Suppress("DEPRECATION")
        return ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos())
    }

    private fun onNewConnection(context: Context, adapter: BluetoothAdapter, gatt: BluetoothGatt) {
        val shadowGatt = RobolectricShadows.of(gatt)
        RobolectricShadows.call(shadowGatt, "addDiscoverableService", service)
        RobolectricShadows.call(shadowGatt, "allowCharacteristicNotification", commandCharacteristic)
        val appCallback = RobolectricShadows.call(shadowGatt, "getGattCallback") as BluetoothGattCallback
        RobolectricShadows.call(shadowGatt, "setGattCallback", DisplaySide(appCallback))
        radio.schedule({
            isAuthorized = false
            mtu = DEFAULT_MTU
            RobolectricShadows.call(shadowGatt, "notifyConnection", address)
            pairIfNeeded(context, adapter, gatt.device)
        }, RADIO_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    /** The display asks for pairing when an unbonded phone connects, and accepts it. */
    private fun pairIfNeeded(context: Context, adapter: BluetoothAdapter, device: BluetoothDevice) {
        if (adapter.bondedDevices.any { it.address == device.address }) return
        val shadowDevice = RobolectricShadows.of(device)
        RobolectricShadows.call(shadowDevice, "setBondState", BluetoothDevice.BOND_BONDING)
        broadcastBondState(context, device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE)
        RobolectricShadows.call(shadowDevice, "setBondState", BluetoothDevice.BOND_BONDED)
        RobolectricShadows.call(RobolectricShadows.of(adapter), "setBondedDevices", adapter.bondedDevices + device)
        broadcastBondState(context, device, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING)
    }

    private fun broadcastBondState(context: Context, device: BluetoothDevice, state: Int, previous: Int) {
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
        )
    }

    /**
     * The display's end of the GATT link: it stands between the shadow connection and the app's
     * callback, answers each written frame with notifications and passes everything on.
     */
    private inner class DisplaySide(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                isAuthorized = false
                challengeSalt = null
                chunkBuffer = null
                // After the app's own close() a real Bluetooth stack reports nothing more to it.
                if (RobolectricShadows.call(RobolectricShadows.of(gatt), "isClosed") == true) return
            }
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) this@StandInBleDisplay.mtu = mtu
            app.onMtuChanged(gatt, mtu, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        override fun onConnectionUpdated(gatt: BluetoothGatt, interval: Int, latency: Int, timeout: Int, status: Int) =
            app.onConnectionUpdated(gatt, interval, latency, timeout, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val frame = characteristic.value?.copyOf() ?: ByteArray(0)
            app.onCharacteristicWrite(gatt, characteristic, status)
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic.uuid != COMMAND_UUID) return
            val replies = onWrite(frame)
            if (replies.isEmpty()) return
            radio.schedule({
                replies.forEach { app.onCharacteristicChanged(gatt, characteristic, it) }
            }, RADIO_DELAY_MS, TimeUnit.MILLISECONDS)
        }
    }

    /** Takes one written frame; returns the notification frames that answer it (none while a chunked request is incomplete). */
    @Synchronized
    fun onWrite(frame: ByteArray): List<ByteArray> {
        if (frame.size < 2) return emptyList()
        val header = frame[0].toInt() and 0xFF
        val opCode = (header shr 1) and 0x07
        val length = ((header and 0x01) shl 8) or (frame[1].toInt() and 0xFF)
        val body = frame.copyOfRange(2, minOf(frame.size, 2 + length))
        val notFresh = header and 0x20 != 0
        val moreFollows = header and 0x10 != 0
        val request: ByteArray = when {
            !notFresh && !moreFollows -> body
            // First chunk: 4-byte total size, then the start of the request.
            !notFresh -> {
                chunkOpCode = opCode
                chunkBuffer = ByteArrayOutputStream().apply { write(body, 4, body.size - 4) }
                return emptyList()
            }
            // Later chunks: 4-byte offset, then the next slice.
            else -> {
                val buffer = chunkBuffer ?: return emptyList()
                buffer.write(body, 4, body.size - 4)
                if (moreFollows) return emptyList()
                chunkBuffer = null
                buffer.toByteArray()
            }
        }
        if (request.isEmpty()) return emptyList()
        receivedRequests.add(request)
        val commandId = request[0].toInt() and 0xFF
        val data = request.copyOfRange(1, request.size)
        return when {
            opCode == OP_AUTHORIZATION -> listOf(authorizationFrame(commandId, authorize(commandId, data)))
            opCode == OP_REQUEST_WITHOUT_RESPONSE -> { handle(commandId, data); emptyList() }
            else -> {
                val (status, reply) = handle(commandId, data)
                responseFrames(status, commandId, reply)
            }
        }
    }

    private fun authorize(commandId: Int, data: ByteArray): ByteArray = when (commandId) {
        START_AUTHORIZE -> if (isAuthorized) {
            byteArrayOf(AUTH_ALREADY.toByte())
        } else {
            val salt = ByteArray(16).also { random.nextBytes(it) }
            challengeSalt = salt
            byteArrayOf(((bcryptVersion shl 5) or bcryptCost).toByte()) + salt
        }
        ANSWER_AUTHORIZE -> {
            val salt = challengeSalt
            challengeSalt = null
            when {
                salt == null -> byteArrayOf(AUTH_INVALID_SEQ.toByte())
                data.contentEquals(expectedDigest(salt)) -> {
                    isAuthorized = true
                    byteArrayOf(AUTH_OK.toByte())
                }
                else -> byteArrayOf(AUTH_FAILED.toByte())
            }
        }
        else -> byteArrayOf(AUTH_INVALID_SEQ.toByte())
    }

    /** The 23-byte bcrypt hash of the PIN under the challenge's cost and salt. */
    private fun expectedDigest(salt: ByteArray): ByteArray =
        BCrypt.with(BCrypt.Version.VERSION_2A).hashRaw(bcryptCost, salt, pin.toByteArray()).rawHash

    private fun handle(commandId: Int, data: ByteArray): Pair<Int, ByteArray> {
        if (!isAuthorized) return RESULT_ERROR to ByteArray(0)
        return when (commandId) {
            DEVICE_STATUS -> RESULT_OK to byteArrayOf(statusByte().toByte())
            NETWORK_TYPE -> RESULT_OK to byteArrayOf(if (ssid.isNotEmpty()) 1 else 0)
            NETWORK_ADDRESS -> when (data.size) {
                0 -> RESULT_OK to addressBytes()
                13 -> { setAddress(data); RESULT_OK to addressBytes() }
                else -> RESULT_INVALID_DATA to ByteArray(0)
            }
            WIFI -> if (data.isEmpty()) RESULT_OK to wifiBytes() else setWifi(data)
            SCAN_ACCESS_POINT -> RESULT_OK to ByteArrayOutputStream().apply {
                write(accessPoints.size)
                accessPoints.forEach { val bytes = it.toByteArray(Charsets.UTF_8); write(bytes.size); write(bytes) }
            }.toByteArray()
            CLEAR_ACCESS_POINT -> { ssid = ""; password = ""; RESULT_OK to ByteArray(0) }
            else -> RESULT_NOT_SUPPORTED to ByteArray(0)
        }
    }

    // b7 network type (Wi-Fi), b6 connected, b5 gateway, b4 internet, b3 Wi-Fi active, b0 set up.
    private fun statusByte(): Int {
        val wifi = ssid.isNotEmpty()
        return (if (wifi) 0x80 else 0) or 0x40 or 0x20 or (if (wifi) 0x08 else 0) or (if (isSetUp) 0x01 else 0)
    }

    private fun addressBytes(): ByteArray =
        byteArrayOf(((if (dhcp) 0x80 else 0) or 0x40 or (prefixLength and 0x3F)).toByte()) +
            ipv4(ipAddress) + ipv4(gateway) + ipv4(dns)

    private fun setAddress(data: ByteArray) {
        val first = data[0].toInt() and 0xFF
        dhcp = first and 0x80 != 0
        if (dhcp) {
            // The display gets its address from the network: here, this machine.
            prefixLength = 8; ipAddress = LOOPBACK; gateway = LOOPBACK; dns = LOOPBACK
        } else {
            prefixLength = first and 0x3F
            ipAddress = dotted(data, 1); gateway = dotted(data, 5); dns = dotted(data, 9)
        }
    }

    private fun wifiBytes(): ByteArray {
        val ssidBytes = ssid.toByteArray(Charsets.UTF_8)
        return byteArrayOf(((if (password.isNotEmpty()) 0x40 else 0) or ssidBytes.size).toByte()) + ssidBytes
    }

    private fun setWifi(data: ByteArray): Pair<Int, ByteArray> {
        val first = data[0].toInt() and 0xFF
        val ssidLength = first and 0x3F
        val hasPassword = first and 0x40 != 0
        if (ssidLength > 32 || data.size < 1 + ssidLength) return RESULT_INVALID_DATA to ByteArray(0)
        val newSsid = String(data, 1, ssidLength, Charsets.UTF_8)
        var newPassword = ""
        if (hasPassword) {
            val index = 1 + ssidLength
            val passwordLength = if (index < data.size) data[index].toInt() and 0xFF else -1
            if (passwordLength !in 0..64 || data.size < index + 1 + passwordLength) return RESULT_INVALID_DATA to ByteArray(0)
            newPassword = String(data, index + 1, passwordLength, Charsets.UTF_8)
        }
        ssid = newSsid
        password = newPassword
        return RESULT_OK to ByteArray(0)
    }

    /** An authorization reply: header, length, command id, data (no status byte). */
    private fun authorizationFrame(commandId: Int, data: ByteArray): ByteArray {
        val length = 1 + data.size
        return byteArrayOf(((OP_AUTHORIZATION shl 1) or (length shr 8)).toByte(), (length and 0xFF).toByte(), commandId.toByte()) + data
    }

    /**
     * A reply: header, length, status, command id, data. When it does not fit one notification,
     * fragments: the first keeps status and command id and adds the 2-byte data size, the later
     * ones carry a 4-byte offset; header bit 0x10 = more follow, 0x20 = not the first.
     */
    private fun responseFrames(status: Int, commandId: Int, data: ByteArray): List<ByteArray> {
        val maxFrame = mtu - ATT_HEADER_SIZE
        if (4 + data.size <= maxFrame) {
            val length = 2 + data.size
            return listOf(byteArrayOf(header(0, length), (length and 0xFF).toByte(), status.toByte(), commandId.toByte()) + data)
        }
        val frames = mutableListOf<ByteArray>()
        val firstSlice = maxFrame - 6
        val first = byteArrayOf(status.toByte(), commandId.toByte(), (data.size shr 8).toByte(), data.size.toByte()) +
            data.copyOfRange(0, firstSlice)
        frames.add(byteArrayOf(header(0x10, first.size), (first.size and 0xFF).toByte()) + first)
        var offset = firstSlice
        while (offset < data.size) {
            val end = minOf(data.size, offset + maxFrame - 6)
            val body = byteArrayOf((offset shr 24).toByte(), (offset shr 16).toByte(), (offset shr 8).toByte(), offset.toByte()) +
                data.copyOfRange(offset, end)
            val bits = if (end < data.size) 0x30 else 0x20
            frames.add(byteArrayOf(header(bits, body.size), (body.size and 0xFF).toByte()) + body)
            offset = end
        }
        return frames
    }

    private fun header(fragmentBits: Int, length: Int): Byte =
        (fragmentBits or (OP_REQUEST_RESPONSE shl 1) or ((length shr 8) and 0x01)).toByte()

    private fun ipv4(address: String): ByteArray = address.split(".").map { it.toInt().toByte() }.toByteArray()

    private fun dotted(data: ByteArray, from: Int): String =
        (from until from + 4).joinToString(".") { (data[it].toInt() and 0xFF).toString() }

    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("53564344-6576-6963-6553-657474696E67")
        val COMMAND_UUID: UUID = UUID.fromString("434D4444-6576-6963-6553-657474696E67")
        private val CCC_DESCRIPTOR_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val MANUFACTURER_ID = 0x0075
        private const val SERVICE_ID: Byte = 0x22
        private const val LOOPBACK = "127.0.0.1"
        private const val DEFAULT_MTU = 23
        private const val ATT_HEADER_SIZE = 3
        private const val RADIO_DELAY_MS = 100L

        private const val OP_REQUEST_RESPONSE = 1
        private const val OP_REQUEST_WITHOUT_RESPONSE = 4
        private const val OP_AUTHORIZATION = 7

        private const val START_AUTHORIZE = 0x01
        private const val ANSWER_AUTHORIZE = 0x04
        private const val DEVICE_STATUS = 0x10
        private const val NETWORK_TYPE = 0x11
        private const val NETWORK_ADDRESS = 0x12
        private const val WIFI = 0x14
        private const val SCAN_ACCESS_POINT = 0x15
        private const val CLEAR_ACCESS_POINT = 0x16

        private const val RESULT_OK = 0x00
        private const val RESULT_ERROR = 0x21
        private const val RESULT_NOT_SUPPORTED = 0x25
        private const val RESULT_INVALID_DATA = 0x26

        private const val AUTH_OK = 0x00
        private const val AUTH_ALREADY = 0x01
        private const val AUTH_INVALID_SEQ = 0x81
        private const val AUTH_FAILED = 0x82
    }
}

/** Robolectric's shadows, reached by reflection because the main build does not see Robolectric. */
internal object RobolectricShadows {
    private val extract by lazy {
        Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java)
    }

    fun of(instance: Any): Any = extract.invoke(null, instance)!!

    fun call(shadow: Any, name: String, vararg args: Any?): Any? {
        val method = shadow.javaClass.methods.first { it.name == name && it.parameterCount == args.size }
        return method.invoke(shadow, *args)
    }

    /** A ShadowBluetoothDevice.BluetoothGattConnectionInterceptor that hands each new connection to [onConnection]. */
    fun gattInterceptor(shadowDevice: Any, onConnection: (BluetoothGatt) -> Unit): Any {
        val type = shadowDevice.javaClass.methods.first { it.name == "setGattConnectionInterceptor" }.parameterTypes[0]
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "onNewGattConnection" -> onConnection(args[0] as BluetoothGatt)
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "StandInBleDisplay.gattInterceptor"
                else -> null
            }
        }
    }
}
