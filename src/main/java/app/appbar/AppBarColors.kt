/*
 * Wraps one app bar background colour; equality, hash code and string form depend only on that
 * colour.
 */
package app.appbar

import androidx.compose.ui.graphics.Color

class AppBarColors(background: Color) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppBarColors) return false

    if (background != other.background) return false

    return true
  }

  override fun hashCode(): Int {
    return background.hashCode()
  }

  override fun toString(): String {
    return "AppBarColors(background=$background)"
  }

  /**
   * Set once from the constructor argument in the init block below.
   */
  val background: Color

  init {
    this.background = background
  }
}
