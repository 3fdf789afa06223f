/*
 * Builds request frames for a display. The companion factories fix the two format flags: plain,
 * with a sub command, or with a sub command and a 2-byte length. toBytes then lays out 0xAA,
 * command, ID, length, the optional sub command, data and a one-byte checksum. The length field
 * counts the sub command byte plus the data bytes. The checksum is the low 8 bits of the sum of
 * every byte after 0xAA.
 */
package com.pelbeVan.socket.mdc

// 전송 데이터 정의( Request )
data class MDCTxPacket(
    private val command: Byte, // 지령
    private val iD: Byte, // 제품 ID
    private val subCommand: Byte, // SUB 지령
    private val data: List<Byte>?, // 데이터
    private val isEnable2ByteLengthTx: Boolean, // 2byte data length 사용여부
    private val isEnableSubCommand: Boolean // Sub command 사용여부
) {

    companion object {
        // SubCommand 지원
        fun createWithSubCommand(
            command: Byte,
            deviceId: Int,
            subCommand: Byte,
            data: ByteArray?
        ): MDCTxPacket {
            return MDCTxPacket(
                command = command,
                iD = deviceId.toByte(),
                subCommand = subCommand,
                data = data?.toList(),
                isEnable2ByteLengthTx = false,
                isEnableSubCommand = true  // SubCommand 활성화
            )
        }

        fun create(
            command: Byte,
            deviceId: Int,
            data: ByteArray?
        ): MDCTxPacket {
            return MDCTxPacket(
                command = command,
                iD = deviceId.toByte(),
                subCommand = 0xFF.toByte(),  // SubCommand 없음
                data = data?.toList(),
                isEnable2ByteLengthTx = false,   // 2-byte length 미사용
                isEnableSubCommand = false   // SubCommand 비활성화
            )
        }

        fun createWith2ByteLength(
            command: Byte,
            deviceId: Int,
            subCommand: Byte,
            data: ByteArray?
        ): MDCTxPacket {
            return MDCTxPacket(
                command = command,
                iD = deviceId.toByte(),
                subCommand = subCommand,
                data = data?.toList(),
                isEnable2ByteLengthTx = true,   // 2-byte length 사용
                isEnableSubCommand = true   // SubCommand 활성화
            )
        }
    }

    // 콘텐츠 전송 패킷
    fun toBytes(): ByteArray {
        // The base size covers 0xAA, command, ID, one length byte and the checksum; a 2-byte
        // length adds one, and a sub command adds one more below. For example, two data bytes
        // without a sub command give 7 bytes: AA cmd id 02 d0 d1 cs.
        val length = if (data != null) (data.size + 5 +
                if (isEnable2ByteLengthTx) 1 else 0) else {
            5 + if (isEnable2ByteLengthTx) 1 else 0
        }

        var buffer: ByteArray

        if (isEnableSubCommand)
            buffer = ByteArray(length + 1)
        else
            buffer = ByteArray(length)

        var mIdx = 0

        buffer[mIdx++] = 0xAA.toByte()
        buffer[mIdx++] = command.toByte()
        buffer[mIdx++] = iD.toByte()

        var packetLength = (data?.size ?: 0)

        // SUB command return ( data 영역 확장 처리 )
        if (isEnableSubCommand) {
            // data check & length 가산( 1 )
            packetLength += 1
        }

        // With a 1-byte length, a packetLength above 255 keeps only its low 8 bits.
        if (isEnable2ByteLengthTx) {
            // 빅엔디안 2byte length ( MSB, LSB )
            buffer[mIdx++] = (packetLength shr 8 and 0xFF).toByte() // MSB
            buffer[mIdx++] = (packetLength and 0xFF).toByte() // LSB
        }
        else
            buffer[mIdx++] = packetLength.toByte() // 1 byte length

        // SUB command return ( data 전단 )
        if (isEnableSubCommand) {
            buffer[mIdx++] = subCommand
        }

        // data return
        if (data != null) {
            for (b in data) {
                buffer[mIdx++] = b
            }
        }

        // checksum
        var text = 0
        // This sums the command byte through the last data byte; mIdx then points at the buffer's
        // final slot, where the checksum goes.
        for (i in 1 until mIdx) {
            text += buffer[i]
        }

        buffer[mIdx] = (text and 0xFF).toByte()
        return buffer
    }

    override fun toString(): String {
        return "MDCTxPacket(command=$command, iD=$iD, subCommand=$subCommand, data=$data, isEnable2ByteLengthTx=$isEnable2ByteLengthTx, " +
                "isEnableSubCommand=$isEnableSubCommand)"
    }


}
