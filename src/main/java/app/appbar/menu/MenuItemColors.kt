/*
 * Holds the ripple colour for menu items, with equality, hashing and printing based only on that
 * colour.
 */
package app.appbar.menu

import androidx.compose.ui.graphics.Color

class MenuItemColors internal constructor(

    val ripple: Color
) {

    /**
     * Two instances are equal exactly when their ripple colours are equal, so identical values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MenuItemColors) return false

        if (ripple != other.ripple) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ripple.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuItemColors(" +
            "ripple=$ripple)"
    }
}
