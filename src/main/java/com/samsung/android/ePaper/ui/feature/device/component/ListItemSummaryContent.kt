/*
 * Shows a list item's summary line in 17 sp with the theme's secondary text colour, keeping the
 * rest of the current text style.
 */
package com.samsung.android.ePaper.ui.feature.device.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppTheme

internal class ListItemSummaryContent(
    private val summary: String
) {
    /**
     * The caller passes its ColumnScope receiver as the argument, while the text itself comes only
     * from the stored summary.
     */
    @Composable
    fun renderSummary(item: ColumnScope) = Text(
        text = summary,
        style = LocalTextStyle.current.copy(
            fontSize = 17.sp,
            color = AppTheme.colors.secondaryText
        )
    )
}
