/*
 * Reads or sets the content player's input source as a single byte. The byte is mapped to the
 * InputSource entry whose data value matches it, and the Get and Set variants decode the reply the
 * same way.
 */
package com.samsung.android.ePaper.data.mdc

import com.samsung.android.ePaper.util.extension.intToBytes
import command.MdcCommandType
import app.device.InputSource

sealed class ContentPlayerCommand: BaseCommand<InputSource>(
    commandId = MdcCommandType.MDC_COMMAND_CONTENT_PLAYER.commandId,
    targetId = MdcCommandType.MDC_COMMAND_CONTENT_PLAYER.targetId
) {
    data object GetContentPlayer: ContentPlayerCommand() {
        override fun toString() = "Get"
        override fun parseData(data: ByteArray): InputSource {
            // first throws NoSuchElementException if no InputSource has this value, and data[0]
            // throws on an empty reply.
            val dataType = InputSource.entries.first { it.data == data[0].toInt() }
            return dataType
        }
    }

    data class SetContentPlayer(private val deviceContentPlayer: InputSource): ContentPlayerCommand() {
        override fun createTransferPacket(): ByteArray {
            // The payload is one byte holding the chosen source's data value.
            return createPacket(dataPacket = deviceContentPlayer.data.intToBytes(1))
        }

        override fun parseData(data: ByteArray): InputSource {
            val dataType = InputSource.entries.first { it.data == data[0].toInt() }
            return dataType
        }

        override fun toString() = "Set(deviceContentPlayer=$deviceContentPlayer)"

    }
}
