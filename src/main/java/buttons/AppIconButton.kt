package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import icon.IconSource
import theme.AppTheme

/** Colours of [AppIconButton]: the icon while enabled and disabled, the circle behind it, the ripple. */
data class AppIconButtonColors(
    val contentColor: Color,
    val disabledContentColor: Color,
    val containerColor: Color,
    val ripple: Color,
)

/** The theme's icon button colours; the default Unspecified container draws no circle. */
@Composable
fun appIconButtonColors(
    contentColor: Color = AppTheme.colors.iconTint,
    disabledContentColor: Color = AppTheme.colors.iconDisabled,
    containerColor: Color = Color.Unspecified,
    ripple: Color = AppTheme.colors.ripple,
): AppIconButtonColors = AppIconButtonColors(contentColor, disabledContentColor, containerColor, ripple)

/** [OneUiIconButton] drawing [icon] in the content colour of [colors] for its enabled state. */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    icon: IconSource,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: AppIconButtonColors = appIconButtonColors(),
    contentDescription: String? = null,
) {
    OneUiIconButton(
        modifier = modifier,
        colors = IconButtonColors(
            tint = if (enabled) colors.contentColor else colors.disabledContentColor,
            ripple = colors.ripple,
            containerColor = colors.containerColor,
        ),
        enabled = enabled,
        onClick = onClick,
        icon = icon,
        contentDescription = contentDescription,
    )
}
