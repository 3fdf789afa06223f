/*
 * Carries the tint colour that IconView applies to an icon.
 */
package icon

import androidx.compose.ui.graphics.Color

data class IconColors(
    val tint: Color
)
