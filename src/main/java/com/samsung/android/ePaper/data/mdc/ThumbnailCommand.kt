/*
 * Sends the device the URL of the embedded server's thumbnail and reads that URL fresh each time
 * the packet is built. Setting requestFlag and responseFlag to true makes BaseCommand report
 * isTwoByteLength and isExtendedLength as true.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger
import com.samsung.android.ePaper.data.network.embedded_server.NettyEmbeddedServer
import com.samsung.android.ePaper.util.extension.intToByte

sealed class ThumbnailCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_GET_THUMBNAIL.commandId,
    extra = MdcCommandType.MDC_COMMAND_GET_THUMBNAIL.subCommand,
    requestFlag = true,
    responseFlag = true,
) {
    data object SetThumbnail : ThumbnailCommand() {

        override fun createTransferPacket(): ByteArray {
            val url = NettyEmbeddedServer.getThumbnailUrl()
            AppLogger.i("Set post device thumbnail with url: $url")

            // The payload is 128, then the URL's character count, then the URL bytes.
            val data = intToByte(128, 1) +
                intToByte(url.length, 1) + // URL length
                url.toByteArray()

            return createPacket(data)
        }

        override fun parseData(data: ByteArray): String {
            AppLogger.i("Set post device thumbnail with url: ${String(data)}")

            // The reply is returned as text without change.
            return String(data)
        }

        override fun toString(): String = "Set"
    }
}
