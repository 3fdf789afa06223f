package certificate

/** Which store of the display a certificate file goes to (first byte of the MDC cert download). */
enum class CertType(val value: Int) {
    CMS_CERT_SERVER(0),
    APP_CERT(1),
    NETWORK_CERT(2),
}

/** The encoding of the certificate file (two bytes of the MDC cert download). */
enum class KeyType(val value: Int) {
    PEM(0),
    DER(1),
    PKCS12(2),
}

/** A certificate file sent to a display with DownloadFileCertCommand. */
data class CertificateInfo(
    val certType: CertType,
    val fileName: String,
    val pem: String,
    val bytes: List<Byte>,
    val keyType: KeyType = KeyType.PEM,
)
