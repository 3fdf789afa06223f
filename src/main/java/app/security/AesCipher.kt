package app.security

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/**
 * Object responsible for encrypting and decrypting sensitive strings.
 * It uses AES with CBC mode and PKCS7 padding for cryptographic operations.
 * The secret key is managed and retrieved from the Android KeyStore.
 *
 * The format used for encoding the encrypted data is IV + Ciphertext concatenated,
 * then Base64 encoded.
 */
object AesCipher {

    /**
     * Decrypts a Base64-encoded IV + ciphertext string and returns the original plain-text [String].
     *
     * @param encryptedData The Base64 string containing the data to be decrypted.
     * @return The decrypted plain-text string.
     * @throws IndexOutOfBoundsException if the encrypted data is too short to contain the IV.
     * @throws javax.crypto.BadPaddingException if the decryption fails (e.g., wrong key or corrupted data).
     */
    fun decrypt(encryptedData: String): String {
        // Decodes the Base64 string back to a raw byte array.
        val decodedBytes = Base64.decode(encryptedData, Base64.NO_WRAP)

        // Extracts the IV (first 16 bytes for AES-CBC) from the beginning of the byte array.
        val iv = decodedBytes.copyOfRange(0, 16)
        // Extracts the actual ciphertext, which is the rest of the array.
        val ciphertext = decodedBytes.copyOfRange(16, decodedBytes.size)

        // Get a cipher instance for the same transformation used for encryption.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // Retrieve the secret key.
        val secretKey = KeyStoreManager.getOrCreateKey()
        // Initialize the cipher for decryption, providing the key and the IV.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))

        // Perform the decryption.
        val decryptedBytes = cipher.doFinal(ciphertext)
        // encrypt uses toByteArray(), which defaults to UTF-8, so decoding as UTF-8 here gives
        // back the original text. With a 16-byte IV and PKCS7 padding, encrypting "hi" yields 16
        // IV bytes plus one 16-byte block, 32 bytes in all, which is 44 Base64 characters.
        return String(decryptedBytes, Charsets.UTF_8)
    }

    /**
     * Encrypts a plain-text [String] and returns the IV and the encrypted data,
     * encoded together as a single Base64 string.
     *
     * @param plainText The plain-text string to be encrypted.
     * @return The Base64-encoded IV + ciphertext.
     */
    fun encrypt(plainText: String): String {
        // Get a cipher instance for the AES algorithm in Cipher Block Chaining (CBC) mode
        // with PKCS#7 padding.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        // Retrieve the secret key from the Android KeyStore.
        val secretKey = KeyStoreManager.getOrCreateKey()
        // Initialize the cipher for encryption. A new IV is generated and stored internally.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // Get the newly generated Initialization Vector (IV) from the cipher.
        val iv = cipher.iv
        // Convert the input string to a byte array.
        val plainBytes = plainText.toByteArray()
        // Encrypt the byte array.
        val encryptedBytes = cipher.doFinal(plainBytes)

        // Concatenate the IV and the ciphertext. This is necessary for decryption.
        val combined = iv + encryptedBytes
        // Encode the combined byte array into a Base64 string.
        return Base64.encodeToString(combined, Base64.NO_WRAP)
    }
}
