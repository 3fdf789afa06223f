/*
 * Lists the contents a user can pick for a playlist or schedule editor and tracks which of them
 * are picked. The route argument chooses the editor at construction. observeContents turns that
 * editor into a set of content types, requests a combined flow of matching contents from the
 * repository, and folds its loading, success and error states into the UI state. Click intents add
 * entries to or drop entries from the selected map by content id, separately from the listed
 * contents.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.navigation.SelectContentRoute
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.addMoreContent.ItemClickAction
import kotlinx.collections.immutable.toImmutableList

import repository.ContentFiltersData
import repository.ContentRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

import result.UiState

class SelectContentViewModel(
    private val repository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SelectContentUiState, Marker, Payload>() {

    /**
     * Decoded from the saved navigation arguments; nextEditScreen may be null, and then the
     * playlist editor is used.
     */
    private val navArgs: SelectContentRoute = savedStateHandle.toRoute()

    // Name of the editor screen whose selectable contents are listed
    private val editorScreenName = MutableStateFlow(
        navArgs.nextEditScreen?.name ?: ContentEditorScreen.SCREEN_PLAYLIST_EDITOR.name
    )

    init {
        // Collection starts at construction, so loading begins before any intent arrives, and it
        // runs for as long as viewModelScope lives.
        observeContents()
    }

    override fun createInitialState(): SelectContentUiState = SelectContentUiState()

    override fun onViewClicked(viewId: Int) { }

    /**
     * Only Selected and UnSelected click actions change state; every other marker is ignored.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is ItemClickAction.Selected -> updateUiState {
                reduceAddSelected(intent, this)
            }

            is ItemClickAction.UnSelected -> updateUiState {
                reduceRemoveSelected(intent, this)
            }

            else -> Unit
        }
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun observeContents() {
        // Runs on the injected dispatcher, so updateUiState is called from that dispatcher rather
        // than from the main thread.
        viewModelScope.launch(ioDispatcher) {
            editorScreenName
                .transform { screenName ->
                    updateUiState { copy(editorScreen = ContentEditorScreen.valueOf(screenName)) }
                    emit(ContentEditorScreen.valueOf(screenName))
                }
                .flatMapLatest { screen ->
                    val contentTypeToFilterDataMap = when (screen) {
                        // The playlist editor offers images and canvases, and the schedule editor
                        // also offers playlists; each type is paired with a ContentFiltersData
                        // built from its default arguments.
                        ContentEditorScreen.SCREEN_PLAYLIST_EDITOR -> listOf(
                            ContentType.ImageContent,
                            ContentType.CanvasContent,
                        )

                        ContentEditorScreen.SCREEN_SCHEDULE_EDITOR -> listOf(
                            ContentType.ImageContent,
                            ContentType.CanvasContent,
                            ContentType.PlaylistContent,
                        )
                    }.associateWith { ContentFiltersData() }

                    // flatMapLatest cancels the previous repository flow whenever the editor name
                    // changes, so results for an earlier screen stop being collected.
                    repository.combinedFilteredContentInfoFlow(contentTypeToFilterDataMap)
                }
                .collectLatest { state ->
                    when (state) {
                        is UiState.LoadingState -> updateUiState { copy(isLoading = true) }

                        is UiState.SuccessState -> updateUiState {
                            // Success replaces the whole list with the repository data. An error
                            // keeps the last list and only clears the loading flag.
                            copy(
                                isLoading = false,
                                contents = (state).data.toImmutableList()
                            )
                        }

                        is UiState.ErrorState -> updateUiState { copy(isLoading = false) }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Puts the clicked content under its id; selecting an id that is already present overwrites
     * that entry rather than adding a second one.
     */
    private fun reduceAddSelected(
        intent: Marker,
        state: SelectContentUiState,
    ): SelectContentUiState {
        // The cast holds because processIntent routes only Selected actions here; any other Marker
        // would throw ClassCastException.
        val addSelected = intent as ItemClickAction.Selected
        return state.copy(
            selectedContents = state.selectedContents.put(
                addSelected.content.id,
                SelectedContent(addSelected.content.id, addSelected.content.contentType),
            ),
        )
    }

    private fun reduceRemoveSelected(
        intent: Marker,
        state: SelectContentUiState,
    ): SelectContentUiState {
        // Removing an id that is not in the map returns the map unchanged, so a repeated unselect
        // has no effect.
        val removeSelected = intent as ItemClickAction.UnSelected
        return state.copy(selectedContents = state.selectedContents.remove(removeSelected.content.id))
    }
}
