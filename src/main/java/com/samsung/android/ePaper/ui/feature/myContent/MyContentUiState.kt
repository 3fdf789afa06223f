package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Event
import app.content.model.ContentInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * contents caches the loaded contents per filter; filteredContents groups the current filter's
 * contents by date. All defaults describe an empty, idle screen.
 */
data class MyContentUiState(
    val isLoading: Boolean = false,
    val contents: PersistentMap<ContentType, List<ContentInfo>> = persistentMapOf(),
    val filteredContents: ImmutableMap<String, ImmutableList<ContentInfo>> = persistentMapOf(),
    val currentFilter: ContentType = ContentType.CanvasContent,
    val isShowAddContentDialog: Boolean = false,
    val isShowSelectOrientationDialog: Boolean = false,
) : Event
