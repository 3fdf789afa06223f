package buttons

import androidx.compose.ui.graphics.Color

/**
 * Colors for one button state; contentColor is used for both text and other content.
 */
data class ButtonColors(
    val ripple: Color,
    val containerColor: Color,
    val contentColor: Color,
    /** The content colour while the button is disabled; Unspecified keeps contentColor. */
    val disabledContentColor: Color = Color.Unspecified,
)
