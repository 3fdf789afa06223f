/*
 * Inline Int wrapper whose companion forwards AutoDateTimeResponse's primary and secondary values.
 */
package app.util

@JvmInline
value class NumberUtils(val value: Int) {
    companion object {
        fun getPrimary() = AutoDateTimeResponse.primary
        fun getSecondary() = AutoDateTimeResponse.secondary
    }
}
