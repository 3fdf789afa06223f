/*
 * Chooses between the clickable and the plain Material card overloads depending on whether a click
 * handler is present. Both overloads get the same shape, colours and border.
 */
package card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The rounded card that groups a screen's items; clickable when [onClick] is given. */
@Composable
fun OneUiCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(26.dp),
    colors: CardColors = CardDefaults.cardColors(
        containerColor = AppTheme.colors.cardBackground,
        contentColor = AppTheme.colors.contentPrimary,
    ),
    border: BorderStroke? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The clickable overload is used only when onClick is given, so the card gets a ripple and
    // button semantics only then.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors, border = border, content = content)
    } else {
        // The plain overload has no enabled parameter, so enabled has no effect when onClick is
        // null.
        Card(modifier = modifier, shape = shape, colors = colors, border = border, content = content)
    }
}
