/*
 * A Get-only command that sends an empty request and reports true only when the reply's first byte
 * equals 1; an empty reply throws NoSuchElementException from first().
 */
package com.samsung.android.ePaper.data.ble

sealed class NetworkTypeCommand : Command(
    0,
    opCode = OpCode.OP_REQUEST_WITH_RESPONSE,
    commandId = CommandType.NETWORK_TYPE_COMMAND.commandId,
    fragment = FragmentType.FRAGMENT_ZERO,
    flag = FlagType.FLAG_LAST_DATA,
) {
    data object NetworkTypeGetCommand : NetworkTypeCommand() {
        override fun encode(): ByteArray =
            byteArrayOf()

        override fun parse(byteArray: ByteArray): Boolean {
            return byteArray.first().toInt() == 1
        }

        override fun toString(): String = "Get"
    }
}
