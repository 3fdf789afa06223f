/*
 * Holds the immutable screen state for picking extra content: a loading flag, the content list to
 * show, the user's selections keyed by content id, and a list of content ids.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import app.content.model.ContentInfo
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Event

data class AddMoreContentUiState(
    val isLoading: Boolean = false,
    val contents: ImmutableList<ContentInfo> = persistentListOf(),
    val selectedContents: PersistentMap<String, SelectedContent> = persistentMapOf(),
    val excludeContentIds: ImmutableList<String> = persistentListOf()
) : Event
