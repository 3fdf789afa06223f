package util

/**
 * Whether a PIN entry may stand as typed: digits only, at most six of them. An empty entry is
 * valid, so the last digit can be deleted.
 */
fun isValidPin(pin: String): Boolean = pin.length <= 6 && pin.all { it in '0'..'9' }
