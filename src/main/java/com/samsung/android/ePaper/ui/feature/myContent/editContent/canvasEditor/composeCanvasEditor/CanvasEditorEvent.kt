/*
 * Lists the results sent back from the editor logic to whatever observes it, as a sealed set of
 * Payload values that a when can match exhaustively.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import android.graphics.Point
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.common.dialog.CropImageMode
import com.samsung.base.common.Payload
import motion.ImageItem

sealed interface CanvasEditorEvent : Payload {
    data object AddImageContent : CanvasEditorEvent
    data class OnReplaceToSelectDeviceScreen(
        val contentId: String,
        val contentType: ContentType,
    ) : CanvasEditorEvent
    data class OnExit(val clearCache : Boolean) : CanvasEditorEvent
    data object OnExitAfterSaved : CanvasEditorEvent
    /**
     * errorMessage is nullable, so a receiver must handle a result with no message, whatever the
     * value of isSuccess.
     */
    data class SaveResult(val isSuccess: Boolean, val errorMessage: String?) : CanvasEditorEvent

    data class UpdateImageContent(val content: ImageItem) : CanvasEditorEvent

    /**
     * ratio is nullable, and a null Point means that no x and y pair is given for the crop.
     */
    data class OpenCropScreen(val imageUri : String, val cropMode : CropImageMode, val ratio: Point?) : CanvasEditorEvent

    data object CloseEditor : CanvasEditorEvent
    data class NavigateBack(val clearCache: Boolean) : CanvasEditorEvent
    data class ImageSelected(val content: ImageItem) : CanvasEditorEvent
    data object OpenImagePicker : CanvasEditorEvent
}
