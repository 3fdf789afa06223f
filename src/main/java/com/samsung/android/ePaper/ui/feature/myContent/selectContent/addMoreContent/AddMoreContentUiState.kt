package com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent

import O6.a_2
import O6.c_2
import O6.f_2
import O6.g_2
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import result.UiState

/**
 * Defaults let createInitialState build the starting state with no arguments; selected entries are
 * keyed by content id.
 */
data class AddMoreContentUiState(
    val isLoading: Boolean = false,
    val contents: c_2<*> = a_2.c(),
    val selectedContents: g_2<String, SelectedContent> = a_2.e(),
    val excludeContentIds: f_2<*> = a_2.c()
) : UiState
