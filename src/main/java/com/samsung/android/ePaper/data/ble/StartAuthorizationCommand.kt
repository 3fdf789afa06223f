/*
 * Requests the start of authorization with an empty body and turns the reply into a
 * StartAuthorizationResponse. A one-byte reply is taken as a result code alone. A longer reply is
 * split into a packed version/count byte followed by salt bytes.
 */
package com.samsung.android.ePaper.data.ble

import logging.AppLogger

// Response =>
// a single byte with the authorization result, or
// 1st byte = bit 7 - 5 (ePaper version), bit 4 - 0 (number of salt returned)
// 2nd -> end salt
sealed class StartAuthorizationCommand : Command(
    version = 0x00,
    opCode = OpCode.OP_AUTHORIZATION,
    commandId = CommandType.START_AUTHORIZE_COMMAND.commandId,
    fragment = FragmentType.FRAGMENT_ZERO,
    flag = FlagType.FLAG_LAST_DATA,
) {

    data object Get : StartAuthorizationCommand() {
        override fun parse(byteArray: ByteArray): StartAuthorizationResponse {
            AppLogger.logger.info("StartAuthorizationCommand byteArray.size ${byteArray.size}")
            // With a single byte, only authResult is set, so version and count stay -1 and the
            // salt stays empty.
            if (byteArray.size == 1) {
                val data = byteArray.first().toUByte().toInt()
                AppLogger.logger.info("StartAuthorizationCommand data $data")
                return StartAuthorizationResponse(authResult = data)
            } else {
                val firstByte = byteArray[0]
                val nextArray = byteArray.copyOfRange(1, byteArray.size)
                return StartAuthorizationResponse(
                    version = (firstByte.toInt() shr 5) and 0x07,
                    count = firstByte.toInt() and 0x1F,
                    salt = nextArray.toList()
                )
            }

        }

        override fun encode(): ByteArray {
            return byteArrayOf()
        }
    }

}
