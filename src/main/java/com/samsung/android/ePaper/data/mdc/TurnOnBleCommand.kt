/*
 * Asks the device to turn on BLE for a time in milliseconds, 2000 by default. The reply is only
 * logged and otherwise ignored.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToByte

sealed class TurnOnBleCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_TURN_ON_BLE.commandId,
    extra = MdcCommandType.MDC_COMMAND_TURN_ON_BLE.subCommand,
) {
    data class SetTurnOnBle(
        private val timeMillisecond: Int = 2000
    ) : TurnOnBleCommand() {
        override fun createTransferPacket(): ByteArray {
            // The inner data is the time in two bytes followed by 0xD2.
            var data = intToByte(timeMillisecond, 2)
            data += intToByte(0xD2, 1) // 210

            // The outer frame is 0, then the inner size, then the inner bytes. With two time
            // bytes, the size is 3.
            val sendData = intToByte(0, 1)
            .plus(intToByte(data.size, 1))  // Total data length
            .plus(data)

            AppLogger.i("MDCTurnOnBLE toTransferPacket data: ${sendData.bytesToHex()}")

            return createPacket(sendData)
        }

        override fun parseData(data: ByteArray): String {
            AppLogger.i("MDCTurnOnBLE parseResponseData data: ${data.bytesToHex()}")
            // Always returns an empty result, whatever the device sent.
            return ""
        }

        override fun toString(): String = "Set(timeMillisecond=$timeMillisecond)"
    }
}
