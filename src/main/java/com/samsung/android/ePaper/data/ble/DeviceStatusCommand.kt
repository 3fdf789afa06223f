/*
 * Defines the device-status request as a command with fixed header values: request-with-response
 * opcode, the DEVICE_STATUS_COMMAND id, fragment zero and the last-data flag. Its single Get
 * variant sends no payload and decodes a one-byte reply into six boolean flags, one per bit.
 */
package com.samsung.android.ePaper.data.ble

import com.samsung.android.ePaper.util.extension.BluetoothExtensions
import logging.AppLogger

/**
 * Every subclass shares these constructor values, so only encode and parse differ between
 * variants.
 */
sealed class DeviceStatusCommand :
    Command(
        0,
        OpCode.OP_REQUEST_WITH_RESPONSE,
        CommandType.DEVICE_STATUS_COMMAND.commandId,
        FragmentType.FRAGMENT_ZERO,
        FlagType.FLAG_LAST_DATA
    ) {
    data object DeviceStatusGetCommand :
        DeviceStatusCommand() {
        override fun encode(): ByteArray {
            // The request carries no payload bytes.
            return ByteArray(0)
        }

        override fun parse(byteArray: ByteArray): DeviceStatusResponse {

            AppLogger.debug("DeviceStatusCommand: ${BluetoothExtensions.bytesToHex(byteArray)}")
            // A reply that is empty or longer than one byte yields the all-false default response.
            return if (byteArray.size == 1) {
                val firstByte = byteArray.first().toInt()

                // Extract individual flags using bitwise right shift first, then mask with 0x01
                val networkType = (firstByte shr 7 and 0x01) != 0     // Bit 7
                val connected = (firstByte shr 6 and 0x01) != 0       // Bit 6
                val gateway = (firstByte shr 5 and 0x01) != 0         // Bit 5
                val internet = (firstByte shr 4 and 0x01) != 0        // Bit 4
                val wifiActivation = (firstByte shr 3 and 0x01) != 0  // Bit 3
                val oobeStatus = (firstByte and 0x01) != 0            // Bit 0

                AppLogger.debug("networkType: $networkType connected: $connected gateway: $gateway internet: $internet wifiActivation: $wifiActivation oobeStatus: $oobeStatus")

                DeviceStatusResponse(
                    networkType = networkType,
                    disconnected = connected,
                    gateway = gateway,
                    internet = internet,
                    wifiActivation = wifiActivation,
                    oobeStatus = oobeStatus
                )
            } else {
                DeviceStatusResponse()
            }
        }

        override fun toString(): String {
            return "Get"
        }
    }
}
