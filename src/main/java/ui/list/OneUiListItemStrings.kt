package ui.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A list row of text: [title] with an optional [subtitle] and a [value] (or [text]) in the accent
 * colour under it. The screens pass the same things under several names (headLine, subTitle,
 * subLine, onClickListener, initialEnabled, isDivider...): the first one given is used. [isChevron]
 * and [hasDropdown] add the arrow, [checked] a check mark; the row takes clicks only when
 * [clickable] and an action is given.
 */
@Composable
fun OneUiListItemStrings(
    modifier: Modifier = Modifier,
    title: String? = null,
    headLine: String? = null,
    subtitle: String? = null,
    subTitle: String? = null,
    subLine: String? = null,
    value: String? = null,
    text: String? = null,
    enabled: Boolean? = null,
    initialEnabled: Boolean? = null,
    clickable: Boolean = true,
    onClick: (() -> Unit)? = null,
    onClickListener: (() -> Unit)? = null,
    showDivider: Boolean? = null,
    isDivider: Boolean? = null,
    isTopDividerVisible: Boolean? = null,
    isLast: Boolean = false,
    showRightBorder: Boolean = false,
    isChevron: Boolean = false,
    hasDropdown: Boolean = false,
    checked: Boolean? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
) {
    val on = enabled ?: initialEnabled ?: LocalItemState.current.enabled
    val action = (onClick ?: onClickListener)?.takeIf { clickable }
    val second = subtitle ?: subTitle ?: subLine
    val shown = value ?: text
    val trailing: (@Composable RowScope.() -> Unit)? = when {
        checked == true -> { { Icon(Icons.Filled.Check, null, Modifier.size(24.dp), tint = AppTheme.colors.primary) } }
        hasDropdown -> { { Icon(Icons.Filled.ArrowDropDown, null, Modifier.size(24.dp), tint = AppTheme.colors.iconTint) } }
        isChevron -> { { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(24.dp), tint = AppTheme.colors.iconTint) } }
        else -> null
    }
    OneUiListItemCore(
        modifier = modifier,
        enabled = on,
        dimmed = !on,
        showDivider = (showDivider ?: isDivider ?: isTopDividerVisible ?: false) && !isLast,
        contentPadding = contentPadding,
        onClick = action,
    ) {
        OneUiListItemLayout(
            title = { Text(text = title ?: headLine ?: "") },
            subtitle = second?.let { { Text(text = it) } },
            supporting = shown?.let { { Text(text = it, color = AppTheme.colors.valueText) } },
            trailing = trailing,
        )
    }
}
