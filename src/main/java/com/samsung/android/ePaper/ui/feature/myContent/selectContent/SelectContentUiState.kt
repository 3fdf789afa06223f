package com.samsung.android.ePaper.ui.feature.myContent.selectContent

import O6.a_2
import O6.c_2
import O6.g_2

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.base.common.Event

/**
 * Defaults describe the state before the repository's first emission, with the same fallback
 * screen the view model uses.
 */
data class SelectContentUiState(
    val isLoading: Boolean = false,
    val contents: c_2 = a_2.c(),
    val selectedContents: g_2 = a_2.e(),
    val editorScreen: ContentEditorScreen = ContentEditorScreen.SCREEN_PLAYLIST_EDITOR,
) : Event
