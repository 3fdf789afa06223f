/*
 * Supplies a theme to a composable subtree by exposing colors, typography and shapes as
 * composition locals that descendants read through ThemeLocals. Defaults chain in parameter order:
 * the color theme is built from darkTheme and dynamicColor, and typography from that color theme
 * and the shape tokens, so overriding an earlier argument also changes later defaults unless those
 * are passed too. Material content color and the ripple indication are also taken from the color
 * theme, so plain text and clickables follow it.
 */
package app.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import app.typography.TypographyStyles
import app.typography.TypographyTokens
import app.ui.theme.ColorTheme
import app.ui.theme.ShapeTokens
import app.ui.theme.ShapeTokensImpl
import app.ui.theme.ThemeLocals

@Composable
fun OneUITheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    colorTheme: ColorTheme = ColorTheme.Companion.create(darkTheme, dynamicColor),
    shapeTokens: ShapeTokens = ShapeTokensImpl(LocalContext.current),
    typography: TypographyTokens = TypographyStyles.Companion.create(colorTheme, shapeTokens),
    content: @Composable () -> Unit
) {
    // These values apply only inside content; composition outside this block keeps whatever locals
    // were in effect before.
    CompositionLocalProvider(
        ThemeLocals.LocalColorTheme provides colorTheme,
        ThemeLocals.LocalTypography provides typography,
        ThemeLocals.LocalShapeTokens provides shapeTokens,
        LocalContentColor provides colorTheme.contentColor,
        LocalIndication provides ripple(color = colorTheme.rippleColor)
    ) {
        content()
    }
}
