package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Colours of [AppButton]: container and content, their disabled forms, the outline (a transparent
 * or unspecified [borderColor] draws none) and the ripple.
 */
data class AppButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val borderColor: Color,
    val ripple: Color,
)

/** The outlined button colours of the theme. */
@Composable
@ReadOnlyComposable
fun appButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = AppTheme.colors.buttonTextColor,
    disabledContainerColor: Color = Color.Transparent,
    disabledContentColor: Color = AppTheme.colors.disabledButtonText,
    borderColor: Color = AppTheme.colors.outline,
    ripple: Color = AppTheme.colors.ripple,
): AppButtonColors = AppButtonColors(
    containerColor = containerColor,
    contentColor = contentColor,
    disabledContainerColor = disabledContainerColor,
    disabledContentColor = disabledContentColor,
    borderColor = borderColor,
    ripple = ripple,
)

/** Defaults of [AppButton] ([colors]) and of the filled buttons ([containedColors]). */
object AppButtonDefaults {
    val colors: AppButtonColors
        @Composable @ReadOnlyComposable get() = appButtonColors()

    val containedColors: ButtonColors
        @Composable @ReadOnlyComposable get() = ContainedButtonDefaults.colors
}

/**
 * A button with the shape and text of [ContainedButton], drawn in [colors]: the disabled colours
 * while not [enabled], and a 1dp outline in the border colour.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: AppButtonColors = AppButtonDefaults.colors,
    content: @Composable RowScope.() -> Unit,
) {
    val border = colors.borderColor
        .takeIf { it.isSpecified && it.alpha > 0f }
        ?.let { BorderStroke(1.dp, it) }
    ContainedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonColors(
            ripple = colors.ripple,
            containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor,
            contentColor = if (enabled) colors.contentColor else colors.disabledContentColor,
        ),
        border = border,
        content = content,
    )
}
