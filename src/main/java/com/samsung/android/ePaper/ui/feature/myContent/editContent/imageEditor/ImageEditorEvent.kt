/*
 * One-off image editor events, carried as Payload, covering photo picker and crop navigation,
 * returning to preview, error messages and posting content by id.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import com.samsung.base.common.Payload

sealed interface ImageEditorEvent : Payload {
    data object OpenSinglePhotoPicker : ImageEditorEvent
    data class OpenCropScreen(val imageUri: String) : ImageEditorEvent
    /**
     * Defaults to not clearing image data.
     */
    data class BackToPreviewScreen(val clearImageData: Boolean = false) : ImageEditorEvent
    data class ErrorMessage(val message : String) : ImageEditorEvent
    data class PostContent(val contentId: String) : ImageEditorEvent
}
