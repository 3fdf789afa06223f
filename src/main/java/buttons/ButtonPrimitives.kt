/*
 * The shared building blocks of the filled buttons: a clickable, clipped Row that paints the
 * container, an optional border and the ripple, and a provider that passes a content colour and
 * text style down to a button's label. The two functions do not call each other.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle

/** Alpha of a disabled button. */
internal const val DISABLED_ALPHA = 0.4f

/**
 * The clickable container every filled button draws: [shape] filled with the container colour,
 * an optional [border], a ripple in the ripple colour; [disabled] dims it, [enabled] takes clicks.
 */
@Composable
internal fun button(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    enabled: Boolean,
    disabled: Boolean,
    shape: Shape,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource?,
    colors: ButtonColors,
    border: BorderStroke?,
    content: @Composable RowScope.() -> Unit,
) {
    // Without a caller's source, one is remembered so the same instance survives recomposition; a
    // new source on each pass would lose the press state and restart the ripple.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Modifier order matters: alpha dims everything, clip comes before background, border and
    // clickable so the fill, outline and ripple stay inside the shape, and clickable comes before
    // padding so the padding is part of the touch area. enabled and disabled are separate flags,
    // so a button can take clicks while dimmed, or be undimmed and ignore clicks.
    Row(
        modifier = modifier
            .alpha(if (disabled) DISABLED_ALPHA else 1f)
            .clip(shape)
            .background(colors.containerColor, shape)
            .then(if (border != null) Modifier.border(border, shape) else Modifier)
            .clickable(
                interactionSource = source,
                indication = ripple(color = colors.ripple),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** Gives [content] the content colour and the text style (its colour included). */
@Composable
internal fun provideContentColorTextStyle(
    contentColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    // Icons and other children that read LocalContentColor get contentColor.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // ProvideTextStyle merges textStyle into the current text style. Text prefers a specified
        // style colour over LocalContentColor, so a colour in textStyle wins for text.
        ProvideTextStyle(textStyle, content)
    }
}
