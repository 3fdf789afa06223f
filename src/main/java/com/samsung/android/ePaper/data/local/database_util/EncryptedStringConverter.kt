package com.samsung.android.ePaper.data.local.database_util

import androidx.room.TypeConverter
import app.security.AesCipher
import app.security.StringEncrypted

// Decrypts stored values when reading and encrypts plain strings before storing them
class EncryptedStringConverter {

    /**
     * The two must stay inverse: a value written through toEncrypted has to decrypt back to the
     * same string.
     */
    @TypeConverter
    fun fromEncrypted(value: StringEncrypted): String = AesCipher.decrypt(value.value)

    @TypeConverter
    fun toEncrypted(value: String): StringEncrypted = StringEncrypted(AesCipher.encrypt(value))
}
