package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import androidx.compose.ui.graphics.Color
import app.content.model.CanvasContent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.ActionEvent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.ImageIcon
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.MotionImage
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.MotionText
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.EditTab
import editor.EditorInfo
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import motion.MotionItem

/**
 * State of the canvas editor. motionItems is the draw order (last on top) and, like icons and
 * selected, is changed in place by ComposeCanvasEditViewModel; texts and images are the copies
 * the tabs list. intent is the last unsaved change, null once saved. width and height are the
 * on-screen canvas size.
 */
@OptIn(ExperimentalUuidApi::class)
data class CanvasEditorState(
    val loading: Boolean = false,
    val contentInfoId: String = "content_info_" + Uuid.random().toString(),
    val canvasContent: CanvasContent = CanvasContent.newDefault(),
    val background: Color = Color.White,
    val exportedImage: String? = null,
    val motionItems: MutableList<MotionItem> = ArrayList(),
    var selected: MotionItem? = null,
    val icons: MutableList<ImageIcon> = ArrayList(),
    val texts: PersistentList<MotionText> = persistentListOf(),
    val images: PersistentList<MotionImage> = persistentListOf(),
    val tab: EditTab = EditTab.THEME,
    val selectedImageId: Uuid? = null,
    val selectedTextId: Uuid? = null,
    val intent: ActionEvent? = null,
    val drawOptions: EditorInfo = EditorInfo(),
    val isEditMode: Boolean = false,
    val isFirstInitEditMode: Boolean = false,
    val showTitleDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val showExitDialog: Boolean = false,
    val showTextEditor: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
)
