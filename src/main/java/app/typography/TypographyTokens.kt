package app.typography

import app.ui.theme.ColorTheme
import app.ui.theme.ShapeTokens

/** The text styles OneUITheme provides (widgets read theme.AppTheme.typography). */
interface TypographyTokens

/** The default text styles. */
class TypographyStyles : TypographyTokens {
    companion object {
        /** The styles for a palette and shape set; the app has one set of each. */
        fun create(colorTheme: ColorTheme, shapeTokens: ShapeTokens): TypographyTokens = TypographyStyles()
    }
}
