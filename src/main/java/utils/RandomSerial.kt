package utils

/**
 * A random serial number for trying the setup without a real one: 15 characters of upper-case
 * letters and digits, the length the serial number field asks for.
 */
fun random(): String {
    val characters = ('A'..'Z') + ('0'..'9')
    return (1..15).map { characters.random() }.joinToString("")
}
