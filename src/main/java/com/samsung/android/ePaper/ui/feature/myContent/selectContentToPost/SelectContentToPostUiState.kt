/*
 * Holds the immutable state of the content-picking screen. Contents are grouped by type, while a
 * separate string-keyed view holds the filtered lists.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.State
import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DeviceInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

data class SelectContentToPostUiState(
    val isLoading: Boolean = false,
    val devices: List<DeviceInfo> = persistentListOf(),
    val contents: PersistentMap<ContentType, List<ContentInfo>> = persistentMapOf(),
    val filteredContents: ImmutableMap<String, ImmutableList<ContentInfo>> = persistentMapOf(),
    val selectedContent: ContentInfo? = null,
    val currentFilter: ContentType = ContentType.CanvasContent
):State{
    /**
     * Declared in the class body rather than the constructor, so equals and copy ignore it. Each
     * copy builds a new lambda bound to that copy's selection.
     */
    val filterLambda: (ContentInfo) -> Boolean = { item -> isSameSelection(this, item) }

    private fun isSameSelection(state: SelectContentToPostUiState, item: ContentInfo): Boolean {
        // Matches items by id only. With no selection the left side is null, so the check is true
        // only when item.id is also null.
        return state.selectedContent?.id == item.id
    }

}
