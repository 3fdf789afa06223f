/*
 * Renders a ContainedButton whose size limits depend on the width the parent offers, as measured
 * by BoxWithConstraints. The size limits are placed ahead of the caller's modifier in the chain,
 * so the caller's sizing is applied within them. The button's content then runs with the content
 * colour and a 17sp body text style, so plain text children pick these up without setting them.
 */
package buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme

@Composable
fun ContainedBodyButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ContainedButtonDefaults.shape,
    colors: ButtonColors = ContainedButtonDefaults.colors(),
    elevation: BorderStroke? = null,
    contentPadding: PaddingValues = ContainedButtonDefaults.contentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) {
    BoxWithConstraints(
        contentAlignment = Alignment.Center
    ) {
        // Narrow containers cap the button at 196dp; wider ones at 80% of the available width.
        val buttonModifiers = if (maxWidth < 250.dp) {
            // Below 250dp no minimum width is set, so the button can shrink to fit its content;
            // only the minimum height applies.
            Modifier
                .defaultMinSize(minHeight = ContainedButtonDefaults.minHeight)
                .sizeIn(maxWidth = 196.dp)
                .then(modifier)
        } else {
            // With a 400dp maxWidth the cap is 320dp. widthIn(240.dp) comes after the caller's
            // modifier and asks for at least 240dp, which is still held under that cap.
            Modifier
                .defaultMinSize(
                    minHeight = ContainedButtonDefaults.minHeight,
                    minWidth = ContainedButtonDefaults.minWidth
                )
                .sizeIn(maxWidth = maxWidth * 0.8f)
                .then(modifier)
                .widthIn(240.dp)
        }

        // The elevation parameter is passed through as the button's border stroke.
        ContainedButton(
            onClick = onClick,
            modifier = buttonModifiers,
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = elevation,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            // The content colour and the text style's colour both come from colors.contentColor,
            // so text and other content match.
            provideContentColorTextStyle(
                contentColor = colors.contentColor,
                textStyle = AppTheme.typography.body.copy(
                    color = colors.contentColor,
                    fontSize = 17.sp,
                    lineHeight = TextUnit(24f, TextUnitType.Sp)
                )
            ) {
                content()
            }
        }
    }
}
