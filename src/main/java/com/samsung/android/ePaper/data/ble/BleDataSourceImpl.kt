/*
 * Keeps one Android GATT connection to a display and turns its command traffic into
 * request-and-reply calls. Shared state links the methods. bluetoothGatt gates every write, and
 * isConnectedFlow is forced false whenever that handle is cleared. isAuthorizing switches how
 * incoming frames are parsed, and responseBuffer gathers a fragmented reply across notifications.
 * Calls follow the link's order: connect, enable notifications, run the PIN exchange, then send
 * commands. disconnect closes the handle and drops the bond receiver.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import at.favre.lib.crypto.bcrypt.BCrypt
import com.samsung.android.ePaper.ui.feature.oobe.ble.EPDBluetoothDevice
import com.samsung.android.ePaper.util.extension.bytesToHex
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import result.ResultError.BluetoothError
import result.UiState

/**
 * The default BLE path: Android's GATT API with [BleGattCallback]. A connection bonds first, waits
 * for the bond after service discovery, then reports CONNECTED on [connectionStateFlow]; replies
 * arrive as notifications and reach [sendDataBLE] through [responseFlow].
 */
@Suppress("MissingPermission")
class BleDataSourceImpl(
    private val context: Context,
) : BleManager {

    val tag = "BleDataSourceImpl"

    /**
     * The SupervisorJob keeps one failing coroutine, such as the OOBE status one, from cancelling
     * the scope or its other children.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * This flow has no replay or buffer, so a reply emitted while nothing collects is lost.
     */
    val responseFlow = MutableSharedFlow<BLEResponse>()

    /**
     * connectBluetooth returns only the first state emitted after it subscribes; earlier states
     * are gone.
     */
    val connectionStateFlow = MutableSharedFlow<ConnectionState>()

    /** Emits true each time a scan finds the display it looked for. */
    val foundDevices = MutableSharedFlow<Boolean>()

    /**
     * Clearing the handle also clears the connected flag. Setting a new handle does not raise it;
     * only a CONNECTED result or enableNotifications does.
     */
    var bluetoothGatt: BluetoothGatt? = null
        set(value) {
            field = value
            if (value == null) isConnectedFlow.value = false
        }

    /**
     * disconnect cancels whatever job is stored here and in scanJob.
     */
    var authJob: Job? = null

    var scanJob: Job? = null

    /** Retries after GATT failures (see [BleGattCallback.retryConnection]). */
    var pairingState = 0

    /** Retries left after errors 62/133; reset to 10 when they run out. */
    var bondState = 10

    /**
     * connectBluetooth records the address before connecting, and only this class can write it.
     */
    var macAddress: String = ""
        private set

    /**
     * The value starts at 23, the smallest ATT MTU. sendDataBLE gives mtu to BleChunkSender, so
     * frames stay sized for 23 until setMtu records a larger value.
     */
    private var currentMtu = DEFAULT_MTU
    val mtu: Int get() = currentMtu

    private var sendJob: Job? = null
    private val isConnectedFlow = MutableStateFlow(false)
    /**
     * This is true only while pairDevice runs. convertDataToBleResponse reads it to choose the
     * authorization frame layout.
     */
    private var isAuthorizing = false
    /**
     * Holds the fragmented reply being assembled; each first fragment replaces it.
     */
    private var responseBuffer = BLEResponse()
    /**
     * Prevents registering the receiver twice, and unregistering it when it is not registered.
     */
    private var bondReceiverRegistered = false

    /**
     * The system service is looked up on every access. The result is null when there is no
     * Bluetooth manager or adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    val bleScanner: BluetoothLeScanner
        get() = bluetoothAdapter!!.bluetoothLeScanner

    /** The settings characteristic of the connected display, once its services are discovered. */
    val characteristic: BluetoothGattCharacteristic?
        get() = bluetoothGatt?.getService(BleUuids.getServiceUuid())?.getCharacteristic(BleUuids.getCommandUuid())

    private val gattCallback = BleGattCallback(this)

    private val bondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver only logs; a broadcast without the extra is logged as
            // BluetoothDevice.ERROR.
            val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
            AppLogger.logger.tagged(tag).info("bond state changed: $state")
        }
    }

    fun setMtu(mtu: Int) {
        currentMtu = mtu
    }

    fun setSendJob(job: Job) {
        sendJob = job
    }

    /**
     * Returns false both when there is no adapter and when Bluetooth is off.
     */
    override fun isEnabled(): Boolean = bluetoothAdapter?.isEnabled == true

    override fun startScan(scanCallback: ScanCallback) {
        bleScanner.startScan(scanFilters(), scanSettings(), scanCallback)
    }

    override fun stopScan(scanCallback: ScanCallback) {
        // With no adapter or scanner, nothing happens.
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    override fun isConnected(): Boolean = isConnectedFlow.value

    override fun observeConnectionState(): StateFlow<Boolean> = isConnectedFlow

    /**
     * Only bonded devices are searched, so an address that was scanned but never bonded gives
     * null.
     */
    override fun getDevice(macAddress: String): BluetoothDevice? = getBondedDeviceByMacAddress(macAddress)

    fun getBondedDeviceByMacAddress(macAddress: String): BluetoothDevice? =
        bluetoothAdapter?.bondedDevices?.firstOrNull { it.address == macAddress }

    override suspend fun connectBluetooth(macAddress: String): ConnectionState {
        this.macAddress = macAddress
        // Resets the retry count for this new attempt.
        pairingState = 0
        val device = bluetoothAdapter?.getRemoteDevice(macAddress) ?: return ConnectionState.ERROR
        return coroutineScope {
            // UNDISPATCHED starts collecting before connect runs, so the first state cannot be
            // emitted unseen.
            val state = async(start = CoroutineStart.UNDISPATCHED) {
                // The first state that arrives is returned, even a failure; after 30 seconds with
                // none, the result is ERROR.
                withTimeoutOrNull(CONNECT_TIMEOUT_MS.milliseconds) { connectionStateFlow.first() } ?: ConnectionState.ERROR
            }
            connect(device)
            // Only CONNECTED raises the flag; any other result leaves it unchanged.
            state.await().also { if (it == ConnectionState.CONNECTED) isConnectedFlow.value = true }
        }
    }

    /** Connects again to [address] after an error (the callbacks' retries). */
    fun reconnect(address: String) {
        // Without an adapter this returns without connecting or reporting anything.
        val device = bluetoothAdapter?.getRemoteDevice(address) ?: return
        connect(device)
    }

    /** Scans for [address] again and, once found, connects to it (retry after a GATT failure). */
    suspend fun findDeviceByMacAddress(address: String): EPDBluetoothDevice? {
        // This scans for the address for up to 10 seconds and starts the OOBE status coroutine.
        // null means the device was not found and no connection is attempted.
        val found = unpairDevice(address) ?: return null
        reconnect(found.macAddress)
        return found
    }

    private fun connect(device: BluetoothDevice) {
        // The receiver is registered before bonding starts so it sees the first bond change.
        registerBondReceiver()
        // A bond is requested only for an unbonded device. The GATT connection starts right after,
        // without waiting for the bond.
        if (device.bondState == BluetoothDevice.BOND_NONE) {
            device.createBond()
        }
        // autoConnect false makes a direct attempt, and TRANSPORT_LE keeps it on LE. A null result
        // clears the connected flag through the setter.
        bluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    override suspend fun pairDevice(pin: String): AuthorizationResult {
        return try {
            // This is set before the first send so the challenge reply uses the authorization
            // layout. finally resets it on every exit, including the early returns.
            isAuthorizing = true
            val start = sendDataBLE(StartAuthorizationCommand.Get)
            // A failed start reply, or a reply of another type, counts as INVALID_SEQ.
            val challenge = (start as? UiState.SuccessState)?.data as? StartAuthorizationResponse
                ?: return AuthorizationResult.INVALID_SEQ
            // A non-success code in the challenge ends the exchange, and that code is mapped to
            // the result.
            if (challenge.authResult != AuthorizationResult.SUCCESS.code) {
                return authorizationResultOf(challenge.authResult)
            }
            // The display checks the raw 23-byte bcrypt hash of the PIN under its cost and salt.
            val digest = BCrypt.with(bcryptVersion(challenge.version))
                .hashRaw(challenge.count, challenge.salt.toByteArray(), pin.toByteArray())
                .rawHash
            // toByteArray above encodes the salt and PIN as UTF-8. The answer's reply must parse
            // to an Int result code; anything else counts as INVALID_SEQ.
            val answer = sendDataBLE(AnswerAuthorizationCommand.Set(digest))
            authorizationResultOf(((answer as? UiState.SuccessState)?.data as? Int) ?: AuthorizationResult.INVALID_SEQ.code)
        } catch (e: Exception) {
            AppLogger.logger.tagged(tag).error("pairDevice ex: ${e.message}")
            // Any exception thrown during the exchange becomes NO_RESPONSE.
            AuthorizationResult.NO_RESPONSE
        } finally {
            isAuthorizing = false
        }
    }

    override suspend fun unpairDevice(macAddress: String?): EPDBluetoothDevice? {
        // A null address returns null without scanning.
        val address = macAddress ?: return null
        // After 10 seconds the coroutine is cancelled, ScanCancelHandler runs, and the result is
        // null.
        return withTimeoutOrNull(SCAN_TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                val callback = ScanResultCallback(address, this@BleDataSourceImpl, continuation)
                continuation.invokeOnCancellation(ScanCancelHandler(this@BleDataSourceImpl, callback))
                bleScanner.startScan(scanFilters(), scanSettings(), callback)
            }
        }?.also { scope.launch { oobeStatusCoroutine(this@BleDataSourceImpl) } }
    }

    override suspend fun connectDevice(device: BluetoothDevice): Boolean {
        return try {
            // Calls the hidden removeBond through reflection. A missing method or any other
            // failure returns false.
            device.javaClass.getMethod("removeBond").invoke(device) as Boolean
        } catch (e: Exception) {
            AppLogger.logger.tagged(tag).error("removeBond ex: ${e.message}")
            false
        }
    }

    override suspend fun sendDataBLE(command: Command, timeoutMs: Int): UiState<Any> {
        // Without a handle or a discovered characteristic nothing is written, and both cases give
        // code 1004.
        val gatt = bluetoothGatt ?: return UiState.ErrorState(BluetoothError(1004))
        val target = characteristic ?: return UiState.ErrorState(BluetoothError(1004))
        return coroutineScope {
            // Listening starts before the first frame goes out, so no reply can be missed.
            val reply = async(start = CoroutineStart.UNDISPATCHED) {
                withTimeoutOrNull(timeoutMs.milliseconds) { responseFlow.first() }
            }
            // BleChunkSender gets the header fields, the encoded body, the command id and the mtu,
            // and calls write for each frame it produces.
            BleChunkSender.send(
                command.version, command.fragment.value, command.flag.value, command.opCode.value,
                command.encode(), command.commandId, mtu,
            ) { frame -> write(gatt, target, frame) }
            // With no reply within timeoutMs, the result is error 1003. Otherwise the first reply
            // emitted is taken as this command's reply.
            val response = reply.await() ?: return@coroutineScope UiState.ErrorState(BluetoothError(1003))
            AppLogger.logger.tagged(tag).debug("sendDataBLE $command response $response")
            // Only a SUCCESS status is parsed. Other statuses also give 1003, the same code as a
            // timeout.
            if (response.status == CommandResultCode.SUCCESS.code) {
                UiState.SuccessState(command.parse(response.dataByteArray))
            } else {
                UiState.ErrorState(BluetoothError(1003))
            }
        }
    }

    private fun write(gatt: BluetoothGatt, target: BluetoothGattCharacteristic, frame: ByteArray) {
        AppLogger.logger.tagged(tag).debug("write ${frame.bytesToHex()}")
        // From Android 13 the value is passed in the call. Older versions set it on the
        // characteristic and use the deprecated overload. WRITE_TYPE_DEFAULT asks for a write with
        // response.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(target, frame, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
        } else {
            @Suppress("DEPRECATION")
            target.value = frame
            @Suppress("DEPRECATION")
            gatt.writeCharacteristic(target)
        }
    }

    /** Turns notifications on for the settings characteristic; the display's replies come that way. */
    fun enableNotifications() {
        val gatt = bluetoothGatt ?: return
        val target = characteristic ?: return
        // If the local subscription fails, no descriptor is written and the flag stays as it was.
        if (!gatt.setCharacteristicNotification(target, true)) {
            AppLogger.logger.tagged(tag).warn("enableNotifications failed")
            return
        }
        // The flag goes up here, before the descriptor write is sent or acknowledged.
        isConnectedFlow.value = true
        // If the descriptor is missing, notifications stay enabled only on the phone side.
        val descriptor = target.getDescriptor(CCC_DESCRIPTOR_UUID) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(descriptor)
        }
    }

    /** Clears Android's cached services of [gatt] (hidden BluetoothGatt.refresh()). */
    fun refreshDeviceCache(gatt: BluetoothGatt): Boolean {
        return try {
            // Same reflection pattern as removeBond: any failure returns false.
            gatt.javaClass.getMethod("refresh").invoke(gatt) as Boolean
        } catch (e: Exception) {
            AppLogger.logger.tagged(tag).warn("refreshDeviceCache ex: ${e.message}")
            false
        }
    }

    /**
     * Turns one notification into a reply. Plain frames: length in bytes 0-1, status in byte 2,
     * command id in byte 3, data after. While authorizing: command id in byte 2 and data up to the
     * length. Fragments (header bits 0x10/0x20) are gathered until the last one.
     */
    fun convertDataToBleResponse(value: ByteArray, onSendLastData: (BLEResponse) -> Unit) {
        // With fewer than two bytes there is no length, so the frame is dropped.
        if (value.size < 2) return
        val header = value[0].toInt()
        val moreFollows = header and 0x10 != 0
        val notFirst = header and 0x20 != 0
        // The length has nine bits, and header bit 0 is the high bit. For example, header 0x01
        // with byte 1 at 0x05 gives 256 + 5 = 261.
        val length = ((header and 0x01) shl 8) or (value[1].toInt() and 0xFF)
        when {
            // This case is checked before the plain case, so while authorizing, unfragmented
            // frames use this layout and their status is always recorded as SUCCESS.
            !moreFollows && !notFirst && isAuthorizing -> {
                // The length counts the command-id byte plus the data. Length 5 means byte 2 is
                // the id and bytes 3 to 6 are the data. A length of 0, or a frame shorter than 2 +
                // length, is dropped.
                if (value.size < 3 || length < 1 || 2 + length > value.size) return
                onSendLastData(BLEResponse(value[2].toInt(), CommandResultCode.SUCCESS.code, value.copyOfRange(3, 2 + length)))
            }
            !moreFollows && !notFirst -> {
                if (value.size < 4) return
                // The status is the low six bits of byte 2. The data runs to the end of the frame,
                // and the length field is not used.
                onSendLastData(BLEResponse(value[3].toInt(), value[2].toInt() and 0x3F, value.copyOfRange(4, value.size)))
            }
            // Fragments need at least a 6-byte header; shorter ones are dropped without touching
            // the buffer.
            value.size < 6 -> return
            moreFollows && !notFirst -> {
                if (value.size < 8) return
                // A first fragment starts a new buffer and discards any unfinished one. The
                // command id comes from byte 7 and the data from byte 6 on.
                responseBuffer = BLEResponse(value[7].toInt() and 0xFF, value[2].toInt() and 0x3F, value.copyOfRange(6, value.size))
            }
            // Each middle fragment appends its bytes from byte 6 on.
            moreFollows -> responseBuffer = responseBuffer.copy(dataByteArray = responseBuffer.dataByteArray + value.copyOfRange(6, value.size))
            else -> onSendLastData(responseBuffer.copy(dataByteArray = responseBuffer.dataByteArray + value.copyOfRange(6, value.size)))
        }
    }

    override fun disconnect() {
        // The stored jobs are cancelled before the handle is closed.
        authJob?.cancel()
        scanJob?.cancel()
        bluetoothGatt?.let {
            it.disconnect()
            it.close()
        }
        // Nulling the handle also clears isConnectedFlow through the setter.
        bluetoothGatt = null
        unregisterReceiver()
    }

    private fun registerBondReceiver() {
        // connect calls this on every attempt; the flag keeps it to one registration.
        if (bondReceiverRegistered) return
        val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // ContextCompat passes the export flag on the Android versions that require it.
        ContextCompat.registerReceiver(context, bondReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        bondReceiverRegistered = true
    }

    fun unregisterReceiver() {
        if (!bondReceiverRegistered) return
        // The flag is cleared first, and runCatching swallows any error from unregistering.
        bondReceiverRegistered = false
        runCatching { context.unregisterReceiver(bondReceiver) }
    }

    private fun scanFilters(): List<ScanFilter> =
        listOf(ScanFilter.Builder().setManufacturerData(MANUFACTURER_ID, byteArrayOf()).build())

    private fun scanSettings(): ScanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()

    private fun authorizationResultOf(code: Int): AuthorizationResult =
        AuthorizationResult.entries.firstOrNull { it.code == code } ?: AuthorizationResult.NO_RESPONSE

    // The display's protocol version picks the bcrypt variant, as on the Blessed path.
    private fun bcryptVersion(version: Int): BCrypt.Version = when (version) {
        // Version 0, or any version above 3, falls through to 2a.
        1 -> BCrypt.Version.VERSION_2X
        2 -> BCrypt.Version.VERSION_2Y
        3 -> BCrypt.Version.VERSION_2B
        else -> BCrypt.Version.VERSION_2A
    }

    private companion object {
        const val DEFAULT_MTU = 23
        const val MANUFACTURER_ID = 0x75
        const val CONNECT_TIMEOUT_MS = 30_000
        /**
         * SCAN_TIMEOUT_MS is a Long because it goes straight into withTimeoutOrNull.
         * CONNECT_TIMEOUT_MS is an Int and is converted with milliseconds.
         */
        const val SCAN_TIMEOUT_MS = 10_000L
        /**
         * This is the standard Client Characteristic Configuration descriptor; writing to it turns
         * notifications on at the display.
         */
        val CCC_DESCRIPTOR_UUID: java.util.UUID = java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
