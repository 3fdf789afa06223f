/*
 * Holds read-only screen state for picking content to add to a preset: contents grouped by type,
 * filtered lists keyed by string, the active type filter and the chosen item, with a matcher that
 * checks items against that choice.
 */
package com.samsung.android.ePaper.ui.feature.device.presets.setContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Event
import app.content.model.ContentInfo
import functions.ItemClickHandler

data class PresetAddContentUiState(
    val isLoading: Boolean = false,
    val contents: PersistentMap<ContentType, List<ContentInfo>> = persistentMapOf(),
    val filteredContents: PersistentMap<String, ImmutableList<ContentInfo>> = persistentMapOf(),
    val selectedContent: ContentInfo? = null,
    val currentFilter: ContentType = ContentType.CanvasContent,
) : Event {
    // Tells whether an item is the currently selected content.
    val selectionMatcher: ItemClickHandler = ItemClickHandler { item ->
        matchesSelection(item as ContentInfo)
    }

    /**
     * Compares ids only, so a different instance carrying the selected item's id still counts as
     * selected.
     */
    private fun matchesSelection(item: ContentInfo): Boolean =
        selectedContent?.id == item.id
}
