/*
 * Draws a circular, clickable icon button in Compose. OneUiIconButton wraps a centred IconView in
 * a circular background, a fixed size from the config, a circle clip and an unbounded ripple.
 * iconButtonColors and iconButtonConfigsDefault supply its default colours and sizing.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme
import icon.IconView
import icon.IconSource
import icon.iconColors
import ui.util.applyEnabledAlpha

/**
 * When enabled is true but onClick is null, the box still takes clicks and shows the ripple, but
 * the click does nothing.
 */
@Composable
fun OneUiIconButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    colors: IconButtonColors = iconButtonColors(),
    config: IconButtonConfig = iconButtonConfigsDefault(),
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    icon: IconSource,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = remember(::MutableInteractionSource),
) {
    // Modifier order matters here: clip comes before clickable, so the ripple stays inside the
    // circle, and padding comes after clickable, so it shrinks the icon area without shrinking the
    // touch target.
    Box(
        modifier = modifier
            .background(colors.containerColor, CircleShape)
            .size(config.buttonSize)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, color = colors.ripple),
                enabled = enabled,
                onClick = { onClick?.invoke() },
            )
            .padding(contentPadding)
            .applyEnabledAlpha(enabled),
        contentAlignment = Alignment.Center,
    ) {
        IconView(
            modifier = Modifier.size(config.iconSize),
            icon = icon,
            colors = iconColors(colors.tint),
            contentDescription = contentDescription,
        )
    }
}

/**
 * Reads AppTheme, so it must be called during composition, as the default arguments of
 * OneUiIconButton are.
 */
@Composable
fun iconButtonColors(
    tint: Color = AppTheme.colorScheme.onSurface,
    ripple: Color = AppTheme.colorScheme.primary,
    containerColor: Color = Color.Unspecified,
) = IconButtonColors(tint, ripple, containerColor)

@Composable
fun iconButtonConfigsDefault() = IconButtonConfig()
