package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.model.ContentInfo

/**
 * A content card of the selection grids and the search results: [enableSelection] shows the
 * checkbox, [isShowCheckBox] ticks it; a tap calls [onCardClick].
 */
@Composable
fun myContentItem(
    content: ContentInfo,
    modifier: Modifier = Modifier,
    isShowCheckBox: Boolean = false,
    enableSelection: Boolean = false,
    onCardClick: () -> Unit,
) {
    MyContentItem(
        content = content,
        modifier = modifier,
        isChecked = isShowCheckBox,
        showCheckbox = enableSelection,
        contentClickAction = onCardClick,
    )
}
