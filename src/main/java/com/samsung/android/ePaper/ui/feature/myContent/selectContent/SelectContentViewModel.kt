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
) : BaseViewModel<Marker, SelectContentUiState>() {

    private val navArgs: SelectContentRoute = savedStateHandle.toRoute()

    // Name of the editor screen whose selectable contents are listed
    private val uiState = MutableStateFlow(
        navArgs.nextEditScreen?.name ?: ContentEditorScreen.SCREEN_PLAYLIST_EDITOR.name
    )

    init {
        // Observation starts at construction, so contents load without waiting for any intent.
        observeContents()
    }

    override fun createInitialState(): SelectContentUiState = SelectContentUiState()

    override fun onViewClicked(viewId: Int) { }

    /**
     * Only selection add and remove are handled; every other marker is ignored.
     */
    fun processIntent(intent: Marker) {
        when (intent) {
            is BleAuthResult.AddSelected -> updateUiState {
                reduceAddSelected(intent, this)
            }

            is BleAuthResult.RemoveSelected -> updateUiState {
                reduceRemoveSelected(intent, this)
            }

            else -> Unit
        }
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun observeContents() {
        // Runs in viewModelScope on the IO dispatcher and is cancelled when the view model is
        // cleared.
        viewModelScope.launch(ioDispatcher) {
            uiState
                .transform {
                    // The screen is written to state before it is emitted, so the UI names the
                    // screen before its contents arrive. valueOf throws on an unknown name; the
                    // values come from enum names.
                    updateUiState { copy(editorScreen = ContentEditorScreen.valueOf(it)) }
                    emit(ContentEditorScreen.valueOf(it))
                }
                .flatMapLatest { screen ->
                    val contentTypeToFilterDataMap = when (screen) {
                        // Exhaustive over the enum with no else, so a new editor screen must be
                        // mapped here before this compiles.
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

                    // Every type gets default filters. If the screen changes, the previous
                    // repository subscription is cancelled.
                    repository.observeContentFilters(contentTypeToFilterDataMap)
                }
                .collectLatest { state ->
                    when (state) {
                        is UiState.LoadingState -> updateUiState { copy(isLoading = true) }

                        is UiState.SuccessState -> updateUiState {
                            // Success replaces the list; an error only clears loading and keeps
                            // the last contents.
                            copy(
                                isLoading = false,
                                contents = (state).data
                            )
                        }

                        is UiState.ErrorState -> updateUiState { copy(isLoading = false) }
                    }
                }
        }
    }

    private fun reduceAddSelected(
        intent: Marker,
        state: SelectContentUiState,
    ): SelectContentUiState {
        // This cast holds only because processIntent routes just AddSelected here.
        val addSelected = intent as BleAuthResult.AddSelected
        return state.copy(
            selectedContents = state.selectedContents.put(
                addSelected.content.id,
                SelectedContent(addSelected.content.id, addSelected.content.name),
            ),
        )
    }

    private fun reduceRemoveSelected(
        intent: Marker,
        state: SelectContentUiState,
    ): SelectContentUiState {
        // This cast holds only because processIntent routes just RemoveSelected here.
        val removeSelected = intent as BleAuthResult.RemoveSelected
        return state.copy(selectedContents = state.selectedContents.remove(removeSelected.content.id))
    }
}
