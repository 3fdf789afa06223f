/*
 * Lays out a row's trailing icons: a 24dp delete icon, an 8dp gap, then a 32dp check icon. Both
 * use clickableWithoutRipple. The delete click calls onRemove. The check icon's click lambda is
 * empty; it only routes presses into interactionSource, which PlaylistContentItem collects to
 * drive onCheck. The caller's modifier is applied to the check icon alone.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.util.clickableWithoutRipple
import icons.Icons
import theme.AppTheme

@Composable
fun TrailingSlot(
    isActive: Boolean,
    onRemove: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isActive only changes opacity (1.0 or 0.4). The click still calls onRemove either way.
        // Color.Unspecified leaves the painter's own colours untinted.
        Icon(
            painter = painterResource(Icons.Delete),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .alpha(if (isActive) 1.0f else 0.4f)
                .clickableWithoutRipple {
                    onRemove()
                },
            tint = Color.Unspecified,
        )
        Spacer(Modifier.width(8.dp))
        // The passed-in modifier starts this chain, so the caller's modifiers come before the
        // fixed size and the click handling.
        Icon(
            painter = painterResource(Icons.Check),
            contentDescription = "",
            modifier = modifier
                .size(32.dp)
                .clickableWithoutRipple(interactionSource) {
                    // Presses are reported through interactionSource
                },
            tint = if (isSystemInDarkTheme()) {
                // The tint follows the system dark-theme setting and picks between two AppTheme
                // colours.
                AppTheme.colors.iconTint
            } else {
                AppTheme.colors.iconTintVariant
            },
        )
    }
}
