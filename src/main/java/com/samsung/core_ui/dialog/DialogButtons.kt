package com.samsung.core_ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A button of a dialog's button row: its label is [text] (or [label]) or the [content] slot.
 * [isCompact] narrows its padding (three buttons in a row); [isSecondary] draws it in the
 * secondary text colour.
 */
@Composable
fun OneUiButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    isCompact: Boolean = false,
    isSecondary: Boolean = false,
    text: String? = null,
    label: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    val color = when {
        !enabled -> AppTheme.colors.disabledText
        isSecondary -> AppTheme.colors.secondaryText
        else -> AppTheme.colors.actionText
    }
    TextButton(
        onClick = { onClick?.invoke() },
        modifier = modifier.heightIn(min = 40.dp),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        contentPadding = if (isCompact) PaddingValues(horizontal = 4.dp) else PaddingValues(horizontal = 12.dp),
    ) {
        CompositionLocalProvider(LocalContentColor provides color) {
            ProvideTextStyle(AppTheme.typography.buttonText.copy(color = color, textAlign = TextAlign.Center)) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    val title = text ?: label
                    if (title != null) Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    content?.invoke(this)
                }
            }
        }
    }
}
