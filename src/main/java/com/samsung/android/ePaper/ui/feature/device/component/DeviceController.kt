/*
 * Draws a full-width row with a left-arrow button and a right-arrow button at opposite ends, and
 * passes taps on to the caller's two callbacks. Both buttons read the surrounding list item's
 * state from LocalItemState. Its enabled flag sets each button's enabled state and also its tint.
 * Its read-only flag decides whether the callbacks are wired in at all.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import buttons.IconButton
import buttons.iconButtonColors
import icon.IconSource
import icons.Icons
import ui.list.LocalItemState
import theme.AppTheme

/**
 * Both callbacks default to doing nothing, so a caller can leave either one out.
 */
@Composable
fun DeviceController(
    modifier: Modifier = Modifier,
    onLeftClick: () -> Unit = {},
    onRightClick: () -> Unit = {}
) {
    // SpaceBetween combined with fillMaxWidth pushes the two arrows to the far left and far right
    // edges.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            icon = IconSource.Resource(Icons.ic_arrow_left),
            enabled = LocalItemState.current.isEnabled,
            colors = if (LocalItemState.current.isEnabled) iconButtonColors() else iconButtonColors(tint = AppTheme.colors.iconDisabled),
            // Clicks are ignored while the item is read-only.
            onClick = if (LocalItemState.current.isReadOnly) ({}) else onLeftClick,
        )

        IconButton(
            icon = IconSource.Resource(Icons.ic_arrow_right),
            enabled = LocalItemState.current.isEnabled,
            colors = if (LocalItemState.current.isEnabled) iconButtonColors() else iconButtonColors(tint = AppTheme.colors.iconDisabled),
            onClick = if (LocalItemState.current.isReadOnly) ({}) else onRightClick,
        )
    }
}
