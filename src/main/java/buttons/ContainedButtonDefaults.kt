/*
 * Holds the fixed geometry of the filled button and reads its colours from the theme each time
 * they are asked for.
 */
package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** Defaults of [ContainedButton]: shape, padding, minimum size and colours. */
object ContainedButtonDefaults {
    val shape: Shape = RoundedCornerShape(18.dp)
    val contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 10.dp)
    val minHeight: Dp = 40.dp
    /**
     * The minimum width is 240dp, so short labels still produce a wide button. The padding adds
     * 48dp horizontally inside that width.
     */
    val minWidth: Dp = 240.dp

    /** The filled button colours of the theme. */
    val colors: ButtonColors
        /**
         * This is a getter, so each read picks up the current theme. ReadOnlyComposable lets it
         * read the theme without adding composition groups.
         */
        @Composable @ReadOnlyComposable get() = ButtonColors(
            ripple = AppTheme.colors.ripple,
            containerColor = AppTheme.colors.buttonContainer,
            contentColor = AppTheme.colors.buttonContent,
        )

    /**
     * This function and the two below all return the same value as the colors property, so callers
     * can use any of them.
     */
    @Composable
    @ReadOnlyComposable
    fun colors(): ButtonColors = colors

    @Composable
    @ReadOnlyComposable
    fun buttonColors(): ButtonColors = colors

    @Composable
    @ReadOnlyComposable
    fun containedButtonColors(): ButtonColors = colors
}
