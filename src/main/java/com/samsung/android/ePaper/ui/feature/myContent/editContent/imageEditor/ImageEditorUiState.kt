/*
 * Holds the image editor screen's state as an Event: loading, the current index, the content being
 * edited, dialog and panel visibility flags, edit mode and the last action.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import app.content.model.ImageContent
import app.content.model.ContentInfo
import com.samsung.base.common.Event

/**
 * Default content is a default ContentInfo with a default ImageContent set in; lastAction starts
 * null.
 */
data class ImageEditorUiState(
    val isLoading: Boolean = false,
    val currentIndex: Int = 0,
    val content: ContentInfo = ContentInfo.createDefault().copy(imageContent = ImageContent.createDefault()),
    val showDeleteContent: Boolean = false,
    val showEditIntervalTime: Boolean = false,
    val showRenameDialog: Boolean = false,
    val showConfirmDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val isEditMode: Boolean = false,
    val lastAction: ImageEditorAction? = null,
) : Event
