package model

import certificate.AuthType
import certificate.CertType
import certificate.CertificateInfo
import certificate.KeyType

/**
 * A file the user picked (FilePicker.loadFileInfo): its name, its text and its bytes, and where a
 * certificate made of it goes on the display (certType, and for a network certificate authType).
 */
data class FileInfo(
    val fileName: String = "",
    val fileText: String = "",
    val fileBytes: List<Byte> = emptyList(),
    val certType: CertType = CertType.NETWORK_CERT,
    val authType: AuthType = AuthType.AUTH_ROOT,
)

/**
 * The certificate to send with DownloadFileCertCommand.Set; the key type follows the file's
 * extension (.der/.cer DER, .p12/.pfx PKCS12, else PEM).
 */
fun FileInfo.toCertificateInfo(): CertificateInfo = CertificateInfo(
    certType = certType,
    fileName = fileName,
    pem = fileText,
    bytes = fileBytes,
    keyType = when (fileName.substringAfterLast('.', "").lowercase()) {
        "der", "cer" -> KeyType.DER
        "p12", "pfx" -> KeyType.PKCS12
        else -> KeyType.PEM
    },
)
