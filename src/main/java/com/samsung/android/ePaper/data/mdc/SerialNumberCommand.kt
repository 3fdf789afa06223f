package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import com.samsung.android.ePaper.data.network.mdc.MDCException
import logging.AppLogger

sealed class SerialNumberCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_SERIAL_NUMBER.commandId,
) {
    data object Get : SerialNumberCommand() {
        override fun createTransferPacket(): ByteArray = buildPacket()

        override fun parseData(data: ByteArray): String {
            // Anything shorter than 15 bytes is rejected before slicing, so the slice below cannot
            // go out of range.
            if (data.size < 15) {
                throw MDCException("Invalid serial number: ${String(data)}")
            }

            // Only the first 15 bytes form the serial number; any trailing bytes are ignored.
            val dataSerialNumber = String(data.slice(0..14).toByteArray())
            AppLogger.d("dataSerialNumber : $dataSerialNumber")

            return dataSerialNumber
        }
    }

    /**
     * Writes a serial number (15 characters, as Get reads it) into a display that reports none;
     * the reply is read back the way Get reads it.
     */
    data class Set(private val serialNumber: String) : SerialNumberCommand() {
        override fun createTransferPacket(): ByteArray = buildPacket(serialNumber.toByteArray())

        override fun parseData(data: ByteArray): String = String(data)
    }

    /** The same commands under the names the screens use. */
    companion object {
        val GetSerialNumber get() = Get
    }
}
