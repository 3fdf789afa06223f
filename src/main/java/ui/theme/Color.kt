/*
 * Fixed theme colors: one primary, plus light and dark secondary and tertiary shades.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF3E91FF)
val SecondaryLight = Color(0xFF595959)
val SecondaryDark = Color(0xFFB0B0B0)
val TertiaryLight = Color(0xFF737373)
val TertiaryDark = Color(0xFF9E9E9E)
