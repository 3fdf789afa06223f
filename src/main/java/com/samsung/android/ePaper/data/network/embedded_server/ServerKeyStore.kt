/*
 * Holds one self-signed RSA certificate for the content server's HTTPS connector for the whole
 * process, and exports it in PEM form. Random store and key passwords are fixed when the object
 * initializes. The keystore is built lazily on first access, and keyPassword protects its private
 * key.
 */
package com.samsung.android.ePaper.data.network.embedded_server

import android.util.Base64
import io.ktor.network.tls.certificates.CertificateBuilder
import io.ktor.network.tls.certificates.KeyStoreBuilder
import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.network.tls.extensions.SignatureAlgorithm
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Random
import javax.security.auth.x500.X500Principal
import logging.AppLogger

object ServerKeyStore {
    val storePassword = randomString()
    val keyPassword = randomString()


    /**
     * Picks each of the length characters uniformly from a 72-character pool (26 upper, 26 lower,
     * 10 digits, 10 symbols) with SecureRandom.nextInt(72).
     */
    private fun randomString(length: Int = 16) = (('A'..'Z') + ('a'..'z') + ('0'..'9') + listOf('!', '@', '#', '$', '%', '^', '&', '*', '(', ')')).let { charRange ->
        val random: Random = SecureRandom()
        (1..length).map {
            charRange[random.nextInt(charRange.size)]
        }.joinToString("")
    }

    val keyStore by lazy {
        createKeyStore()
    }

    fun getCertificatePem(): String {
        AppLogger.d(Base64.encode(keyStore.getCertificate("ePaper_CMS_CERT").encoded, Base64.DEFAULT).toString(Charsets.UTF_8))
        AppLogger.d(keyStore.getCertificate("ePaper_CMS_CERT").toString())
        val encoded = java.util.Base64.getEncoder().encodeToString(keyStore.getCertificate("ePaper_CMS_CERT").encoded)
        // Wraps the Base64 DER encoding at 64 characters per line; a 1300-character encoding gives
        // 20 full lines and one line of 20 characters.
        return "-----BEGIN CERTIFICATE-----\n" + encoded.chunked(64).joinToString("\n") + "\n-----END CERTIFICATE-----"
    }


    private fun createKeyStore(): KeyStore {
        AppLogger.d("create server keystore")
        return buildKeyStore {
            buildKeyStore(this)
        }
    }

    private fun buildKeyStore(builder: KeyStoreBuilder) {
        // Add the certificate/private key pair
        with(builder) {
            certificate("ePaper_CMS_CERT") {
                buildCertificate(this)
            }
        }
    }

    private fun buildCertificate(builder: CertificateBuilder) {
        with(builder) {
            password = keyPassword
            domains = listOf("0.0.0.0", "localhost")
            subject = X500Principal("CN=ePaper CMS Server")
            keySizeInBits = 4096
            // Fifty years, which is 18250 days, from creation.
            daysValid = 365 * 50L
            hash = HashAlgorithm.SHA256
            sign = SignatureAlgorithm.RSA
        }
    }
}
