/*
 * Orientation travels as one byte in both directions. Get and Set share the parser, only Set
 * builds its own packet, and the companion gives callers the Get and Set names.
 */
package com.samsung.android.ePaper.data.mdc

import app.device.Orientation
import command.MdcCommandType

/**
 * Display orientation: one byte, the Orientation's data code (0 landscape, 1 portrait).
 */
sealed class OrientationCommand : BaseCommand<Orientation>(
    command = MdcCommandType.MDC_COMMAND_ORIENTATION.commandId,
) {
    /**
     * The byte is compared signed and without masking. If no entry's code matches, first throws
     * NoSuchElementException.
     */
    override fun parseData(data: ByteArray): Orientation =
        Orientation.entries.first { it.data == data[0].toInt() }

    data object OrientationGetCommand : OrientationCommand() {
        override fun toString(): String = "Get"
    }

    data class OrientationSetCommand(private val orientation: Orientation) : OrientationCommand() {
        /**
         * The payload is the entry's data code as a single byte.
         */
        override fun createTransferPacket(): ByteArray = createPacket(byteArrayOf(orientation.data.toByte()))

        override fun toString(): String = "Set(orientation=$orientation)"
    }

    companion object {
        val Get get() = OrientationGetCommand
        fun Set(orientation: Orientation) = OrientationSetCommand(orientation)
    }
}
