/*
 * Fetches terms-and-conditions details from a display and turns them into a URL. Get skips a
 * two-byte prefix and reads a big-endian two-byte length. It decodes that many bytes as JSON into
 * a TermCondition with Gson and joins its fields into a query URL. Set sends three zero bytes and
 * ignores the reply.
 */
package com.samsung.android.ePaper.data.mdc

import com.google.gson.Gson
import command.MdcCommandType
import com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.networkSetup.model.TermCondition
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger

sealed class TermConditionCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_TERM_CONDITION.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_TERM_CONDITION.subCommand,
    isSubCommandEnable = true,
    waitingResponse = true,
) {
    data object Get : TermConditionCommand() {
        override fun parseData(data: ByteArray): String {
            AppLogger.d("data size: ${data.size} data: ${data.bytesToHex()}")
            AppLogger.d("dataValue: ${data.slice(0..1).toByteArray().bytesToHex()}")
            val dataLengthByte = data.slice(2 until 4)
            AppLogger.d("dataLengthByte: ${dataLengthByte.toByteArray().bytesToHex()}")
            // The first length byte is the high one, so length bytes 01 2C give 0x012C, which is
            // 300.
            val dataLength = (
                (dataLengthByte.first().toUInt() shl 8) or
                    (dataLengthByte[1].toUInt() and 0xFFu)
            ).toInt()
            AppLogger.d("dataLength: $dataLength")

            // The JSON starts at index 4. slice throws an IndexOutOfBoundsException if the reply
            // holds fewer than dataLength bytes after the header.
            val dataString = String(
                data.slice(2 + dataLengthByte.size until (2 + dataLengthByte.size) + dataLength).toByteArray(),
            )
            AppLogger.d("dataString: $dataString")

            val term = Gson().fromJson(dataString, TermCondition::class.java)

            val url = buildUrl(term)
            AppLogger.d("url: $url")

            return url
        }

        private fun buildUrl(term: TermCondition): String {
            val baseUrl = term.url
            val endpoint = "${term.openApi}/${term.id}"
            val parameters = term.param.map { "${it.key}=${it.value}" }
            val support = term.support.map { "${it.key}=${it.value}" }

            // Example: url "base", openApi "api", id "7", one param a=1 and one support b=2 give
            // "base/api/7?a=1&b=2". An empty list leaves a bare "&" or a "?" directly followed by
            // "&".
            return "$baseUrl/$endpoint?${parameters.joinToString("&")}&${support.joinToString("&")}"
        }
    }

    data object Set : TermConditionCommand() {
        override fun createTransferPacket(): ByteArray = buildPacket(0.intToBytes(2) + 0.intToBytes(1))

        override fun parseData(data: ByteArray): String = ""
    }
}
