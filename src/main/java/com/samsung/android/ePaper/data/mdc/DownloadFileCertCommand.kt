/*
 * Sends the embedded server's certificate to a device as a download-file-cert command and reads
 * the reply. The companion builds a CertificateInfo from the PEM that ServerKeyStore returns and
 * wraps it in Set. Set.createTransferPacket lays out the payload fields and passes them to
 * createPacket. DownloadFileCert gives the same two ways to build a Set under another name.
 */
package com.samsung.android.ePaper.data.mdc

import certificate.CertType
import certificate.CertificateInfo
import command.MdcCommandType
import com.samsung.android.ePaper.data.network.embedded_server.ServerKeyStore
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.intToBytes
import logging.AppLogger

sealed class DownloadFileCertCommand : BaseCommand<Boolean?>(
    cmd = MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT.cmd,
    subCmd = MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT.subCmd,
    hasData = true,
    hasResponseData = true,
    requestFlag = true, responseFlag = true, // the certificate is longer than a one-byte length: two-byte framing, as ThumbnailCommand
) {

    data class Set(
        private val certificateInfo: CertificateInfo
    ) : DownloadFileCertCommand() {
        override fun createTransferPacket(): ByteArray {
            // Payload layout, in order: 1-byte cert type, 2-byte key type, 1-byte file-name
            // length, name bytes, 2-byte file size, then the file bytes. For "CMSServer.crt" (13
            // characters) and an N-byte PEM, the payload is 1+2+1+13+2+N bytes.
            val certTypeBytes = certificateInfo.certType.value.intToBytes(1)
            val keyTypeBytes = certificateInfo.keyType.value.intToBytes(2)

            val fileNameBytes = certificateInfo.fileName.toByteArray()
            val fileNameSizeBytes = certificateInfo.fileName.length.intToBytes(1)

            val fileRawDataBytes = certificateInfo.bytes

            val fileSizeBytes = fileRawDataBytes.size.intToBytes(2)
            val data = certTypeBytes + keyTypeBytes + fileNameSizeBytes + fileNameBytes + fileSizeBytes + fileRawDataBytes.toByteArray()

            AppLogger.log("MDCDownloadFileCert fileRawData: ${certificateInfo.bytes}")
            AppLogger.log("MDCDownloadFileCert data: ${bytesToHex(data)}")

            return createPacket(data)
        }

        /**
         * Every reply counts as success. The reply text is only logged and never checked.
         */
        override fun parseData(data: ByteArray): Boolean? {
            val result = String(data)
            AppLogger.log("MDCDownloadFileCert result: $result")
            return true
        }
    }

    companion object {
        fun createDownloadCommand(): Set {
            // Both pem and bytes come from the same getCertificatePem call result, so the file
            // bytes sent are the PEM text itself.
            val cert = CertificateInfo(
                certType = CertType.CMS_CERT_SERVER,
                fileName = "CMSServer.crt",
                pem = ServerKeyStore.getCertificatePem(),
                bytes = ServerKeyStore.getCertificatePem().toByteArray().toList()
            )
            return Set(
                certificateInfo = cert
            )
        }

        /** The server certificate download, as the posting screens call it. */
        fun create(): Set = createDownloadCommand()
    }

    /** Set under the name the screens use; create() is createDownloadCommand(). */
    object DownloadFileCert {
        /**
         * invoke lets DownloadFileCert(info) read like a constructor call and return a Set.
         */
        operator fun invoke(certificateInfo: CertificateInfo) = Set(certificateInfo)
        fun create() = createDownloadCommand()
    }
}
