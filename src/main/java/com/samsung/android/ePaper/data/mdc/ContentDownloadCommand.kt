/*
 * Sends the device a URL for one content item on the app's embedded Netty server and treats any
 * non-empty reply as success. The URL is the server's base URL plus /content, with id and
 * content_type query parameters. Unlike the commands that call createPacket, this one assembles
 * the header, length, payload and checksum itself.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import command.MdcCommandType
import logging.AppLogger

sealed class ContentDownloadCommand: BaseCommand<Boolean>(
    commandId = MdcCommandType.MDC_COMMAND_CONTENT_DOWNLOAD.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CONTENT_DOWNLOAD.targetId
) {
    data class SetContentDownload(val contentId: String, val contentType: String) : ContentDownloadCommand() {
        @OptIn(ExperimentalStdlibApi::class)
        override fun createTransferPacket(): ByteArray {
            val response = StringBuilder("${NettyEmbeddedServer.getBaseUrl()}/content")
                .append("?id=").append(contentId)
                .append("&content_type=").append(contentType)
                .toString()
            AppLogger.logger.log("SetContentDownloadCommand with url: $response")
            val dataByteArray = response.toByteArray()
            // The length counts the 'S' byte, the 0x80 type byte and the URL-length byte as well
            // as the URL, so a 40-byte URL gives 43.
            val dataLength = dataByteArray.size + 3
            val codeDatatype = 0x80
            // The checksum adds up every byte after the header as an Int. Only its low 8 bits are
            // sent, and those bits are the same whether the bytes are summed as signed or unsigned
            // values.
            val checkSum = commandId.toByte() + targetId.toByte() + dataLength.toByte() + 'S'.code.toByte() + codeDatatype.toByte() + dataByteArray.size.toByte() + dataByteArray.sum()
            AppLogger.logger.log("codeDatatype: $codeDatatype dataByteArrayLength:${dataByteArray.size.toHexString()} totalLengthData:${dataLength.toHexString()} checkSum: ${checkSum.toHexString()}")

            // Frame order: header, command id, target id, data length, 'S', 0x80, URL length, URL
            // bytes, checksum.
            return byteArrayOf(header.toByte(), commandId.toByte(), targetId.toByte()) +
                    dataLength.intToBytes(1) +
                    'S'.code.intToBytes(1) +
                    codeDatatype.intToBytes(1) +
                    dataByteArray.size.intToBytes(1) +
                    dataByteArray + checkSum.toByte()
        }

        override fun parseData(data: ByteArray): Boolean {
            AppLogger.logger.log("SetContentDownloadCommand response: ${bytesToHex(data)}")
            // The reply's contents are only logged; any byte at all counts as success.
            return data.isNotEmpty()
        }

        override fun toString() = "Set(contentId=$contentId, contentType=$contentType)"
    }
}
