/*
 * Talks to a BLE peripheral through the Blessed central manager. It scans by manufacturer id,
 * connects, runs a PIN-based bcrypt authorization, and sends commands whose replies arrive as
 * notifications on one command characteristic. connect() starts the link and then waits on
 * connectionStateFlow. The peripheral callbacks feed that flow once services are discovered,
 * bonding succeeds where needed, and a start-authorization exchange completes. sendData() writes a
 * command in chunks and suspends on responseFlow; each notification goes through handleResponse,
 * which parses a single packet or assembles fragments in responseBuffer, then emits the finished
 * BLEResponse there. isAuthorizing, set while authorization commands are sent, switches the parser
 * to the authorization packet layout, and these plain vars are shared between main-looper
 * callbacks and IO coroutines.
 */
package com.samsung.android.ePaper.data.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import at.favre.lib.crypto.bcrypt.BCrypt
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.welie.blessed.BluetoothCentralManager
import com.welie.blessed.BluetoothCentralManagerCallback
import com.welie.blessed.BluetoothPeripheral
import com.welie.blessed.BluetoothPeripheralCallback
import com.welie.blessed.BondState
import com.welie.blessed.ConnectionPriority
import com.welie.blessed.GattStatus
import com.welie.blessed.HciStatus
import com.welie.blessed.WriteType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import result.ResultError.BluetoothError
import result.StateWrapper
import result.StateWrapper.ErrorState
import result.StateWrapper.SuccessState

/**
 * Bluetooth permission checks are suppressed for the whole class, so callers must already hold the
 * needed permissions before scanning or connecting.
 */
