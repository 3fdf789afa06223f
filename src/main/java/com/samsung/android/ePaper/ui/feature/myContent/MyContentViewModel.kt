/*
 * Drives the content-list screen: navigation actions become one-off effects, while dialog and
 * filter actions update the UI state. From construction, a coroutine on the injected dispatcher
 * watches the current filter and switches the repository subscription to that content type.
 * Successful results are cached per filter in contents. For the visible filter they are also
 * grouped by formatted modification date into filteredContents, so returning to a filter shows its
 * cached list while the fresh load runs.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.content.model.ContentInfo

import com.samsung.android.ePaper.util.extension.formatEpochDate

import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker

import repository.ContentRepository

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

import result.UiState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class MyContentViewModel(
    internal val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher,
    internal val context: Context,
) :
    BaseViewModel<MyContentUiState, Marker, MyContentNavigationEvent>() {

    init {
        // Called at construction, so the filter observer is running before any action arrives and
        // stays active as long as viewModelScope does.
        addObserveContent()
    }

    override fun createInitialState(): MyContentUiState {
        return MyContentUiState()
    }

    override fun onViewClicked(viewId: Int) {

    }

    /**
     * Navigation actions only emit effects and leave the state untouched. Dialog and filter
     * actions each rewrite a single field; the observer started in addObserveContent reacts to a
     * filter change.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is MyContentAction.OnStartCanvasEditor -> {
                setEffect(
                    MyContentNavigationEvent.NavigateToCanvasEditorScreen(
                        intent.templateFileName,
                        intent.contentId,
                        intent.isPortrait
                    )
                )
            }

            is MyContentAction.GoToSelectContentScreen -> setEffect(
                MyContentNavigationEvent.NavigateToSelectContentScreen(
                    intent.contentEditorScreen
                )
            )

            is MyContentAction.GoToImageEditorScreen -> setEffect(
                MyContentNavigationEvent.NavigateToImageEditorScreen(
                    intent.contentId,
                )
            )

            is MyContentAction.GoToPlaylistEditorScreen -> {
                setEffect(
                    MyContentNavigationEvent.NavigateToPlaylistEditorScreen(
                        intent.contentId,
                    )
                )
            }

            is MyContentAction.GoToScheduleDetailScreen -> {
                setEffect(
                    MyContentNavigationEvent.NavigateToScheduleEditorScreen(
                        intent.contentId,
                    )
                )
            }

            is MyContentAction.ShowAddContentDialog -> updateUiState {
                copy(isShowAddContentDialog = intent.isShow)
            }

            is MyContentAction.ShowSelectOrientationDialog -> updateUiState {
                copy(isShowSelectOrientationDialog = intent.isShow)
            }

            is MyContentAction.ChangeFilter -> updateUiState {
                copy(currentFilter = intent.contentType)
            }
        }

    }

    private fun addObserveContent() {
        viewModelScope.launch(ioDispatcher) {
            // distinctUntilChanged matters because every updateUiState call, including the
            // isLoading flips below, emits a new state. Without it, each emission would restart
            // the repository subscription through flatMapLatest.
            stateFlowView.map { it.currentFilter }.distinctUntilChanged().onEach {
                // Set before the cache lookup, so a filter with nothing cached shows loading until
                // its first success or error.
                updateUiState {
                    copy(
                        isLoading = true
                    )
                }
                // Show already loaded contents for the new filter while it reloads
                val contents = stateFlowView.value.contents[it]
                if (contents != null) {
                    updateUiState {
                        copy(
                            isLoading = false,
                            filteredContents = toGroupedContents(contents),
                        )

                    }
                }
            }.flatMapLatest { filter ->
                contentRepository.getContentInfoDetailsFlowByType(contentType = filter)
                    .map { filter to it }
            }.collectLatest { (filter, result) ->
                when (result) {
                    is UiState.ErrorState -> {
                        // An error only clears the loading flag; whatever list was cached or
                        // displayed stays in place.
                        updateUiState { copy(isLoading = false) }
                    }

                    is UiState.LoadingState -> {}
                    is UiState.SuccessState -> {
                        // The result is cached under the filter it was loaded for and, while that
                        // filter is shown, regrouped for display, so switching back to it shows
                        // it at once.
                        updateUiState {
                            // The filter paired with the result can differ from currentFilter if
                            // the user switched again before this update. Example: type A is
                            // loading, the user picks B, then A's success arrives. A is only
                            // cached, and B's displayed list and loading flag are left alone.
                            if (currentFilter != filter) {
                                copy(contents = contents.put(filter, result.data))
                            } else {
                                copy(
                                    isLoading = false,
                                    contents = contents.put(filter, result.data),
                                    filteredContents = toGroupedContents(result.data)
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    // Groups the contents by their formatted modification date
    private fun toGroupedContents(contents: List<ContentInfo>) =
        contents.groupBy { content ->
            content.modifiedAt.formatEpochDate()
        }.mapValues { (_, dateContents) ->
            dateContents.toImmutableList()
        }.toImmutableMap()
}
