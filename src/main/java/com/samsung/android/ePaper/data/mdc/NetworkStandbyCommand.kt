/*
 * Get and Set share one command id and one reply parser. Only Set builds its own packet, carrying
 * the flag byte. The companion gives callers the Get and Set names used across the other command
 * trees.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType

/**
 * Network standby on/off: one byte, 1 = on. The reply carries the flag in byte 0.
 */
sealed class NetworkStandbyCommand : BaseCommand<Boolean>(
    command = MdcCommandType.MDC_COMMAND_NETWORK_STANDBY.commandId,
) {
    /**
     * Only a first byte of exactly 1 reads as on, so 0 or any other value reads as off. An empty
     * reply throws on the index.
     */
    override fun parseData(data: ByteArray): Boolean = data[0] == 1.toByte()

    data object NetworkStandbyGetCommand : NetworkStandbyCommand() {
        override fun toString(): String = "Get"
    }

    data class NetworkStandbySetCommand(private val isActivate: Boolean) : NetworkStandbyCommand() {
        /**
         * true sends the payload [1] and false sends [0].
         */
        override fun createTransferPacket(): ByteArray = createPacket(byteArrayOf(if (isActivate) 1 else 0))

        override fun toString(): String = "Set(isActivate=$isActivate)"
    }

    companion object {
        val Get get() = NetworkStandbyGetCommand
        fun Set(isActivate: Boolean) = NetworkStandbySetCommand(isActivate)
    }
}
