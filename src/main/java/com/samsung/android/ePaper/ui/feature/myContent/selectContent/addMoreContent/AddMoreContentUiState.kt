package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Event

/**
 * Defaults let createInitialState build the starting state with no arguments; selected entries are
 * keyed by content id.
 */
data class AddMoreContentUiState(
    val isLoading: Boolean = false,
    val contents: ImmutableList<*> = persistentListOf<Any?>(),
    val selectedContents: ImmutableMap<String, SelectedContent> = persistentMapOf(),
    val excludeContentIds: ImmutableList<*> = persistentListOf<Any?>()
) : Event
