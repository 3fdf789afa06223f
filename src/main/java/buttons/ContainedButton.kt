/*
 * Renders a filled button by handing its modifier, shape, colors, border, padding, enabled state
 * and interaction source to button. It then wraps the caller's row content so it gets the color
 * set's contentColor and the theme's button text style at 15 sp with a 20 sp line height. Shape,
 * colors and padding default to ContainedButtonDefaults.
 */
package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import theme.AppTheme

/**
 * disabled defaults to the negation of enabled, so passing only enabled = false also yields
 * disabled = true; button receives both values independently.
 */
@Composable
fun ContainedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    disabled: Boolean = !enabled,
    shape: Shape = ContainedButtonDefaults.shape,
    colors: ButtonColors = ContainedButtonDefaults.colors,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ContainedButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    button(
        modifier = modifier,
        contentPadding = contentPadding,
        enabled = enabled,
        disabled = disabled,
        shape = shape,
        onClick = onClick,
        interactionSource = interactionSource,
        colors = colors,
        border = border
    ) {
        // contentColor is supplied both as the provided content color and on the copied text
        // style, while copy keeps every other property of the theme's buttonText style.
        provideContentColorTextStyle(
            contentColor = colors.contentColor,
            textStyle = AppTheme.typography.buttonText.copy(
                color = colors.contentColor,
                fontSize = 15.sp,
                lineHeight = TextUnit(20f, TextUnitType.Sp)
            ),
            content = { content() }
        )
    }
}
