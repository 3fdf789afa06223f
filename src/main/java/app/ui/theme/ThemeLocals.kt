/*
 * Holds the composition locals that OneUITheme provides; reading one outside OneUITheme gets its
 * fallback.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.typography.TypographyStyles
import app.typography.TypographyTokens

/** The values OneUITheme provides to its content. */
object ThemeLocals {
    val LocalColorTheme = staticCompositionLocalOf<ColorTheme> { LightColorTheme.getLightTheme() }
    val LocalTypography = staticCompositionLocalOf<TypographyTokens> { TypographyStyles() }
    /**
     * Unlike the other two, shapes have no fallback: reading this local outside OneUITheme throws.
     */
    val LocalShapeTokens = staticCompositionLocalOf<ShapeTokens> { error("No ShapeTokens provided: wrap the content in OneUITheme") }
}
