package buttons

import androidx.compose.ui.graphics.Color

/** Concrete color set for IconButton appearance. */
data class IconButtonColors(
    val tint: Color,
    val ripple: Color,
    val containerColor: Color
)
