/*
 * Base for protocol commands: it holds the fixed header fields, encode builds the request body,
 * and parse decodes the reply bytes.
 */
package com.samsung.android.ePaper.data.ble

sealed class Command(
    val version: Int,
    val opCode: OpCode, // 3 bit
    val commandId: Int, // 1 byte
    val fragment: FragmentType, // 1 bit
    val flag: FlagType, //1 bit
) {
    abstract fun parse(byteArray: ByteArray): Any

    abstract fun encode(): ByteArray
}
