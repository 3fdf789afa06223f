/*
 * Frames a command body for a BLE write and hands each frame to the onSend callback. send decides
 * between one frame and several chunks by comparing the payload plus five bytes against the MTU
 * less five. On both paths a two-byte header from buildHeader comes before a body that starts with
 * the one-byte command id. Chunked frames also carry a four-byte prefix and go out in order on the
 * caller's thread, which sleeps before each one.
 */
package com.samsung.android.ePaper.data.ble

import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger
import kotlin.math.ceil

object BleChunkSender {

    /**
     * Sends [cData] to [onSend] as a single frame, or split into chunks when it does not fit within the MTU.
     */
    fun send(
        version: Int,
        fragment: Int,
        flag: Int,
        opCode: Int,
        cData: ByteArray,
        commandId: Int,
        mtu: Int,
        onSend: (ByteArray) -> Unit
    ) {
        // This is the two-byte frame header built by buildHeader. It is passed to sendInChunks as
        // the length header size, while ATT_HEADER_SIZE is passed as its header size.
        val headerSize = 2
        val metadataSize = 5
        val currentDataSize = cData.size + metadataSize
        val availableSize = mtu - metadataSize

        val logger = AppLogger.logger.tag("PUD")
        logger.log("Current data size: $currentDataSize")
        logger.log("Available size: $availableSize")
        logger.log("Exceeds MTU size: ${currentDataSize > availableSize}")

        // The data fits when cData.size + 5 <= mtu - 5, so cData may be at most mtu - 10 bytes;
        // with an MTU of 23, up to 13 bytes go as one frame.
        if (currentDataSize <= availableSize) {
            // 1 byte for the command id
            sendWithinMtu(version, fragment, flag, opCode, commandId, cData, 1, onSend)
        } else {
            sendInChunks(version, commandId, cData, mtu, ATT_HEADER_SIZE, headerSize, opCode, onSend)
        }
    }

    /** Sends the payload as a single frame when it fits in the MTU. */
    private fun sendWithinMtu(
        version: Int,
        isFreshData: Int,
        isLastData: Int,
        requestType: Int,
        commandType: Int,
        data: ByteArray,
        headerSize: Int,
        onSend: (ByteArray) -> Unit
    ) {
        // The length field counts the command id byte plus the data, so 13 data bytes give a
        // length of 14 and a 16-byte frame.
        val header = buildHeader(version, isFreshData, isLastData, requestType, headerSize + data.size)
        val body = commandType.intToBytes(1) + data

        AppLogger.logger.tag("PUD").log("Sending data within MTU. Header: ${header.bytesToHex()}  Data: ${body.bytesToHex()}")

        onSend(header + body)
    }

    private fun sendInChunks(
        version: Int,
        commandType: Int,
        cData: ByteArray,
        mtu: Int,
        headerSize: Int,
        lengthHeaderSize: Int,
        requestType: Int,
        onSend: (ByteArray) -> Unit
    ) {
        val commandBytes = commandType.intToBytes(1)
        val payload = commandBytes + cData

        // The MTU must exceed 9 so the chunk size is positive. With an MTU of 23, each chunk
        // carries 14 payload bytes.
        // The header length field holds 9 bits, so the length prefix plus chunk stays within 511 bytes.
        val maxChunkSize = minOf(mtu - headerSize - lengthHeaderSize - CHUNK_OVERHEAD_SIZE, 0x1FF - LENGTH_HEADER_SIZE)
        // Example: 30 bytes of cData make a 31-byte payload, and with 14-byte chunks that is
        // ceil(31 / 14) = 3 chunks.
        val totalChunks = ceil(payload.size.toFloat() / maxChunkSize).toInt()

        AppLogger.logger.tag("PUD").log("sendInChunks size: ${payload.size}. Can send size: $maxChunkSize. Total chunks: $totalChunks")

        repeat(totalChunks) { index ->
            val (start, end) = calculateChunkBounds(index, maxChunkSize, payload.size, totalChunks)
            val chunkData = payload.copyOfRange(start, end)
            AppLogger.logger.tag("PUD").log("sendInChunks chunk: ${chunkData.bytesToHex()}")

            val dataWithLength = withLengthPrefix(start, payload.size, chunkData)
            // Fresh is 0 only for the first chunk. The last bit is inverted below, so the final
            // chunk sends 0 (FLAG_LAST_DATA) and every earlier chunk sends 1 (FLAG_MORE_DATA).
            val isFreshData = if (index == 0) 0 else 1
            val isLastData = if (index == totalChunks - 1) 1 else 0

            // The length field covers the 4-byte prefix plus the chunk. A full 14-byte chunk gives
            // 18, and 2 + 18 = 20 bytes, which is the MTU of 23 less the 3-byte ATT header.
            val header = buildHeader(version, isFreshData, isLastData.inv() and 0x01, requestType, dataWithLength.size)
            AppLogger.logger.tag("PUD").log("Sending chunk $index: Header + Data: ${(header + dataWithLength).bytesToHex()}")

            // Blocks the calling thread for 200 ms before each frame, the first included, so three
            // chunks take at least 600 ms.
            Thread.sleep(200)
            onSend(header + dataWithLength)
        }
    }

    /**
     * Chunks are consecutive slices of maxChunkSize, and only the last one ends at dataSize. For
     * 31 bytes and a size of 14, the bounds are (0,14), (14,28) and (28,31).
     */
    private fun calculateChunkBounds(index: Int, maxChunkSize: Int, dataSize: Int, totalChunks: Int): Pair<Int, Int> {
        val start = index * maxChunkSize
        val end = if (index == totalChunks - 1) dataSize else (start + maxChunkSize)
        AppLogger.logger.tag("PUD").log("calculateChunkBounds start $start end: $end")
        return Pair(start, end)
    }

    /**
     * The first chunk carries the total payload size in its 4-byte prefix, and each later chunk
     * carries its start offset, so the example sends 31, 14 and 28.
     */
    private fun withLengthPrefix(start: Int, dataSize: Int, chunkData: ByteArray): ByteArray {
        return if (start == 0) {
            dataSize.intToBytes(LENGTH_HEADER_SIZE) + chunkData
        } else {
            start.intToBytes(LENGTH_HEADER_SIZE) + chunkData
        }
    }

    /**
     * Byte 0 packs the version in bits 6-7, fresh in bit 5, last in bit 4, the request type in
     * bits 1-3 and bit 8 of the length in bit 0. Byte 1 holds the low 8 bits of the length.
     */
    private fun buildHeader(version: Int, isFreshData: Int, isLastData: Int, requestType: Int, dataSize: Int): ByteArray {
        return byteArrayOf(
            ((version shl 6) or (isFreshData shl 5) or (isLastData shl 4) or (requestType shl 1) or (dataSize shr 8)).toByte(),
            (dataSize and 0xFF).toByte()
        )
    }

    /**
     * Per-write ATT overhead, subtracted from the MTU when sizing chunks.
     */
    private const val ATT_HEADER_SIZE = 3
    /**
     * Width of the size or offset prefix on each chunk. It is also subtracted from the 511-byte
     * cap.
     */
    private const val LENGTH_HEADER_SIZE = 4
    /**
     * Extra bytes reserved per chunk in the maxChunkSize sum.
     */
    private const val CHUNK_OVERHEAD_SIZE = 4
}
