package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import androidx.compose.ui.graphics.Color
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.EditPage
import com.samsung.base.common.Marker
import layer.TextLayer
import motion.ImageItem
import motion.MotionBorder
import motion.MotionItem
import velocity.r_2

/**
 * Sealed, so every action is declared here and a `when` over them can be exhaustive with no else
 * branch. Adding a case stops each such `when` from compiling until the case is handled.
 */
sealed interface CanvasEditorAction : Marker {
    data class FetchData(val xmlString: String, val filenameTemplate: String) : CanvasEditorAction
    data class OnFirstInitEditMode(val isInit: Boolean, val contenInfo: String) :
        CanvasEditorAction

    data class OnUpdateCanvasSize(val size: r_2) : CanvasEditorAction
    data class OnContentSelected(val entity: MotionItem) : CanvasEditorAction
    data class OnReDrawContentBorder(val entity: MotionItem, val isAttraction: Boolean) :
        CanvasEditorAction

    /**
     * Cases with no fields are data objects: one shared instance each, so they carry no
     * per-dispatch data.
     */
    data object OnContentUnSelected : CanvasEditorAction
    /**
     * motionBorder may be null, so handlers must cover an icon click that carries no border.
     */
    data class OnIconContentClick(val motionBorder: MotionBorder?) : CanvasEditorAction
    data object AddTextContent : CanvasEditorAction
    data class OnChangeText(val textLayer: TextLayer) : CanvasEditorAction
    data class RemoveContent(val content: MotionItem) : CanvasEditorAction
    data class ChangeTheme(val color: Color) : CanvasEditorAction
    data class ChangeEditPage(val currentPage: EditPage) : CanvasEditorAction
    data class ChangeTitle(val newTitle: String) : CanvasEditorAction
    data object AddImageContent : CanvasEditorAction
    /**
     * Omitting changeContent is the same as passing true; only callers that pass false get
     * different handling.
     */
    data class ClickToContent(val content: MotionItem, val changeContent: Boolean = true) :
        CanvasEditorAction

    data class ClickToContentImage(val content: ImageItem) : CanvasEditorAction
    data object SaveContentAndExit : CanvasEditorAction
    data object DeleteContentAndExit : CanvasEditorAction
    data object ExitWithoutSave : CanvasEditorAction
    data object PostContentAndExit : CanvasEditorAction
    data class ShowDeleteDialog(val isShow: Boolean) : CanvasEditorAction
    data class Loading(val isLoading: Boolean) : CanvasEditorAction
    data class ShowRenameDialog(val isShow: Boolean) : CanvasEditorAction
    data class ShowEditText(val isShow: Boolean) : CanvasEditorAction
    data object OnGestureAction : CanvasEditorAction
    data class ShowConfirmToSaveDialog(val isShow: Boolean) : CanvasEditorAction
}
