/*
 * Draws the cell at one index of a group's list, pairing that ContentInfo with a
 * ContentItemClickHandler that routes taps through runner and onIntent. The index must lie in 0
 * until items.size; ContentGridSection passes indices from count = contents.size for the same
 * list.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import com.samsung.uiComponent.ext.MultipleEventsCutter
import app.content.model.ContentInfo

internal class GridItemRenderer(
    private val items: List<ContentInfo>,
    private val runner: MultipleEventsCutter,
    private val onIntent: (MyContentAction) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.renderGridItem(index: Int) {
        val content: ContentInfo = items[index]
        val clickHandler = ContentItemClickHandler(runner, content, onIntent)
        MyContentItem(
            content = content,
            modifier = Modifier.animateItem(),
            contentClickAction = clickHandler,
        )
    }
}
