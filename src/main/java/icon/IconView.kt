/*
 * Draws a Material 3 Icon. It loads a painter from a resource id or uses a vector directly, then
 * applies the tint from IconColors. iconColors gives the default tint from the theme's onSurface
 * colour.
 */
package icon

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import theme.AppTheme

@Composable
fun IconView(
    modifier: Modifier = Modifier,
    colors: IconColors = iconColors(),
    icon: IconSource,
    contentDescription: String? = null,
) {
    // IconSource is sealed, so this when covers every subtype, and a new subtype must be handled
    // here.
    when (icon) {
        is IconSource.Resource -> {
            Icon(
                painter = painterResource(icon.resId),
                contentDescription = contentDescription,
                modifier = modifier,
                tint = colors.tint
            )
        }

        is IconSource.Vector -> {
            Icon(
                imageVector = icon.vector,
                contentDescription = contentDescription,
                modifier = modifier,
                tint = colors.tint
            )
        }
    }
}

@Composable
fun iconColors(
    tint: Color = AppTheme.colors.onSurface,
): IconColors {
    return IconColors(tint)
}
