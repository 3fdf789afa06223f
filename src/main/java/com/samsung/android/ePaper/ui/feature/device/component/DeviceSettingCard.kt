/*
 * Lays out a settings section as a small semibold heading followed by a full-width card that holds
 * the caller's rows. The content lambda is passed unchanged to the card, so its ColumnScope
 * receiver is the one the card supplies to its children.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import card.OneUiCard as CardContainer
import theme.AppTheme

@Composable
fun DeviceSettingCard(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the heading is inset by 24dp; the card below keeps the full width of the column.
        Text(
            title,
            modifier = Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = AppTheme.colors.settingTitleText,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        // A fixed 5dp gap separates the heading from the card.
        Spacer(Modifier.height(5.dp))
        CardContainer(
            modifier = Modifier.fillMaxWidth(),
            content = content
        )
    }
}
