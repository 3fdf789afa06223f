package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.common.Event
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Both lists are star-projected, so elements read back as Any?; all defaults describe an empty,
 * idle screen.
 */
data class MyContentUiState(
    val isLoading: Boolean = false,
    val contents: ImmutableList<*> = persistentListOf<Any?>(),
    val filteredContents: ImmutableList<*> = persistentListOf<Any?>(),
    val currentFilter: ContentType = ContentType.CanvasContent,
    val isShowAddContentDialog: Boolean = false,
    val isShowSelectOrientationDialog: Boolean = false,
) : Event
