/*
 * Decodes a display reply that lists app certificate names. The first byte is the entry count, and
 * each entry after it is a length byte followed by that many name bytes. Get reads entries until
 * the count is met, the data ends or a length runs past the end, and returns the names read so
 * far.
 */
package com.samsung.android.ePaper.data.mdc

import command.MdcCommandType
import logging.AppLogger

sealed class AppCertListCommand : BaseCommand<List<String>>(
    command = MdcCommandType.MDC_COMMAND_APP_CERT_LIST.commandId,
    sunCommand = MdcCommandType.MDC_COMMAND_APP_CERT_LIST.subCommand,
    isSubCommandEnable = true,
    waitingResponse = true,
) {
    data object Get : AppCertListCommand() {
        override fun parseData(data: ByteArray): List<String> {
            AppLogger.d("MDCAppCertList Get: ${String(data)}")

            val numberOfData = data.first()
            val byteArrayPos = 1
            val appCertStringData: ByteArray = data.sliceArray(byteArrayPos..data.lastIndex)
            val certNameList: MutableList<String> = mutableListOf()

            var pos = 0
            var count = 0

            // Each entry is a length byte followed by the certificate name
            while (count < numberOfData && pos < appCertStringData.size) {
                // Masking keeps lengths from 0x80 to 0xFF positive. Example: after the count, 03
                // 'a' 'b' 'c' 01 'x' yields "abc" and then "x".
                val certNameLength = appCertStringData[pos].toInt() and 0xFF
                pos += 1

                val endPos = pos + certNameLength
                if (endPos > appCertStringData.size) {
                    AppLogger.d("App Cert $count: length $certNameLength exceeds remaining data")
                    break
                }
                val certName = String(appCertStringData.sliceArray(pos until endPos))
                AppLogger.d("App Cert $count: certName: $certName")
                certNameList.add(certName)

                pos = endPos
                count++
            }

            return certNameList
        }
    }
}
