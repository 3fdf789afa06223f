/*
 * Drives the content detail screen: initDetailData collects a repository flow for one content item
 * and folds each UiState emission into ContentDetailUiState, while processIntent turns screen
 * events into state changes, repository writes on ioDispatcher, or one-off effects such as
 * navigation. Toggling favorite, deleting and posting all read the content from the current state,
 * so they expect a successful load to have happened first. Repository writes run in viewModelScope
 * and only log their result.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail

import logging.AppLogger
import androidx.lifecycle.viewModelScope
import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import repository.ContentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import result.UiState

class ContentDetailViewModel(
    private val contentRepository: ContentRepository,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel<ContentDetailUiState, ContentDetailEffect, ContentDetailEffect>() {

    override fun createInitialState(): ContentDetailUiState = ContentDetailUiState()

    override fun onViewClicked(viewId: Int) {
        // Not use now.
    }

    /**
     * Each call launches a new collector in viewModelScope that lasts until the scope is
     * cancelled; collectLatest cancels an unfinished handler when a newer emission arrives.
     */
    fun initDetailData(contentId: String, contentType: ContentType) {
        viewModelScope.launch {
            contentRepository.getContentInfoDetailFlow(contentId, contentType)
                .collectLatest {
                    handleDetailContentData(it)
                }
        }
    }

    override fun processIntent(intent: ContentDetailEffect) {
        when (intent) {
            is ContentDetailEffect.SetFavoriteContentEffect -> {
                // Flips the stored flag, so true becomes false, and writes the copied ContentInfo;
                // the UI state is not changed here, only the repository update is issued.
                val isFavorite = !stateFlowView.value.content!!.isFavorite
                updateContentInfo(stateFlowView.value.content!!.copy(isFavorite = isFavorite))
            }

            is ContentDetailEffect.ShowDeleteDialogEffect -> {
                updateState { it.showDeleteDialog() }
            }
            is ContentDetailEffect.HideDeleteDialogEffect -> {
                updateState { it.hideDeleteDialog() }
            }
            is ContentDetailEffect.DeleteContentEffect -> {
                // The delete is launched asynchronously, so the navigation effect is emitted
                // without waiting for the repository call to finish.
                deleteContent()
                setEffect(ContentDetailEffect.BackToPreviewScreen)
            }

            is ContentDetailEffect.PostContentEffect -> {
                setEffect(
                    ContentDetailEffect.PostContentToScreen(
                        SelectedContent(
                            stateFlowView.value.content!!.id,
                            stateFlowView.value.content!!.contentType
                        )
                    )
                )
            }

            else -> {}
        }
    }

    private fun handleDetailContentData(contentInfo: UiState<ContentInfo>) {
        AppLogger.i("initDetailData Got detail content data: $contentInfo")
        when (contentInfo) {
            is UiState.SuccessState<ContentInfo> -> {
                updateState { it.withLoadedContent(contentInfo.data) }
            }
            is UiState.ErrorState -> {
                // An error only stops the loading indicator; any content loaded earlier stays in
                // the state.
                updateState { it.clearContent() }
            }
            is UiState.LoadingState<ContentInfo> -> {
                updateState { it.resetLoadState() }
            }
            else -> {}
        }
    }

    private fun deleteContent() {
        viewModelScope.launch(ioDispatcher) {
            // Content is read inside the coroutine, so it reflects the state when the coroutine
            // runs rather than when the intent arrived.
            val contentId = stateFlowView.value.content!!.id
            val dbResult = contentRepository.deleteContentInfo(
                contentId
            )
            AppLogger.log("deleteContent $dbResult")
        }
    }

    private fun updateContentInfo(contentInfo: ContentInfo) {
        viewModelScope.launch(ioDispatcher) {
            val dbResult = contentRepository.updateContentInfo(
                contentInfo
            )
            AppLogger.log("updateContentInfo $dbResult")
        }
    }

    private fun ContentDetailUiState.showDeleteDialog(): ContentDetailUiState = copy(
        showDeleteContent = true
    )

    private fun ContentDetailUiState.hideDeleteDialog(): ContentDetailUiState = copy(
        showDeleteContent = false
    )

    /**
     * Used for each success emission, replacing the held content and clearing the loading flag.
     */
    private fun ContentDetailUiState.withLoadedContent(content: ContentInfo): ContentDetailUiState =
        copy(
            isLoading = false,
            content = content
        )

    private fun ContentDetailUiState.clearContent(): ContentDetailUiState = copy(
        isLoading = false
    )

    private fun ContentDetailUiState.resetLoadState(): ContentDetailUiState = copy(
        isLoading = true
    )
}
