/*
 * Two commands that read or write a device's network address configuration. Get sends an empty
 * payload. Set encodes a 13-byte payload: either a DHCP flag byte with zeroed fields, or a static
 * prefix length followed by IP, gateway and DNS. Both parse the reply through the shared
 * decodeResponse, which expects the same layout: one byte of two flag bits and a 6-bit prefix,
 * then three 4-byte addresses.
 */
package com.samsung.android.ePaper.data.ble

import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

sealed class NetworkAddressCommand : Command(
    0,
    opCode = OpCode.OP_REQUEST_WITH_RESPONSE,
    commandId = CommandType.NETWORK_ACCESS_COMMAND.commandId,
    fragment = FragmentType.FRAGMENT_ZERO,
    flag = FlagType.FLAG_LAST_DATA,
) {
    data object NetworkAddressGetCommand : NetworkAddressCommand() {
        /**
         * The request carries no data; the command header alone identifies it.
         */
        override fun encode(): ByteArray = byteArrayOf()

        override fun parse(byteArray: ByteArray): NetWorkAddressResponse {
            val result = decodeResponse(byteArray)
            AppLogger.log("NetworkAddressCommand Get result: $result")
            return result
        }

        override fun toString(): String = "Get"
    }

    data class NetworkAddressSetCommand(
        private val dhcp: Boolean,
        private val subnetMask: String,
        private val ipAddress: String,
        private val gateway: String,
        private val dns: String
    ) :
        NetworkAddressCommand() {
        /**
         * Both branches yield 13 bytes only when each address has exactly four dotted parts; other
         * part counts change the length.
         */
        override fun encode(): ByteArray {
            return if (dhcp) {
                // DHCP: flag byte followed by zeroed address fields
                ByteArray(1) { 0b11000000.toByte() } + ByteArray(12) { 0b00000000.toByte() }
            } else {
                val firstByte = maskToPrefixLength(subnetMask).toByte()

                AppLogger.log("NetworkAddressCommand firstByte: $firstByte")
                val fourBytesIpAddress =
                    ipAddress.split(".").map { it.toInt().toByte() }.toByteArray()
                AppLogger.log("NetworkAddressCommand fourBytesIpAddress: ${fourBytesIpAddress.bytesToHex()}")
                val fourBytesGateway = gateway.split(".").map { it.toInt().toByte() }.toByteArray()
                AppLogger.log("NetworkAddressCommand fourBytesGateway: ${fourBytesGateway.bytesToHex()}")
                val fourBytesDNS = dns.split(".").map { it.toInt().toByte() }.toByteArray()
                AppLogger.log("NetworkAddressCommand fourBytesDNS: ${fourBytesDNS.bytesToHex()}")

                ByteArray(1) { firstByte } + fourBytesIpAddress + fourBytesGateway + fourBytesDNS
            }
        }

        /**
         * Only exact dotted masks from this table are accepted; anything else, including masks
         * with whitespace or non-contiguous bits, throws IllegalArgumentException out of encode.
         */
        private fun maskToPrefixLength(subnetMask: String): Int {
            return when (subnetMask) {
                "0.0.0.0" -> 0
                "128.0.0.0" -> 1
                "192.0.0.0" -> 2
                "224.0.0.0" -> 3
                "240.0.0.0" -> 4
                "248.0.0.0" -> 5
                "252.0.0.0" -> 6
                "254.0.0.0" -> 7
                "255.0.0.0" -> 8
                "255.128.0.0" -> 9
                "255.192.0.0" -> 10
                "255.224.0.0" -> 11
                "255.240.0.0" -> 12
                "255.248.0.0" -> 13
                "255.252.0.0" -> 14
                "255.254.0.0" -> 15
                "255.255.0.0" -> 16
                "255.255.128.0" -> 17
                "255.255.192.0" -> 18
                "255.255.224.0" -> 19
                "255.255.240.0" -> 20
                "255.255.248.0" -> 21
                "255.255.252.0" -> 22
                "255.255.254.0" -> 23
                "255.255.255.0" -> 24
                "255.255.255.128" -> 25
                "255.255.255.192" -> 26
                "255.255.255.224" -> 27
                "255.255.255.240" -> 28
                "255.255.255.248" -> 29
                "255.255.255.252" -> 30
                "255.255.255.254" -> 31
                "255.255.255.255" -> 32
                else -> throw IllegalArgumentException("Invalid mask")
            }
        }

        override fun toString(): String {
            return "Set(isDHCP=$dhcp, subnetMask=$subnetMask, ipAddress=$ipAddress, gateway=$gateway, dns=$dns)"
        }

        override fun parse(byteArray: ByteArray): NetWorkAddressResponse {
            val result = decodeResponse(byteArray)
            AppLogger.log("NetworkAddressCommand Set result: $result")
            return result
        }

    }

    @OptIn(ExperimentalStdlibApi::class)
    fun decodeResponse(byteArray: ByteArray): NetWorkAddressResponse {

        AppLogger.log("NetworkAddressCommand toDataByteArray byteArray: ${byteArray.bytesToHex()}")
        // First byte holds the flags and the subnet prefix length
        val isDHCP = (byteArray[0].toInt() and 0b10000000) shr 7 == 1
        val isExternal = (byteArray[0].toInt() and 0b01000000) shr 6 == 1
        // The subnet mask is returned as a prefix length, not a dotted string. A first byte of
        // 0b11000000, as Set sends for DHCP, decodes to isDHCP and isExternal both true with
        // prefix 0.
        val subnetMask = (byteArray[0].toInt() and 0b00111111)

        // toHexString yields the unsigned two-digit value and toInt(16) turns it back into 0–255,
        // so byte -64 becomes "c0", then 192, rather than the negative value plain toInt gives.
        val ipAddress =
            "${byteArray[1].toHexString().toInt(16)}.${byteArray[2].toHexString().toInt(16)}.${byteArray[3].toHexString().toInt(16)}.${byteArray[4].toHexString().toInt(16)}"
        val gateway =
            "${byteArray[5].toHexString().toInt(16)}.${byteArray[6].toHexString().toInt(16)}.${byteArray[7].toHexString().toInt(16)}.${byteArray[8].toHexString().toInt(16)}"
        val dns =
            "${byteArray[9].toHexString().toInt(16)}.${byteArray[10].toHexString().toInt(16)}.${byteArray[11].toHexString().toInt(16)}.${byteArray[12].toHexString().toInt(16)}"


        return NetWorkAddressResponse(isDHCP, isExternal, subnetMask, ipAddress, gateway, dns)
    }
}
