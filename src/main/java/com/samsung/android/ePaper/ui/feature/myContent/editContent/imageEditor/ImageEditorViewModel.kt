/*
 * Drives an image content editor screen: on start it reads a content id from the navigation route
 * and either prepares a new, auto-named image or loads a stored one from ContentRepository. User
 * intents then arrive through processIntent, which copies each change into the UI state. For save,
 * post and delete, processIntent calls the repository on the IO dispatcher. isEditMode marks
 * whether the content already exists in storage and so chooses add versus update, while lastAction
 * records whether anything changed. Outcomes reach the screen as one-off events such as
 * navigation, opening the photo picker or error messages.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.content.model.ContentInfo
import repository.ContentRepository
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor.navigation.ImageEditorRoute
import logging.AppLogger
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.UiState

class ImageEditorViewModel(
    private val contentRepository: ContentRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ImageEditorUiState, Marker, ImageEditorEvent>() {
    /**
     * Route arguments are decoded from the SavedStateHandle, and only contentId is read from them,
     * in init.
     */
    private val navArgs: ImageEditorRoute = savedStateHandle.toRoute<ImageEditorRoute>()
    private var editedContent: ContentInfo? = null

    override fun onViewClicked(viewId: Int) {
    }

    fun setLoadingVisible(isShow: Boolean) {
        updateUiState { copy(isLoading = isShow) }
    }

    override fun createInitialState(): ImageEditorUiState = ImageEditorUiState()

    /**
     * This runs after the property initializers above, so navArgs is already decoded when initData
     * is called.
     */
    init {
        val contentId = navArgs.contentId
        initData(contentId)
    }

    fun initData(contentId: String?) {
        viewModelScope.launch {
            // A null or empty id means there is nothing to load, so a new image is started
            // instead.
            if (contentId.isNullOrEmpty()) {
                initCreateMode()
            } else {
                initEditMode(contentId)
            }
        }
    }

    private suspend fun initCreateMode() {
        val contentCount = contentRepository.getContentCount(ContentType.ImageContent)
        // Names follow the current count of image contents: with 2 stored, the new one is called
        // "Image 3".
        val contentName = "Image ${contentCount + 1}"
        // isEditMode false sends later saves to addContent, and setting lastAction to IMAGE_ADD
        // makes a post save the new content before posting it.
        updateUiState {
            copy(
                content = content.copy(contentName = contentName),
                isEditMode = false,
                lastAction = ImageEditorAction.IMAGE_ADD
            )
        }
        // The picker opens right away, so the user chooses the picture on entering create mode.
        setEffect(ImageEditorEvent.OpenSinglePhotoPicker)
    }

    private suspend fun initEditMode(contentId: String) {
        // The lookup runs on the IO dispatcher, and lastAction is left as it was, so only later
        // intents mark the loaded content as changed.
        withContext(Dispatchers.IO) {
            val getContentResult = contentRepository.getContentInfoDetail(
                contentInfoId = contentId,
                contentType = ContentType.ImageContent
            )
            if (getContentResult is UiState.SuccessState) {
                // This keeps the content as loaded, while the state's content field diverges as
                // edits arrive.
                editedContent = getContentResult.data
                updateUiState {
                    copy(
                        isLoading = false,
                        content = getContentResult.data,
                        isEditMode = true
                    )
                }
            } else {
                // Clears the loader even when loading fails, reports the error and leaves the
                // screen.
                updateUiState { copy(isLoading = false) }
                setEffect(ImageEditorEvent.ErrorMessage("Fail to load image content"))
                setEffect(ImageEditorEvent.BackToPreviewScreen())
            }
        }
    }


    /**
     * Each intent type has its own branch, and Marker types not listed here do nothing.
     */
    override fun processIntent(intent: Marker) {
        when (intent) {
            is UpdateTitle -> {
                AppLogger.logger.i("Edit content name to: ${intent.title}")
                updateUiState {
                    copy(
                        content = content.copy(contentName = intent.title),
                        showRenameDialog = false,
                        lastAction = ImageEditorAction.TITLE_UPDATE
                    )
                }
            }

            is ExitWithoutSaveAction -> setEffect(ImageEditorEvent.BackToPreviewScreen())
            is SaveContentAndExitAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A single state snapshot keeps the mode and the saved content consistent even
                    // if the state changes while the repository call runs.
                    val curState = stateFlowView.value
                    val saveContentResult = if (!curState.isEditMode) {
                        contentRepository.addContent(curState.content)
                    } else {
                        contentRepository.updateImageContentDetail(curState.content)
                    }

                    AppLogger.logger.i("Save result: $saveContentResult")
                    if (saveContentResult is UiState.SuccessState) {
                        // Marking edit mode after success makes a second save update the stored
                        // record instead of adding it again.
                        updateUiState { copy(isEditMode = true) }
                        setEffect(ImageEditorEvent.BackToPreviewScreen())
                    } else {
                        setEffect(ImageEditorEvent.ErrorMessage("Fail to add/edit image content"))
                    }
                }
            }

            is PostContentAndExitAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val curState = stateFlowView.value
                    // Stored content without pending changes is posted as is
                    val saveContentResult = if (curState.isEditMode && curState.lastAction == null) {
                        // A success value with no repository call lets the shared branch below
                        // post the content.
                        UiState.SuccessState(true)
                    } else if (!curState.isEditMode) {
                        contentRepository.addContent(curState.content)
                    } else {
                        contentRepository.updateImageContentDetail(curState.content)
                    }
                    AppLogger.logger.i("Save result: $saveContentResult")
                    if (saveContentResult is UiState.SuccessState) {
                        updateUiState { copy(isEditMode = true) }
                        // The posted id is read from the state after the update above, not from
                        // curState.
                        setEffect(ImageEditorEvent.PostContent(stateFlowView.value.content.id))
                    } else {
                        setEffect(ImageEditorEvent.ErrorMessage("Fail to add/edit image content"))
                    }
                }
            }

            is AddImage -> {
                // Orientation is always replaced, but the image is set only when imageContent is
                // non-null, since the ?. call leaves a null imageContent as null.
                updateUiState {
                    copy(
                        isLoading = false,
                        content = content.copy(
                            orientation = intent.orientation,
                            imageContent = content.imageContent?.copy(
                                image = intent.image
                            )
                        ),
                        lastAction = ImageEditorAction.IMAGE_ADD
                    )
                }
            }

            is DeleteImageContent -> {
                // Deleting applies only to stored content; in create mode the intent is ignored
                // and the dialog is left as it is.
                if (stateFlowView.value.isEditMode) {
                    updateUiState { copy(showDeleteDialog = false) }
                    viewModelScope.launch(Dispatchers.IO) {
                        val deleteContentResult =
                            contentRepository.deleteContentInfo(stateFlowView.value.content.id)
                        // A failed delete emits no event, so the user stays on the screen.
                        if (deleteContentResult is UiState.SuccessState) {
                            setEffect(ImageEditorEvent.BackToPreviewScreen())
                        }
                    }
                }
            }

            is ShowDeleteDialogAction -> updateUiState {
                copy(showDeleteDialog = intent.isShow)
            }

            is OpenPhotoPickerAction -> setEffect(ImageEditorEvent.OpenSinglePhotoPicker)
            is ShowRenameDialogAction -> updateUiState {
                copy(showRenameDialog = intent.isShow)
            }

            is ShowConfirmToSaveDialogAction -> {
                // Nothing to save for unchanged stored content, so leave directly
                if (stateFlowView.value.lastAction == null && stateFlowView.value.isEditMode) {
                    setEffect(ImageEditorEvent.BackToPreviewScreen())
                } else {
                    // Otherwise the dialog visibility follows intent.isShow, so false also closes
                    // it.
                    updateUiState { copy(showConfirmDialog = intent.isShow) }
                }
            }
        }
    }

}
