package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * Reset (MDC reset command): one byte naming what is reset, 0x02 the system settings, 0x03 all.
 * The reply echoes it.
 */
sealed class SystemResetCommand(private val target: Int) : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_RESET.commandId,
) {
    override fun createTransferPacket(): ByteArray = createPacket(byteArrayOf(target.toByte()))

    override fun parseData(data: ByteArray): Boolean = data[0] == target.toByte()

    data object Reset : SystemResetCommand(SystemResetCommand.RESET_SYSTEM)

    companion object {
        const val RESET_SYSTEM = 0x02
        const val RESET_ALL = 0x03
    }
}

/** Resets everything on the display. */
sealed class ResetCommand : SystemResetCommand(SystemResetCommand.RESET_ALL) {
    data object ResetAllCommand : ResetCommand()
}
