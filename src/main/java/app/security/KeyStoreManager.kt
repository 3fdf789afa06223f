package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Manages the secret key for AES encryption within the Android KeyStore.
 */
object KeyStoreManager {
    // The alias is a unique identifier for the key within the KeyStore.
    private const val KEY_ALIAS = "EPaperDatabaseKeyAlias"

    /**
     * Retrieves the existing secret key from the Android KeyStore.
     * If the key does not exist, it generates a new one and saves it.
     *
     * @return The [SecretKey] for AES encryption.
     */
    fun getOrCreateKey(): SecretKey {
        // Get the KeyStore instance.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        // Check if the key with the specified alias already exists.
        return if (keyStore.containsAlias(KEY_ALIAS)) {
            // Key exists, retrieve it from the KeyStore.
            keyStore.getKey(KEY_ALIAS, null) as SecretKey
        } else {
            // Key does not exist, so we need to create a new one.
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES,
                "AndroidKeyStore"
            )
            // Specify the parameters for the new key.
            val parameterSpec = KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                // Set the block mode to CBC.
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                // Set the padding scheme to PKCS#7.
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                // Requires a new, random IV for every encryption operation.
                .setRandomizedEncryptionRequired(true)
                .build()

            // Initialize the KeyGenerator with the specified parameters.
            keyGenerator.init(parameterSpec)
            // Generate the key.
            keyGenerator.generateKey()
        }
    }
}