@Suppress("MissingPermission")
class BLEBlessedDataSourceImp(
    private val context: Context,
) : BleDataSourceContract {

    /**
     * Handed to the central manager so its callbacks are delivered on the main looper.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and disconnect() cancels
     * only the children, so the scope stays usable.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * No replay and no buffer: a state emitted while connect() is not collecting is dropped, and
     * emit suspends until current collectors take it.
     */
    override val connectionStateFlow = MutableSharedFlow<ConnectionState>()

    private val bluetoothCentralManagerCallback = object : BluetoothCentralManagerCallback() {

        override fun onConnectedPeripheral(peripheral: BluetoothPeripheral) {
            AppLogger.logger.info("connected to '" + peripheral.name + "'")
            connectedPeripheral = peripheral
            // Only the boolean flow changes here; CONNECTED is emitted later, after authorization,
            // so connect() keeps waiting.
            isConnectedFlow.value = true
        }

        override fun onConnectionFailed(peripheral: BluetoothPeripheral, status: HciStatus) {
            AppLogger.logger.error("failed to connect to '" + peripheral.name + "'")
            // A failed attempt ends connect()'s wait with DISCONNECTED; isConnectedFlow is left as
            // it was.
            scope.launch {
                connectionStateFlow.emit(ConnectionState.DISCONNECTED)
            }
        }

        override fun onDisconnectedPeripheral(peripheral: BluetoothPeripheral, status: HciStatus) {
            AppLogger.logger.info("disconnected '" + peripheral.name + "'")
            isConnectedFlow.value = false
            scope.launch {
                // connect() arms this when the device is already bonded and the caller passes
                // isBonded. The first disconnect then calls createBond instead of reporting
                // DISCONNECTED. Clearing the flag makes the next disconnect report normally.
                if (isBondPending) {
                    isBondPending = false
                    peripheral.createBond()
                } else {
                    connectionStateFlow.emit(ConnectionState.DISCONNECTED)
                }
            }
        }

        override fun onDiscoveredPeripheral(peripheral: BluetoothPeripheral, scanresult: ScanResult) {
            // Does nothing unless startScan() stored a callback; stopScan() clears it.
            scanCallback?.onDeviceFound(peripheral, scanresult)
        }
    }

    /**
     * Declared after its callback object because property initialisers run top to bottom and the
     * callback must already exist here.
     */
    private val centralManager = BluetoothCentralManager(context, bluetoothCentralManagerCallback, mainHandler)

    private val bluetoothPeripheralCallback = object : BluetoothPeripheralCallback() {
        // The bond-lost, bonding-failed and bonding-started events only log and defer to the base
        // class.
        override fun onBondLost(peripheral: BluetoothPeripheral) {
            AppLogger.logger.info("onBondLost")
            super.onBondLost(peripheral)
        }

        override fun onBondingFailed(peripheral: BluetoothPeripheral) {
            AppLogger.logger.info("onBondingFailed")
            super.onBondingFailed(peripheral)
        }

        override fun onBondingStarted(peripheral: BluetoothPeripheral) {
            AppLogger.logger.info("onBondingStarted start")
            super.onBondingStarted(peripheral)
        }

        override fun onBondingSucceeded(peripheral: BluetoothPeripheral) {
            super.onBondingSucceeded(peripheral)
            AppLogger.logger.info("onBondingSucceeded")
            // Bonding finished, so the start-authorization exchange is repeated and its result
            // decides whether connect() receives CONNECTED or DISCONNECTED.
            scope.launch {
                isAuthorizing = true

                val res = sendData<StartAuthorizationCommand, StartAuthorizationResponse>(
                    command = StartAuthorizationCommand.Get,
                )

                if (res is SuccessState) {
                    connectionStateFlow.emit(ConnectionState.CONNECTED)
                } else {
                    connectionStateFlow.emit(ConnectionState.DISCONNECTED)
                }

                isAuthorizing = false
            }
        }

        override fun onCharacteristicUpdate(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            AppLogger.logger.info("onCharacteristicUpdate: " + characteristic.uuid)

            super.onCharacteristicUpdate(peripheral, value, characteristic, status)

            val uuid = characteristic.uuid
            val data = bytesToHex(value)
            AppLogger.logger.info("onCharacteristicUpdate " + uuid + " value " + data)

            // The lambda runs only once a complete response exists, so first and middle fragments
            // emit nothing.
            handleResponse(value) {
                AppLogger.logger.info("convertDataToBLEResponse done")
                // emit suspends, so it runs in the IO scope rather than on the callback thread;
                // with no sendData() waiting, the response is dropped.
                scope.launch {
                    AppLogger.logger.info("convertDataToBLEResponse send ble response $it")
                    responseFlow.emit(it)
                }
            }
        }

        override fun onCharacteristicWrite(
            peripheral: BluetoothPeripheral,
            value: ByteArray,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            AppLogger.logger.info("onCharacteristicWrite status: " + status)
            AppLogger.logger.info("onCharacteristicWrite value: " + bytesToHex(value))
            super.onCharacteristicWrite(peripheral, value, characteristic, status)
        }

        // Only logs the outcome of the setNotify request made in enableNotification.
        override fun onNotificationStateUpdate(
            peripheral: BluetoothPeripheral,
            characteristic: BluetoothGattCharacteristic,
            status: GattStatus
        ) {
            if (status == GattStatus.SUCCESS) {
                AppLogger.logger.info(
                    "SUCCESS: Notify set to '${peripheral.isNotifying(characteristic)}' for ${characteristic.uuid}"
                )
            } else {
                AppLogger.logger.error(
                    "ERROR: Changing notification state failed for ${characteristic.uuid} ($status)"
                )
            }
        }

        override fun onServicesDiscovered(peripheral: BluetoothPeripheral) {
            peripheral.requestConnectionPriority(ConnectionPriority.HIGH)

            AppLogger.logger.info("onServicesDiscovered success")

            peripheral.logServices()

            val serviceUuid = BleUuids.getServiceUuid()
            val commandUuid = BleUuids.getCommandUuid()

            // If the command characteristic is missing, nothing below runs and no state is
            // emitted, so connect() returns ERROR after its 30-second wait.
            val cmd: BluetoothGattCharacteristic? = peripheral.getCharacteristic(serviceUuid, commandUuid)

            cmd?.let {
                // Notifications must be on before the first command, since sendData() only
                // receives replies through them.
                enableNotification(peripheral, cmd)

                AppLogger.logger.debug("onServicesDiscovered bondState: " + peripheral.bondState)

                scope.launch {
                    isAuthorizing = true

                    try {
                        // For an unbonded device the result is ignored and no state is emitted.
                        // CONNECTED or DISCONNECTED comes later from onBondingSucceeded or
                        // onDisconnectedPeripheral.
                        if (peripheral.bondState !== BondState.BONDED) {
                            sendData<StartAuthorizationCommand, StartAuthorizationResponse>(
                                command = StartAuthorizationCommand.Get,
                            )
                        } else {
                            val res = sendData<StartAuthorizationCommand, StartAuthorizationResponse>(
                                command = StartAuthorizationCommand.Get,
                            )

                            if (res is SuccessState) {
                                connectionStateFlow.emit(ConnectionState.CONNECTED)
                            } else {
                                connectionStateFlow.emit(ConnectionState.DISCONNECTED)
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.logger.error("onServicesDiscovered start authorization ex: " + e.message)
                        // An exception on an unbonded device emits nothing, leaving connect() to
                        // wait for bonding or its timeout.
                        if (peripheral.bondState === BondState.BONDED) {
                            connectionStateFlow.emit(ConnectionState.DISCONNECTED)
                        }
                    } finally {
                        // Cleared even when sendData throws, so the parser returns to the normal
                        // layout.
                        isAuthorizing = false
                    }
                }
            }
        }

    }

    /**
     * Entry point for every notification. Empty packets are dropped, and packets with neither bit
     * 2 nor bit 3 of byte 0 set are parsed alone. Everything else goes to fragment assembly.
     * Example: a first byte of 0x20 has bit 2 set, so it is a fragment.
     */
    fun handleResponse(response: ByteArray, onSendLastData: (BLEResponse) -> Unit) {
        if (response.isEmpty()) {
            AppLogger.logger.error("convertDataToBLEResponse empty response")
            return
        }

        val isFragment = isFragmentResponse(response)
        AppLogger.logger.info("convertDataToBLEResponse isFragmentResponse $isFragment")

        if (!isFragment) {
            // Single-packet layout: length in bytes 0-1, status in byte 2, command id in byte 3,
            // payload from byte 4.
            convertDataToBLEResponse(response, 2, 3, 4, 0, 1, onSendLastData)
        } else {
            handleFragment(response, 0, 2, onSendLastData)
        }
    }

    private fun handleFragment(
        response: ByteArray,
        headerFirstIndex: Int,
        statusIndex: Int,
        onSendLastData: (BLEResponse) -> Unit
    ) {
        // Fragments need at least 6 bytes, because their payload starts at offset 6.
        if (response.size <= headerFirstIndex || response.size < 6) {
            AppLogger.logger.error("convertDataToBLEResponse fragment too short: " + response.size)
            return
        }

        val isEndFragment = getBit(response[headerFirstIndex], 3)
        AppLogger.logger.info("convertDataToBLEResponse isEndFragment ${!isEndFragment}")

        // Bit 3 clear (bit 2 then set) marks the final fragment. Its payload is appended to the
        // buffered one and the combined response is delivered. The buffer itself stays until the
        // next first fragment replaces it.
        if (!isEndFragment) {
            val combined =
                responseBuffer.dataByteArray + response.copyOfRange(6, response.size)
            AppLogger.logger.info("convertDataToBLEResponse dataByteArray " + bytesToHex(combined))

            onSendLastData(responseBuffer.copy(dataByteArray = combined))
        } else {
            // Bit 3 set means a first or middle fragment, which is stored and not delivered.
            processNonEndingFragment(response, headerFirstIndex, statusIndex, 7)
        }
    }

    // Bit index counts from the most significant bit (0) to the least significant bit (7)
    private fun getBit(byte: Byte, index: Int): Boolean {
        require(index in 0..7) { "Index must be between 0 and 7" }
        // The sign extension from toInt() does not matter, since the shift reads back one of the
        // original eight bits. Example: 0x20 with index 2 shifts by 5 and yields 1, true.
        return byte.toInt() shr (7 - index) and 1 == 1
    }

    private fun isFragmentResponse(data: ByteArray): Boolean {
        val isStartFragment = getBit(data[0], 2)
        val isEndFragment = getBit(data[0], 3)

        return isStartFragment || isEndFragment
    }

    private fun isAuthorizationCommand(commandId: Int): Boolean {
        AppLogger.logger.debug("isAuthorizationResponse commandId: $commandId")

        // Only these four authorization command ids count.
        return commandId == CommandType.START_AUTHORIZE_COMMAND.commandId ||
                commandId == CommandType.ANSWER_AUTHORIZE_COMMAND.commandId ||
                commandId == CommandType.QUERY_AUTHORIZE_COMMAND.commandId ||
                commandId == CommandType.CONFIRM_AUTHORIZE_COMMAND.commandId
    }

    private fun readDataLength(bytes: ByteArray): Int {
        require(bytes.size >= 2) { "Array must contain at least 2 bytes." }
        // Infix calls bind left to right, giving ((b0 and 1) shl 8) or (b1 and 0xFF), a 9-bit
        // length that uses only the lowest bit of the first byte. Example: [0x03, 0x2C] gives 256
        // + 44 = 300.
        return bytes[0].toInt() and 0x0001 shl 8 or (bytes[1].toInt() and 0xFF)
    }

    private fun convertDataToBLEResponse(
        data: ByteArray,
        statusIndex: Int,
        commandIdIndex: Int,
        dataStartIndex: Int,
        dataLengthIndex1: Int,
        dataLengthIndex2: Int,
        onSendLastData: (BLEResponse) -> Unit
    ) {
        AppLogger.logger.info("convertDataToBLEResponse isAuthorizing $isAuthorizing")

        // While authorizing, the packet is read as length in bytes 0-1, command id in byte 2 and
        // payload from byte 3; the status and command index parameters go unused.
        if (isAuthorizing) {

            // With the indexes handleResponse passes, at least 3 bytes are required.
            if (data.size <= maxOf(2, dataLengthIndex1, dataLengthIndex2)) {
                AppLogger.logger.error("convertDataToBLEResponse response too short: " + data.size)
                return
            }

            val commandID = data[2]
            AppLogger.logger.info("convertDataToBLEResponse isAuthorizing commandID: $commandID")

            // Any other command arriving during authorization is dropped, so a waiting sendData()
            // times out unless another response follows.
            if (isAuthorizationCommand(commandID.toInt())) {
                val dataLength =
                    readDataLength(byteArrayOf(data[dataLengthIndex1], data[dataLengthIndex2]))
                AppLogger.logger.info("convertDataToBLEResponse isAuthorizing dataLength $dataLength")

                // The length counts from byte 2, so the payload is bytes 3 to 2 + length - 1.
                // Example: length 5 in a 7-byte packet yields bytes 3-6, four bytes.
                if (dataLength < 1 || 2 + dataLength > data.size) {
                    AppLogger.logger.error("convertDataToBLEResponse invalid dataLength $dataLength for size " + data.size)
                    return
                }

                val dataByteArray = data.copyOfRange(3, 2 + dataLength)
                AppLogger.logger.info("convertDataToBLEResponse isAuthorizing dataByteArray ${bytesToHex(dataByteArray)}")

                // The status is fixed to success, so sendData() always parses an authorization
                // reply.
                onSendLastData(
                    BLEResponse(
                        commandID.toInt(),
                        CommandResultCode.SUCCESS.code,
                        dataByteArray
                    )
                )
            }
        } else {
            // With handleResponse's indexes, at least 4 bytes are required.
            if (data.size <= maxOf(statusIndex, commandIdIndex, dataLengthIndex1, dataLengthIndex2) ||
                dataStartIndex > data.size
            ) {
                AppLogger.logger.error("convertDataToBLEResponse response too short: " + data.size)
                return
            }

            // Only the low 6 bits hold the status; sendData() treats 0 as success.
            val status = data[statusIndex].toInt() and 0x3F
            // Byte is signed, so ids of 0x80 and above become negative once converted.
            val commandID = data[commandIdIndex]
            // The declared length is only logged; the payload always runs to the end of the
            // packet.
            val dataLength =
                readDataLength(byteArrayOf(data[dataLengthIndex1], data[dataLengthIndex2]))

            AppLogger.logger.info("convertDataToBLEResponse status $status commandID: $commandID dataLength: $dataLength")
            AppLogger.logger.info("convertDataToBLEResponse response.size " + data.size)

            val dataByteArray = data.copyOfRange(dataStartIndex, data.size)
            AppLogger.logger.info("convertDataToBLEResponse dataByteArray " + bytesToHex(dataByteArray))

            onSendLastData(
                BLEResponse(
                    commandId = commandID.toInt(),
                    status = status,
                    dataByteArray = dataByteArray
                )
            )
        }
    }

    /**
     * Bit 2 of the header selects the case. When clear, it is a first fragment, whose command id,
     * status and payload replace the buffer's. When set, it is a middle fragment, whose payload is
     * appended.
     */
    private fun processNonEndingFragment(
        response: ByteArray,
        headerFirstIndex: Int,
        statusIndex: Int,
        commandIndex: Int
    ) {
        val isFirstFragment = getBit(response[headerFirstIndex], 2)
        AppLogger.logger.info("processNonEndingFragment response[headerFirstIndex]: " + response[headerFirstIndex].toInt() + " isFirstFragment " + !isFirstFragment)
        if (!isFirstFragment) {
            // A first fragment needs at least 8 bytes, because the command id is read from byte 7.
            if (response.size <= maxOf(statusIndex, commandIndex) || response.size < 6) {
                AppLogger.logger.error("processNonEndingFragment response too short: " + response.size)
                return
            }

            val status = response[statusIndex].toInt() and 0x3F
            // Masked here, unlike the single-packet path, so the id stays within 0-255.
            val commandID = response[commandIndex].toInt().and(0xFF)
            AppLogger.logger.info("processNonEndingFragment commandID $commandID")

            val dataByteArray = response.copyOfRange(6, response.size)

            responseBuffer = responseBuffer.copy(
                commandId = commandID,
                status = status,
                dataByteArray = dataByteArray
            )
        } else {
            val combined =
                responseBuffer.dataByteArray + response.copyOfRange(6, response.size)
            responseBuffer = responseBuffer.copy(dataByteArray = combined)
        }
    }

    /**
     * Reflects only the link state from the central manager callbacks, not whether authorization
     * finished.
     */
    override fun isConnected(): Boolean = isConnectedFlow.value

    override fun observeConnectionState(): StateFlow<Boolean> = isConnectedFlow

    override fun isBluetoothAvailable(): Boolean {
        return centralManager.isBluetoothEnabled()
    }

    override fun startScan(scanCallback: BleScanCallback) {
        // When BLE is not ready, nothing is scanned and the callback is not stored.
        if (centralManager.isBleReady()) {
            val filters: MutableList<ScanFilter> = ArrayList()

            // The empty data pattern makes the filter match on manufacturer id 0x75 alone;
            // advertisements without that id are excluded.
            val filter: ScanFilter = ScanFilter.Builder()
                .setManufacturerData(0x75, byteArrayOf())
                .build()
            filters.add(filter)

            // Stored before scanning starts, so the first discovery already reaches it.
            this.scanCallback = scanCallback
            centralManager.scanForPeripheralsUsingFilters(filters)
        }
    }

    override fun stopScan() {
        centralManager.stopScan()
        scanCallback = null
    }

    override fun disconnect() {
        // Callback coroutines still running are cancelled; later callbacks start new ones
        // normally, so the instance can connect again.
        scope.coroutineContext.cancelChildren()
        AppLogger.logger.error("disconnect peripheral: " + (connectedPeripheral != null))

        connectedPeripheral?.let {
            centralManager.cancelConnection(it)
            // Cleared so sendData() fails with BluetoothError(1004) until connect() runs again.
            connectedPeripheral = null
        }
        isConnectedFlow.value = false
    }

    override suspend fun connect(address: String, isBonded: Boolean): ConnectionState {
        // Set before the link exists, which lets sendData() run from the handshake callbacks.
        connectedPeripheral = centralManager.getPeripheral(address)

        connectedPeripheral?.let { peripheral ->
            if (peripheral.bondState == BondState.BONDED && isBonded) {
                isBondPending = true
            }

            centralManager.connectPeripheral(peripheral, bluetoothPeripheralCallback)
        } ?: return ConnectionState.ERROR

        // Only states emitted after collection starts are seen. If none arrives within 30 seconds,
        // ERROR is returned.
        return withTimeoutOrNull(30000.milliseconds) { connectionStateFlow.first() } ?: ConnectionState.ERROR
    }

    /**
     * Start authorization returns a bcrypt version, cost, salt and result code; any code but
     * SUCCESS is returned mapped. Otherwise the PIN is hashed, the decoded 23-byte digest is
     * answered, and the reply code is mapped. Any exception, including those rethrown by
     * sendData(), gives NO_RESPONSE.
     */
    override suspend fun authorize(pin: String): AuthorizationResult {
        try {
            AppLogger.logger.info("authorize")
            isAuthorizing = true

            val res = sendData<StartAuthorizationCommand, StartAuthorizationResponse>(
                command = StartAuthorizationCommand.Get,
            )

            if (res !is SuccessState) {
                isAuthorizing = false
                return AuthorizationResult.INVALID_SEQ
            }

            val response = res.data
            val version = response.version
            val count = response.count
            val salt = response.salt
            val authResult = response.authResult

            AppLogger.logger.info(
                "authorize authResult: " + authResult + " version: " + version + " count: " + count +
                        " salt: " + bytesToHex(salt.toByteArray())
            )

            // Any code other than SUCCESS, ALREADY_AUTHORIZED included, ends the handshake here.
            if (authResult != AuthorizationResult.SUCCESS.code || authResult == AuthorizationResult.ALREADY_AUTHORIZED.code) {
                isAuthorizing = false
                return getAuthorizationResult(authResult)
            }

            val hasher = BCrypt.with(bcryptVersion(version))
            val saltBytes = salt.toByteArray()
            val pinBytes = pin.toByteArray()
            // count serves as the bcrypt cost factor and salt as the raw salt bytes.
            val bcrypt = hasher.hash(count, saltBytes, pinBytes)!!

            // The last 31 characters of the bcrypt string hold the encoded digest
            val bcryptDecode = bcrypt.decodeToString()
            val digestBase64 = bcryptDecode.takeLast(31)
            // 31 characters carry 186 bits, which decode to 23 bytes.
            val digest = decodeBcryptBase64(digestBase64)

            val answerResult = answerAuthorization(digest)
            AppLogger.logger.info("authorize answerResult: $answerResult")
            isAuthorizing = false
            return getAuthorizationResult(answerResult)
        } catch (e: Exception) {
            isAuthorizing = false
            AppLogger.logger.error("authorize ex: " + e.message)
            return AuthorizationResult.NO_RESPONSE
        }
    }

    /**
     * Returns the device's reply code, or INVALID_SEQ's code when the exchange fails.
     */
    private suspend fun answerAuthorization(digest: ByteArray): Int {
        val res = sendData<AnswerAuthorizationCommand.Set, Int>(
            command = AnswerAuthorizationCommand.Set(digest),
        )
        return if (res is SuccessState) res.data else AuthorizationResult.INVALID_SEQ.code
    }

    /**
     * Writes one command and waits for the next response on responseFlow. A missing peripheral
     * gives BluetoothError(1004); a non-zero status gives BluetoothError(1003); exceptions are
     * logged and rethrown.
     */
    override suspend fun <T : Command, TResponse : Any> sendData(
        command: T,
        timeoutMillis: Int,
    ): StateWrapper<TResponse> {
        try {
            AppLogger.logger.error("sendData bluetoothGatt: " + (connectedPeripheral != null))

            val peripheral =
                connectedPeripheral ?: return ErrorState(BluetoothError(1004))

            val serviceUuid = BleUuids.getServiceUuid()
            val commandUuid = BleUuids.getCommandUuid()

            // Looked up only for the log line; the writes address the characteristic by UUID.
            val characteristic: BluetoothGattCharacteristic? = peripheral.getCharacteristic(serviceUuid, commandUuid)

            AppLogger.logger.error("characteristic != null: ${characteristic != null}")

            val opCode = command.opCode

            val commandId = command.commandId

            // Fixed chunk size passed to BleChunkSender; it is not read from the connection.
            val mtu = 23

            val version: Int = command.version

            val fragmentIndex: Int = command.fragment.value

            val rsvBits: Int = command.flag.value

            BleChunkSender.send(version, fragmentIndex, rsvBits, opCode.value, command.encode(), commandId, mtu,
                onSend = { byteArray ->
                    AppLogger.logger.error("byteArray: " + bytesToHex(byteArray))
                    peripheral.writeCharacteristic(serviceUuid, commandUuid, byteArray, WriteType.WITH_RESPONSE)
                })

            // No reply within the timeout gives BluetoothError(1003).
            val responseBLE = withTimeoutOrNull(timeoutMillis.milliseconds) { responseFlow.first() }
                ?: return ErrorState(BluetoothError(1003))

            AppLogger.logger.debug("responseBLE: $responseBLE")

            // Whichever response arrives first is taken, without comparing its command id to the
            // one sent. Status 0 is parsed by the command itself and cast unchecked to TResponse.
            return if (responseBLE.status == 0) {
                SuccessState(
                    command.parse(responseBLE.dataByteArray) as TResponse,
                )
            } else {
                ErrorState(
                    BluetoothError(1003),
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.error("Error sendData: " + e.message)
            // Rethrown, so callers must catch; authorize() and onServicesDiscovered do.
            throw e
        }
    }

    /**
     * Set by connect() and onConnectedPeripheral and cleared only by disconnect(); sendData()
     * checks only that it is non-null.
     */
    private var connectedPeripheral: BluetoothPeripheral? = null

    /**
     * Backs isConnected() and observeConnectionState(); true from onConnectedPeripheral until a
     * disconnect.
     */
    private val isConnectedFlow = MutableStateFlow(false)

    /**
     * Reads the peripheral's private bluetoothGatt field by reflection to call
     * setCharacteristicNotification, then asks Blessed to set notify too. If the field is absent
     * or not a BluetoothGatt, notifications stay off and the failure is only logged.
     */
    private fun enableNotification(peripheral: BluetoothPeripheral, characteristic: BluetoothGattCharacteristic) {
        try {
            val gattField = peripheral.javaClass.getDeclaredField("bluetoothGatt")
            gattField.isAccessible = true
            val gatt = gattField.get(peripheral) as? BluetoothGatt ?: return

            val success = gatt.setCharacteristicNotification(characteristic, true)
            if (!success) {
                AppLogger.logger.info("enableNotification failed for ")
                return
            }
            peripheral.setNotify(characteristic, true)
        } catch (ex: Exception) {
            AppLogger.logger.error("enableNotification ex: " + ex.message)
        }
    }

    /**
     * Codes without a match map to NO_RESPONSE.
     */
    private fun getAuthorizationResult(code: Int): AuthorizationResult {
        return when (code) {
            0 -> AuthorizationResult.SUCCESS
            1 -> AuthorizationResult.ALREADY_AUTHORIZED
            128 -> AuthorizationResult.DENIED
            129 -> AuthorizationResult.INVALID_SEQ
            130 -> AuthorizationResult.AUTH_FAILED
            else -> AuthorizationResult.NO_RESPONSE
        }
    }

    // Decodes base64 written with the bcrypt alphabet ("./A-Za-z0-9"), stopping at '=' padding
    private fun decodeBcryptBase64(input: String): ByteArray {
        val alphabet = "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        // Characters outside the alphabet keep table value 0, the same as '.'.
        val table = IntArray(256)
        for (index in alphabet.indices) {
            table[alphabet[index].code] = index
        }

        var padding = 0
        for (char in input) {
            if (char == '=') {
                padding++
            }
        }

        // Example: 31 characters and no padding give 93 / 4 = 23 bytes, and the 186 input bits
        // fill exactly 23 bytes.
        val output = ByteArray(input.length * 3 / 4 - padding)
        var buffer = 0
        var bits = 0
        var outputIndex = 0
        for (char in input) {
            if (char == '=') {
                break
            }
            // buffer keeps shifting and its high bits overflow, but only the 8 bits just above the
            // remaining count are read, so the output is unaffected.
            buffer = (buffer shl 6) or table[char.code]
            bits += 6
            if (bits >= 8) {
                bits -= 8
                output[outputIndex] = (buffer shr bits).toByte()
                outputIndex++
            }
        }
        return output
    }

    private fun bcryptVersion(version: Int): BCrypt.Version {
        // Any version outside 0-3 falls back to 2A.
        return when (version) {
            0 -> BCrypt.Version.VERSION_2A
            1 -> BCrypt.Version.VERSION_2X
            2 -> BCrypt.Version.VERSION_2Y
            3 -> BCrypt.Version.VERSION_2B
            else -> BCrypt.Version.VERSION_2A
        }
    }

    /**
     * No replay: a response reaches only a sendData() already waiting in first().
     */
    val responseFlow = MutableSharedFlow<BLEResponse>()

    private var scanCallback: BleScanCallback? = null
    /**
     * True while authorization commands are in flight; switches convertDataToBLEResponse to the
     * authorization layout.
     */
    private var isAuthorizing: Boolean = false

    /**
     * Armed by connect() and consumed by the next onDisconnectedPeripheral.
     */
    private var isBondPending: Boolean = false

    /**
     * Holds the first fragment's command id and status plus the payload gathered so far; it is
     * never reset after delivery.
     */
    private var responseBuffer = BLEResponse()
}
