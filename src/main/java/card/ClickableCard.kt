/*
 * Wraps a Material card so it can take a tap, a long press, or neither. It clips the card to its
 * shape, adds the click handling only when a handler exists, and fills the card with the theme's
 * card colours.
 */
package card

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A card that takes a tap ([onClick]) and a long press ([onLongClick]); with both null it takes
 * neither. [briefContent] fills it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    containerColor: Color = AppTheme.colors.cardBackground,
    shape: Shape = RoundedCornerShape(26.dp),
    briefContent: @Composable () -> Unit,
) {
    // With both handlers null, no clickable modifier is added, so the card shows no ripple and
    // exposes no click semantics.
    val clickModifier = if (onClick != null || onLongClick != null) {
        // combinedClickable needs a non-null onClick. When only onLongClick is given, a tap still
        // shows a ripple but does nothing.
        Modifier.combinedClickable(onLongClick = onLongClick, onClick = { onClick?.invoke() })
    } else {
        Modifier
    }
    // The clip comes before the click modifier so the ripple follows the rounded corners. Card's
    // own shape affects only how the card is drawn.
    Card(
        modifier = modifier.clip(shape).then(clickModifier),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = AppTheme.colors.contentPrimary,
        ),
    ) {
        // A Box lets briefContent stack its children instead of getting the card's column layout.
        Box { briefContent() }
    }
}
