package app.security

/**
 * Wraps a device PIN for its entity; the DAOs encrypt it on write and decrypt it on read.
 */
fun toStoredPin(pin: String): StringEncrypted = StringEncrypted(pin)
