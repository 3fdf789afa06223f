/*
 * Turns each UtcOffset entry into signed hour text for display.
 */
package app.device

val UtcOffset.label: String
    get() = when (this) {
        UtcOffset.One -> "+1:00"
        UtcOffset.Two -> "+2:00"
    }
