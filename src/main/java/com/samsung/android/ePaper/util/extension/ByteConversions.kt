package com.samsung.android.ePaper.util.extension

/*
 * The byte and hex helpers under the names the commands use; each one is toHexString,
 * Int.toByteArray or ByteArray.toInt of BluetoothExtensions.kt, or reads bytes the same way.
 */

/**
 * The bytes as hex, as toHexString writes them ("0A 1B").
 */
fun ByteArray.bytesToHex(): String = toHexString()

@JvmName("bytesToHexOf")
fun bytesToHex(bytes: ByteArray): String = bytes.toHexString()

/**
 * The low [size] bytes of the value, big-endian: 0x1234.intToBytes(2) is [0x12, 0x34].
 */
fun Int.intToBytes(size: Int): ByteArray = toByteArray(size)

fun Int.qlBYte(size: Int): ByteArray = toByteArray(size)

fun intToByte(value: Int, size: Int): ByteArray = value.toByteArray(size)

/**
 * The bytes read big-endian as an unsigned number: [0x00, 0x00, 0x01, 0x02] is 258.
 */
fun ByteArray.bytesToInt(): Int = fold(0) { value, byte -> (value shl 8) or (byte.toInt() and 0xFF) }

@JvmName("bytesToIntOf")
fun bytesToInt(bytes: ByteArray): Int = bytes.bytesToInt()

/**
 * The helpers that Java-style callers reach through the class name.
 */
object BluetoothExtensions {
    fun bytesToHex(bytes: ByteArray): String = bytes.toHexString()
}
