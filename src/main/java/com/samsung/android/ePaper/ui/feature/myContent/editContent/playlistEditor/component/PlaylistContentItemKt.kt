/*
 * Builds one playlist row: a card holding a list item with a thumbnail, the content name and
 * trailing delete and check icons. isSelected drives the card's look. A selected row gets 26dp
 * rounded corners, a two-layer drop shadow, the selectedContainer background and a 1dp primary
 * border. An unselected row is a transparent rectangle with no border. One
 * MutableInteractionSource is shared: TrailingSlot attaches it to the check icon, and a
 * LaunchedEffect collects its interactions into PlaylistContentItemCollector, which turns presses
 * into onCheck calls.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import card.OneUiCard
import ui.util.dropShadow
import ui.list.OneUiListItem
import playlist.content.PlaylistChildContentInfo
import theme.AppTheme

@Composable
fun PlaylistContentItem(
    modifier: Modifier = Modifier,
    trailingModifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    isSelected: Boolean = false,
    isActive: Boolean = false,
    content: PlaylistChildContentInfo = PlaylistChildContentInfo(),
    onRemove: () -> Unit = {},
    onCheck: (Boolean) -> Unit = {},
) {
    // remember keeps the same source across recompositions. The check icon and the effect below
    // must see the same instance, or presses would go unheard.
    val source = remember { MutableInteractionSource() }

    // Two shadows share the card's 26dp shape: a larger blur offset 2.5dp downward and a tight 2dp
    // halo. Dark theme lowers the main layer's alpha (0.15 vs 0.35) but raises the halo's (0.04 vs
    // 0.01).
    val shadowModifier = if (isSelected) {
        Modifier.dropShadow(
            color = if (isSystemInDarkTheme()) {
                Color.Black.copy(alpha = 0.15f)
            } else {
                Color.Black.copy(alpha = 0.35f)
            },
            shape = RoundedCornerShape(26.dp),
            offsetY = 2.5.dp,
            blurRadius = 8.dp,
        ).dropShadow(
            color = if (isSystemInDarkTheme()) {
                Color.Black.copy(alpha = 0.04f)
            } else {
                Color.Black.copy(alpha = 0.01f)
            },
            shape = RoundedCornerShape(26.dp),
            blurRadius = 2.dp,
        )
    } else {
        Modifier
    }

    // Keyed on source, so collection starts once per remembered source and is cancelled when the
    // row leaves composition.
    LaunchedEffect(source) {
        source.interactions.collect(PlaylistContentItemCollector(onCheck))
    }

    // The shadow is chained after the caller's modifier, so the caller's size and padding apply
    // before the shadow is drawn.
    OneUiCard(
        modifier = modifier.then(shadowModifier),
        shape = if (isSelected) {
            RoundedCornerShape(26.dp)
        } else {
            RectangleShape
        },
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                AppTheme.colors.selectedContainer
            } else {
                Color.Transparent
            },
        ),
        border = if (isSelected) {
            BorderStroke(1.dp, AppTheme.colors.primary)
        } else {
            null
        },
    ) {
        // isEnabled goes straight to the list item. The padding is 18dp horizontal and 12dp
        // vertical.
        OneUiListItem(
            enabled = isEnabled,
            title = {
                TitleSlot(content)
            },
            leadingContent = {
                LeadingIconSlot(content)
            },
            trailingContent = {
                TrailingSlot(isActive, onRemove, trailingModifier, source)
            },
            contentPadding = PaddingValues(18.dp, 12.dp),
        )
    }
}
