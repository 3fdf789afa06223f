/*
 * Draws one date group's header (title and item count) as grid content. It is an extension on
 * LazyGridItemScope, which supplies animateItem, so it can only be called inside a grid item.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class GridGroupHeaderItem(
    private val title: String,
    private val count: Int,
) {
    @Composable
    fun LazyGridItemScope.renderGroupHeader() {
        ContentGroupHeader(
            modifier = Modifier.animateItem(),
            title = title,
            count = count,
        )
    }
}
