package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * The display's PIN (the one secure MDC and BLE authorization check), as ASCII digits.
 */
sealed class PinCommand : BaseCommand<String>(
    command = MdcCommandType.MDC_COMMAND_PIN.commandId,
) {
    override fun parseData(data: ByteArray): String = String(data, Charsets.US_ASCII)

    data object PinGetCommand : PinCommand() {
        override fun toString(): String = "Get"
    }

    data class PinSetCommand(private val pin: String) : PinCommand() {
        override fun createTransferPacket(): ByteArray = createPacket(pin.toByteArray(Charsets.US_ASCII))

        override fun toString(): String = "Set"
    }
}
