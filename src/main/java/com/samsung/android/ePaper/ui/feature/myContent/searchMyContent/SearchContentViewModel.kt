/*
 * Feeds the search screen's state from two coroutines that init starts on ioDispatcher. One copies
 * each repository emission into the loading flag and content list. The other debounces typed text
 * and forwards it as a text-filter intent. Filter toggles reach handleIntent directly, and every
 * change replaces the state through copy while keeping the other fields.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import androidx.lifecycle.viewModelScope
import repository.ContentRepository
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import com.samsung.base.common.Payload
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.AppLogger
import result.UiState

class SearchContentViewModel(
    private val repository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<SearchContentUiState, Marker, Payload>() {
    /**
     * Holds the latest raw query; because it is a StateFlow, setting the same text again does not
     * emit.
     */
    private val searchText: MutableStateFlow<String> = MutableStateFlow("")

    init {
        observeContents()

        viewModelScope.launch(ioDispatcher) {
            // debounce emits only after 500 ms with no new text, so typing "a" and then "ab"
            // within 200 ms forwards only "ab". collectLatest cancels a handler still running when
            // a newer value arrives.
            searchText.debounce(500).collectLatest {
                AppLogger.logger.log("searchText: $it")
                handleIntent(SearchIntent.SetTextFilter(it))
            }
        }
    }

    override fun onViewClicked(viewId: Int) = Unit

    override fun createInitialState(): SearchContentUiState = SearchContentUiState()

    /**
     * Markers other than the two SearchIntent cases match no branch and are ignored.
     */
    fun handleIntent(intent: Marker) {
        when(intent) {
            is SearchIntent.SetFilter -> updateUiState {
                copy(filter = filter.withFilter(intent.filter, intent.isSelect))
            }
            is SearchIntent.SetTextFilter -> updateUiState {
                copy(textFilter = intent.text)
            }
        }
    }

    fun onSearchTextChanged(text: String) {
        searchText.value = text
    }

    private fun observeContents() {
        viewModelScope.launch(ioDispatcher) {
            repository.allContentInfoDetailsFlow().collect {
                when(it) {
                    is UiState.LoadingState -> {
                        updateUiState {
                            copy(isLoading = true)
                        }
                    }
                    is UiState.SuccessState -> {
                        // The success payload replaces the whole content list at once, and the
                        // loading flag is cleared at the same time.
                        val certificates = it.data
                        updateUiState {
                            copy(
                                isLoading = false,
                                contents = certificates.toPersistentList()
                            )
                        }
                    }
                    is UiState.ErrorState -> {
                        // On error the previous contents stay, and only the loading flag is
                        // cleared.
                        updateUiState {
                            copy(isLoading = false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
