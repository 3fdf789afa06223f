package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.State
import app.content.model.ContentInfo

data class SelectContentToPostUiState(
    val isLoading: Boolean = false,
    val devices: O6.c_2 = O6.a_2.c(),
    val contents: O6.g_2 = O6.a_2.e(),
    val filteredContents: O6.g_2 = O6.a_2.e(),
    val selectedContent: ContentInfo? = null,
    val currentFilter: ContentType = ContentType.CanvasContent
):State{
    /**
     * Declared outside the constructor, so it is left out of equals and hashCode; each copy
     * rebuilds it against its own selection.
     */
    val filterLambda: (ContentInfo) -> Boolean = { item -> isSameSelection(this, item) }

    /**
     * Matches on id only, so items with equal ids count as selected.
     */
    private fun isSameSelection(state: SelectContentToPostUiState, item: ContentInfo): Boolean {
        return state.selectedContent?.id == item.id
    }

}
