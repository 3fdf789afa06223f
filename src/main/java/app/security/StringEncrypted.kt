package app.security

/**
 * A value class for a String that holds encrypted data.
 * As an inline class it adds no runtime overhead.
 */
@JvmInline
value class StringEncrypted(val value: String)
