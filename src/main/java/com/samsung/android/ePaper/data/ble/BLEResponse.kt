/*
 * Carries one command reply: its command id, status code and payload bytes. By default it holds
 * the Wi-Fi command id, SUCCESS status and an empty payload.
 */
package com.samsung.android.ePaper.data.ble

data class BLEResponse(
    val commandId: Int = CommandType.WIFI_COMMAND.commandId,
    val status: Int = CommandResultCode.SUCCESS.code,
    val dataByteArray: ByteArray = byteArrayOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as BLEResponse

        if (commandId != other.commandId) return false
        if (status != other.status) return false
        // contentEquals compares the bytes one by one, whereas the default data class equality
        // would compare the array by reference.
        if (!dataByteArray.contentEquals(other.dataByteArray)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commandId
        result = 31 * result + status
        result = 31 * result + dataByteArray.contentHashCode()
        return result
    }
}
