/*
 * Adapts a span function to the grid's index-based span callback by looking up the item and
 * passing scope, index and item to spanOf; an out-of-range index throws.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceList

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span logic for LazyGrid items.
 */
internal class ItemSpanProvider<T>(
    private val spanOf: (LazyGridItemSpanScope, Int, T?) -> GridItemSpan,
    private val items: List<T?>
) {
    operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        spanOf(scope, index, items[index])
}
