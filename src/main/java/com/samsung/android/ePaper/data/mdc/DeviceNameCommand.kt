/*
 * Sends and reads the device name through the device name MDC command, which is built from a
 * command id alone, unlike the daily refresh command. Both forms decode the whole reply into a
 * string with Kotlin's default UTF-8 decoding.
 */
package com.samsung.android.ePaper.data.mdc

import logging.AppLogger
import command.MdcCommandType

sealed class DeviceNameCommand : BaseCommand<String>(
    commandId = MdcCommandType.MDC_COMMAND_DEVICE_NAME.commandId,
) {
    data class SetDeviceNameCommand(
        private val deviceName: String,
    ) : DeviceNameCommand() {
        override fun createTransferPacket(): ByteArray {
            // The name goes out as raw UTF-8 bytes with no length value in front.
            return deviceName.toByteArray().toPacket()
        }

        override fun parseData(data: ByteArray): String {
            val name = String(data)
            AppLogger.log("parse device name: $name")
            return name
        }

        override fun toString(): String = "Set(deviceName=$deviceName)"
    }

    data object GetDeviceNameCommand : DeviceNameCommand() {
        override fun parseData(data: ByteArray): String {
            val name = String(data)
            AppLogger.log("parse device name: $name")
            return name
        }

        override fun toString(): String = "Get"
    }
}
