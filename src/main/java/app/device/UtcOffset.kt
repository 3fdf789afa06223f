/*
 * Gives each UtcOffset entry an integer in offset: One is 0, Two is 1.
 */
package app.device

enum class UtcOffset(val offset: Int) {
    One(0),
    Two(1)
}
