package com.pelbeVan.socket.mdc

import android.util.Log

/**
 * Abstract base class for all MDC commands
 */
abstract class MDCCommand<T>(
    private val commandCode: Int,
    private val targetCode: Int,
    private val dataLength: Int,
    private val subCommandCode: Int?,
    private val extendedLength: Boolean,
    private val twoByteLength: Boolean,
) {


    /**
     * Parses the response data from the device
     * @param rxBuffer The response data
     * @return Parsed response object
     */
    open fun parseResponse(rxBuffer: ByteArray?): MDCRxPacket? {
        // A null buffer is passed on with length 0. The sub-command flag follows subCommand,
        // so a command with a sub-command byte is parsed with the longer header.
        return MDCRxPacket.parse(
            rxBuffer,
            rxBuffer?.size ?: 0,
            isExtendedLength,
            subCommand != null
        )
    }

    /**
     * Parses the raw data according to command-specific rules
     * @param packet The raw byte array to parse
     * @return Parsed data object specific to command type
     */
    abstract fun parseData(packet: ByteArray): T

    /**
     * Creates a transfer packet for this command
     * @return Constructed MDC packet as byte array
     */
    open fun createPacket(): ByteArray {
        // Sends no payload. Subclasses that carry data override this and pass it to
        // createTransferPacket.
        return createTransferPacket()
    }

    /**
     * MDC Command byte (0x00-0xFF)
     */
    abstract val commandId: Int

    /**
     * Device ID
     */
    abstract val targetId: Int

    /**
     * Extended length mode
     */
    abstract val isExtendedLength: Boolean

    /**
     * 2Byte Tx Length Mode
     */
    abstract val isTwoByteLength : Boolean


    /**
     * Sub-command byte (if applicable)
     */
    abstract val subCommand: Int?

    /**
     * 7 in extended length mode, else 6, plus one when a sub-command is set
     */
    val packetTotalSize: Int
        get() {
            val size = if (isExtendedLength) 7 else 6
            // For example, an extended-length command with a sub-command gives 7 + 1 = 8, and a
            // plain one gives 6.
            return if (subCommand != null) size + 1 else size
        }

    /**
     * Creates a transfer packet for this command
     * @param payload Optional additional data to include in the packet
     * @return Constructed MDC packet as byte array
     */
    open fun createTransferPacket(): ByteArray = createTransferPacket(null)

    @OptIn(ExperimentalStdlibApi::class)
    fun createTransferPacket(payload: ByteArray?): ByteArray {
        Log.d(TAG, "createPacket command: ${commandId} data: ${payload?.toHexString()} subCommand: ${subCommand}")

        // Two-byte length is only honoured together with a sub-command. Without one,
        // isTwoByteLength is ignored and the default layout is built.
        val packet = when {
            subCommand != null && !isTwoByteLength -> {
                Log.d(TAG, "createPacket buildSubCmd")
                MDCTxPacket.createWithSubCommand(
                    commandId.toByte(),
                    targetId,
                    subCommand!!.toByte(),
                    payload,
            )
        }
        subCommand != null && isTwoByteLength -> {
                Log.d(TAG, "createPacket buildTxLength2")
                MDCTxPacket.createWith2ByteLength(
                    commandId.toByte(),
                    targetId,
                    subCommand!!.toByte(),
                    payload,
            )
        }
            else -> {
                Log.d(TAG, "createPacket buildDefault")
                MDCTxPacket.create(commandId.toByte(), targetId, payload)
            }
        }.toBytes()

        Log.d(TAG, "createTransferPacket toHexLog: ${packet.toHexString()}")
        return packet
    }

    /**
     * Expects at least 4 bytes, or 5 in two-byte length mode, otherwise indexing throws. The
     * sub-command shown comes from subCommand, not from the packet bytes.
     */
    @OptIn(ExperimentalStdlibApi::class)
    open fun describePacket(packet: ByteArray): String {
        val header: String = packet[0].toHexString()
        val commandId: String = packet[1].toHexString()
        val id: String = packet[2].toHexString()
        val dataSize: String = if(isTwoByteLength){
            packet[3].toHexString()+packet[4].toHexString()
        }else{
            packet[3].toHexString()
        }
        val subCommand: String? = subCommand?.toHexString()
        // Byte.toInt() is signed, so a checksum byte above 0x7F prints as negative, for example
        // 0xA5 prints as -91.
        val checkSum: Int = packet[packet.size - 1].toInt()
        val packetDescription = "sendData write header: $header \n" +
                "commandId $commandId \n" +
                "id: $id \n" +
                "data size: $dataSize\n" +
                "subCommand: $subCommand\n" +
                "checkSum: $checkSum"
        return packetDescription
    }


    companion object {
        private const val TAG = "MDCCommand"
    }
}
