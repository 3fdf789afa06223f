/*
 * Maps the list item's public slots onto OneUiListItemCore, which takes the leading slot, click,
 * divider and enabled state, and onto OneUiListItemLayout, which lays out the text slots and the
 * trailing slot. Row defaults for enabled and dimmed come from the nearest LocalItemState.
 */
package ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * The row every list item draws: [leadingContent], then the text column (title, subtitle,
 * description, supporting content) and [trailingContent]. [highlighted] fills the row with the
 * selected container colour.
 */
@Composable
fun OneUiListItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = LocalItemState.current.enabled,
    dimmed: Boolean = LocalItemState.current.dimmed,
    highlighted: Boolean = false,
    onClick: (() -> Unit)? = null,
    title: @Composable ColumnScope.() -> Unit,
    subtitle: (@Composable ColumnScope.() -> Unit)? = null,
    description: (@Composable ColumnScope.() -> Unit)? = null,
    leadingContent: @Composable RowScope.() -> Unit,
    supportingContent: (@Composable ColumnScope.() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)?,
    contentPadding: PaddingValues,
    showDivider: Boolean = false,
) {
    // The highlight is added after the caller's modifiers, so it fills the area inside any padding
    // the caller set. When highlighted is false, the caller's modifier passes through unchanged.
    OneUiListItemCore(
        modifier = if (highlighted) modifier.background(AppTheme.colors.selectedContainer) else modifier,
        enabled = enabled,
        dimmed = dimmed,
        showDivider = showDivider,
        contentPadding = contentPadding,
        onClick = onClick,
        leading = leadingContent,
    ) {
        // The slot names change here: description fills the layout's supporting slot, and
        // supportingContent fills its footer. When adding a slot, match it to the layout's names,
        // not this function's.
        OneUiListItemLayout(
            title = title,
            subtitle = subtitle,
            supporting = description,
            footer = supportingContent,
            trailing = trailingContent,
        )
    }
}
