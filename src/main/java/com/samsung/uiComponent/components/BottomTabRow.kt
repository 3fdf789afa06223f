/*
 * Draws one selectable tab for a bottom tab row: a single-line title with a short underline
 * indicator shown only when selected. The selected flag drives the content color given to
 * children, the title weight, the indicator and the inactive modifier. Clicks are only forwarded
 * to onClick, so the caller owns which tab is selected and must pass the new state back in. The
 * container color is also used for the ripple and the indicator.
 */
package com.samsung.uiComponent.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.samsung.uiComponent.ext.inactive

@Composable
fun BottomTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = LocalContentColor.current,
    contentColor: Color = containerColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    title: String
) {
    // The ripple is tinted with the container color, not the content color, and is bounded so it
    // stays inside the clipped circle shape.
    val indication = ripple(
        bounded = true,
        color = containerColor
    )
    // Unselected tabs use contentColor, which defaults to containerColor, so both states share one
    // color unless the caller passes a separate contentColor.
    val contentColorAc = if (selected) {
        containerColor
    } else {
        contentColor
    }

    // Providing the color here lets the Text below pick it up without passing a color to it.
    CompositionLocalProvider(LocalContentColor provides contentColorAc) {
        // Clip comes before selectable so the ripple follows the circle shape, and padding comes
        // after it so the touch area includes the 12 by 8 dp padding.
        Column(
            modifier = modifier
                .clip(CircleShape)
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = onClick,
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )
                .inactive(!selected),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The indicator below the title takes the width of the title.
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                // Ellipsis with one line keeps a long title from growing the tab's height.
                Text(
                    text = title,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
                // The 1 dp gap separates the title from the indicator in both states.
                Spacer(modifier = Modifier.height(1.dp))
                if (selected) {
                    // In the intrinsic-width column, fillMaxWidth makes this bar exactly as wide
                    // as the title, for example 40 dp for a 40 dp title.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .clip(CircleShape)
                            .background(containerColor)
                    )
                } else {
                    // This 2 dp spacer matches the indicator's height, so a tab keeps the same
                    // height when it changes between selected and unselected.
                    Spacer(modifier = Modifier.height(2.dp))
                }
            }
        }
    }
}
