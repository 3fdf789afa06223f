/*
 * Holds the immutable state of the content-picking screen. It carries a loading flag, the listed
 * contents, the picked entries keyed by content id, and the editor the picks are meant for.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.content.model.ContentInfo
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.base.common.Event

/**
 * The defaults describe an idle, empty screen aimed at the playlist editor; every change builds a
 * new copy.
 */
data class SelectContentUiState(
    val isLoading: Boolean = false,
    val contents: ImmutableList<ContentInfo> = persistentListOf(),
    val selectedContents: PersistentMap<String, SelectedContent> = persistentMapOf(),
    val editorScreen: ContentEditorScreen = ContentEditorScreen.SCREEN_PLAYLIST_EDITOR,
) : Event
