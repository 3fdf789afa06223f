/*
 * Decodes a reply frame received from a display into an MDCRxPacket. The caller passes the raw
 * buffer, the count of bytes actually received, and two flags: one says whether the length field
 * is two bytes, the other whether a sub command byte follows the reply command. parse walks the
 * frame with one running index over header, data and checksum. It returns null for frames that
 * don't start with 0xAA or whose declared length doesn't fit. The resulting object exposes the
 * data bytes, an ACK test and a reply-command match.
 */
package com.pelbeVan.socket.mdc

import android.util.Log

data class MDCRxPacket(
    private val command        // 지령
    : Byte,
    private val iD                 // ID
    : Byte,
    private val response            // 응답 정상/비정상 (ACK/NACK))
    : ResponseType,
    private val rCommand          // 응답 지령
    : Byte,
    private val subCommand         // Sub 지령
    : Byte,
    val data                          // Data
    : List<Byte>?,
    private val mEnable2Length  // 2 Byte Lenght
    : Boolean,
    private val isEnableSubCommand // SUB Command On/OFF
    : Boolean,
    private val mRxCheckSum        // Rx 수신한 CheckSum
    : Byte,
    private val mCaCheckSum        // 검증하기 위한 Parsing에서 계산한 CheckSum
    : Byte,
    private val mPacketBuffer       // Rx Packet 정보
    : List<Byte>?,
    private val errorCode         // errorCode(NACK)
    : Byte
) {

    // 응답 유형 (응답/확인)
    enum class ResponseType {
        ACK, NACK
    }

    // RCommand(응답지령) 일치 체크
    fun matchesRCommand(rCommand: Byte): Boolean {
        return this.rCommand == rCommand
    }

    // 응답 확인
    val isAck: Boolean
        get() = response == ResponseType.ACK

    companion object {

        // Rx State Parsing
        @OptIn(ExperimentalStdlibApi::class)
        fun parse(mDCRawData: ByteArray?, rxByte: Int, is2ByteLength: Boolean, isSubCommand: Boolean): MDCRxPacket? {

            Log.d("MDCRxPacket", "raw data: "+mDCRawData?.toHexString())


            // Only bytes that both exist in the buffer and were reported as received are used;
            // every later bounds check is made against this value.
            var realRxByte=(mDCRawData?.size ?: 0).coerceAtMost(rxByte)

            if(realRxByte > 0) {
                val sb = StringBuilder()
                // The hex dump starts at index 2 and stops before the last received byte.
                for (idx in 2 until realRxByte - 1) {
                    sb.append(String.format(" %02X", mDCRawData!![idx]))
                }
                Log.d("MDCRxPacket", "Rx: $sb")
            }


            if (mDCRawData != null && mDCRawData.isNotEmpty() && mDCRawData[0].toUByte().toInt() == 0xAA) {
                //데이터가 5Byte 보다 작으면 Error return
                if (rxByte < 5 || mDCRawData.size < 5) {
                    Log.d("MDCRxPacket", "Parsing, It is no MDC packet")
                    return null
                }


                // mDCRawData copy
                val mPacketBuffer = ByteArray(realRxByte)
                for (idx in 0 until realRxByte) {
                    mPacketBuffer[idx] = mDCRawData[idx]
                }
                val command = mDCRawData[1]
                val iD = mDCRawData[2]
                var length = mDCRawData[3].toUByte().toInt()

                var index: Int
                if (is2ByteLength) {
                    // 빅엔디안 2byte length ( MSB, LSB )
                    length = (length shl 8) or mDCRawData[4].toUByte().toInt()
                    index = 5
                }else{
                    index = 4
                }

                var dataSize: Int
                if (isSubCommand) {
                    // length counts the response byte, the reply command and, when enabled, the
                    // sub command, so what remains is data; for example, length 3 without a sub
                    // command gives one data byte.
                    dataSize = length - 3
                } else {
                    dataSize = length - 2
                }

                // 헤더(응답, 응답지령, Sub 지령) + Data + CheckSum 이 수신 길이 안에 있는지 확인
                val dataStart = index + 2 + (if (isSubCommand) 1 else 0)
                // The checksum sits at dataStart + dataSize, so that index must be below
                // realRxByte. For example, with a 1-byte length of 3 and no sub command, dataStart
                // is 6 and the checksum is at 7, so at least 8 bytes are needed. A negative
                // dataSize means length is too small for the header.
                if (dataSize < 0 || dataStart + dataSize >= realRxByte) {
                    Log.d("MDCRxPacket", "Parsing, Invalid length "+length+" for Rx size "+realRxByte)
                    return null
                }

                var response: ResponseType
                // Only byte value 65 in the response position counts as ACK; anything else is
                // NACK.
                if (mDCRawData[index] == 65.toByte()) {
                    response = ResponseType.ACK
                } else {
                    response = ResponseType.NACK
                }

                index=index+1

                val rCommand = mDCRawData[index]
                index=index+1


                var subCommand: Byte
                if (isSubCommand) {
                    subCommand = mDCRawData[index]
                    index=index+1
                }else{
                    // -1 (0xFF) marks that the frame carries no sub command.
                    subCommand = -1
                }

                val parseData = ByteArray(dataSize)

                var errorCode: Byte
                if (response == ResponseType.NACK) {
                    // On NACK the error code is the first byte after the header, and that byte is
                    // also copied below as the first data byte.
                    errorCode = mDCRawData[index]
                } else {
                    errorCode = 0.toByte()
                }

                var dataIndex = 0
                while (dataIndex < dataSize) {
                    parseData[dataIndex] = mDCRawData[index]
                    index=index+1
                    dataIndex++
                }
                val mRxCheckSum = mDCRawData[index]

                // CheckSum 계산 (지령부터 CheckSum 앞까지의 합)
                var temp = 0
                // index now points at the checksum, so this sums the command byte through the last
                // data byte. Bytes add as signed values, but masking with 0xFF gives the same low
                // 8 bits.
                for (k in 1 until index) {
                    temp += mDCRawData[k]
                }
                val mCaCheckSum = (temp and 0xFF).toByte()

                // A mismatch is only logged; the packet is still returned with both checksums
                // stored.
                if (mCaCheckSum != mRxCheckSum) {
                    Log.d("MDCRxPacket","Parsing, CheckSum Error, RxCS "+mRxCheckSum+" != CaCS "+mCaCheckSum)
                }

                return MDCRxPacket(
                    command,
                    iD,
                    response,
                    rCommand,
                    subCommand,
                    parseData.toList(),
                    is2ByteLength,
                    isSubCommand,
                    mRxCheckSum,
                    mCaCheckSum,
                    mPacketBuffer.toList(),
                    errorCode
                )

            }else {
                Log.d("MDCRxPacket", "Parsing, It is no MDC packet")
            }

            return null
        }
    }
}
