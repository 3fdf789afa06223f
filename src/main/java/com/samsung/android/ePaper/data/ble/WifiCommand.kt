/*
 * Builds the Wi-Fi credential body and reads the SSID back from a reply, both under the Wi-Fi
 * command id with OP_REQUEST_WITH_RESPONSE. Set encodes and Get decodes the same leading byte,
 * whose low 6 bits hold the SSID byte length.
 */
package com.samsung.android.ePaper.data.ble

import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class WifiCommand : Command(
    version = 0x00,
    opCode = OpCode.OP_REQUEST_WITH_RESPONSE,
    commandId = CommandType.WIFI_COMMAND.commandId,
    fragment = FragmentType.FRAGMENT_ZERO,
    flag = FlagType.FLAG_LAST_DATA,
) {

    data class Set(
        val ssid: String,
        val password: String
    ) : WifiCommand() {
        override fun parse(byteArray: ByteArray): String {
            return ""
        }

        override fun encode(): ByteArray {
            AppLogger.logger.info("WifiAccessPointCommand ssid $ssid  password: ${"*".repeat(password.length)}")
            // These limits count String characters, not UTF-8 bytes, so the encoded lengths
            // written below can differ from the ones checked here.
            if (ssid.length !in 0..0x20) {
                throw IllegalArgumentException("Invalid SSID Size")
            }
            if (password.length !in 0..0x40) {
                throw IllegalArgumentException("Invalid Password Size")
            }
            val ssidBytes = ssid.toByteArray(Charsets.UTF_8)
            val passwordBytes = password.toByteArray(Charsets.UTF_8)
            val ignorePassword = passwordBytes.isEmpty()
            // Bit 6 (0x40) of the first byte is set only when a password follows.
            val ssidLength = if (ignorePassword) 0 else 0x40
            val firstByte = (ssidLength or (ssidBytes.size and 0x3F))
            val passwordSize = passwordBytes.size
            // Example: ssid "home" and password "secret12" give a first byte of 0x44 and 4 + 8 + 2
            // = 14 bytes. With no password, the first byte is 0x04 and the body is 5 bytes.
            val size = ssidBytes.size + passwordBytes.size + (if (ignorePassword) 0x01 else 0x02)
            val result = ByteArray(size).apply {
                var index = 0
                // First byte
                this[index++] = firstByte.toByte()
                // Add ssid
                System.arraycopy(ssidBytes, 0, this, index, ssidBytes.size)
                index += ssidBytes.size

                // The layout continues with a one-byte password length and then the password
                // bytes; an empty password leaves both out.
                if (!ignorePassword) {
                    // Add password size
                    this[index++] = passwordSize.toByte()
                    // Add password
                    System.arraycopy(passwordBytes, 0, this, index, passwordBytes.size)
                }
            }
            AppLogger.logger.info("WifiAccessPointCommand result size ${result.size}")
            return result
        }
    }

    data object Get : WifiCommand() {
        override fun parse(byteArray: ByteArray): String {
            // The low 6 bits of the first byte give the SSID byte length, from 0 to 63.
            val ssidLength = (byteArray.first().toInt() and 0x3F).toUByte().toInt()
            AppLogger.logger.info("WifiAccessPointCommand ssidLength $ssidLength")
            // IntRange(1, ssidLength) is inclusive, so it takes exactly ssidLength bytes after the
            // first; a length of 0 gives an empty SSID.
            val ssidByte = byteArray.slice(IntRange(1, ssidLength)).toByteArray()
            AppLogger.logger.info("WifiAccessPointCommand ssidByte ${ssidByte.bytesToHex()}")
            val ssid = String(ssidByte, Charsets.UTF_8)
            AppLogger.logger.info("WifiAccessPointCommand ssid $ssid")
            return ssid
        }

        override fun encode(): ByteArray {
            return byteArrayOf()
        }
    }

}
