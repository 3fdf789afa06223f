/*
 * Lists the closed set of actions that code taking a CanvasEditorAction can receive, each as a
 * value that carries only the data that action needs. The interface is sealed, so a when over it
 * can be exhaustive, and adding a case stops each such when from compiling until it handles the
 * new case. Actions without data are data objects with one shared instance each, while the rest
 * are data classes compared and copied by their fields.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.EditPage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.EditTab
import com.samsung.base.common.Event
import com.samsung.base.common.Marker
import layer.TextLayer
import motion.ImageItem
import motion.MotionBorder
import motion.MotionItem

/**
 * Through this parent every case is both a Marker and an Event, so it can be passed wherever
 * either type is expected.
 */
sealed interface CanvasEditorAction : Marker, Event {
    /**
     * Both strings are non-null, so a FetchData always carries some XML text and some filename
     * template.
     */
    data class FetchData(val xmlString: String, val filenameTemplate: String) : CanvasEditorAction
    data class OnFirstInitEditMode(val isInit: Boolean, val contenInfo: String) :
        CanvasEditorAction

    data class OnUpdateCanvasSize(val size: IntSize) : CanvasEditorAction
    /**
     * openEditor defaults to false, so a caller that passes only the content sends a selection
     * with openEditor set to false.
     */
    data class OnContentSelected(val content: MotionItem, val openEditor: Boolean = false) : CanvasEditorAction
    data class OnReDrawContentBorder(val entity: MotionItem, val isAttraction: Boolean) :
        CanvasEditorAction

    data object OnContentUnSelected : CanvasEditorAction
    /**
     * The border is nullable, so a click with no MotionBorder is still a valid action and handlers
     * must accept null; OnIconClick below has the same shape.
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
     * Unlike openEditor above, changeContent defaults to true, so ClickToContent(item) equals
     * ClickToContent(item, true).
     */
    data class ClickToContent(val content: MotionItem, val changeContent: Boolean = true) :
        CanvasEditorAction

    data class ClickToContentImage(val content: ImageItem) : CanvasEditorAction
    data object SaveContentAndExit : CanvasEditorAction
    data object DeleteContentAndExit : CanvasEditorAction
    data object ExitWithoutSave : CanvasEditorAction
    data object PostContentAndExit : CanvasEditorAction
    /**
     * These Boolean cases carry both directions in one type: true asks to show or start, and false
     * asks to hide or stop.
     */
    data class ShowDeleteDialog(val show: Boolean) : CanvasEditorAction
    data class Loading(val isLoading: Boolean) : CanvasEditorAction
    data class ShowRenameDialog(val isShow: Boolean) : CanvasEditorAction
    data class ShowEditText(val isShow: Boolean) : CanvasEditorAction
    data object OnGestureAction : CanvasEditorAction
    data class ShowConfirmToSaveDialog(val isShow: Boolean) : CanvasEditorAction
    /**
     * force defaults to false, so it is true only where a caller sets it explicitly.
     */
    data class RegisterContent(val content: MotionItem, val force: Boolean = false) : CanvasEditorAction
    data class OnIconClick(val icon: MotionBorder?) : CanvasEditorAction
    data class DeleteContent(val content: MotionItem) : CanvasEditorAction
    data class UpdateTitle(val title: String) : CanvasEditorAction
    data object DeleteCanvas : CanvasEditorAction
    data class SelectImage(val image: ImageItem) : CanvasEditorAction
    data class UpdateTextLayer(val textLayer: TextLayer) : CanvasEditorAction
    data class ShowTextEditor(val show: Boolean) : CanvasEditorAction
    data object AddText : CanvasEditorAction
    data class UpdateCanvasSize(val size: IntSize) : CanvasEditorAction
    data object OnGesture : CanvasEditorAction
    data object AddImage : CanvasEditorAction
    data class SelectMotionContent(val content: MotionItem) : CanvasEditorAction
    data object ClearSelection : CanvasEditorAction
    data class ChangeBackground(val color: Color) : CanvasEditorAction
    data class UpdateTab(val tab: EditTab) : CanvasEditorAction
    data class ShowExitDialog(val show: Boolean) : CanvasEditorAction
    data object Exit : CanvasEditorAction
}
