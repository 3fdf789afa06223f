/*
 * Sends the authorization digest as the request body and reads the one-byte authorization result
 * from the reply. Its header fields are fixed to version 0, OP_AUTHORIZATION and the answer
 * command id.
 */
package com.samsung.android.ePaper.data.ble

import com.samsung.android.ePaper.util.extension.bytesToHex
import logging.AppLogger

// Response => 1st byte = authorization result
sealed class AnswerAuthorizationCommand : Command(
    version = 0x00,
    opCode = OpCode.OP_AUTHORIZATION,
    commandId = CommandType.ANSWER_AUTHORIZE_COMMAND.commandId,
    fragment = FragmentType.FRAGMENT_ZERO,
    flag = FlagType.FLAG_LAST_DATA,
) {

    data class Set(val digest: ByteArray) : AnswerAuthorizationCommand() {
        override fun encode(): ByteArray {
            AppLogger.logger.info("AnswerAuthorizationCommand digest ${digest.bytesToHex()}")
            return digest
        }

        override fun parse(byteArray: ByteArray): Int {
            // The byte is read as unsigned, so a code such as 0x82 gives 130 rather than -126,
            // which matches the AuthorizationResult codes.
            val data = byteArray[0].toUByte().toInt()
            AppLogger.logger.info("AnswerAuthorizationCommand data $data")
            return data
        }
    }



}
