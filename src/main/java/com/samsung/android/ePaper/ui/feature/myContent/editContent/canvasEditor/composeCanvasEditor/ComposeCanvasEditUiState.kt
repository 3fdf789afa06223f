package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import app.content.model.CanvasContent
import editor.EditorInfo
import motion.CanvasEditAction
import motion.MotionItem
import collections.ArrayUtils
import collections.ContentList
import androidx.compose.ui.graphics.Color
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.CanvasEditTab
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.ColorPalette
import com.samsung.base.common.Event
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * UI state data class for the compose-based canvas editor.
 * Contains all editor state in a single data class.
 */
@OptIn(ExperimentalUuidApi::class)
data class ComposeCanvasEditUiState(
    val isLoading: Boolean = false,
    val contentInfoId: String = "content_info_" + Uuid.random().toString(),
    val canvas: CanvasContent = CanvasContent.Factory.defaultCanvas(),
    val backgrounds: ContentList = ColorPalette.backgroundColors(),
    val outImagePath: String? = null,
    val motionTexts: ContentList = ArrayUtils.emptyList(),
    val motionImages: ContentList = ArrayUtils.emptyList(),
    val currentPage: CanvasEditTab = CanvasEditTab.THEME,
    val selectedBackground: Color = Color.d.copy(alpha = 0.5f),
    val selectedImageId: Uuid? = null,
    val selectedTextId: Uuid? = null,
    val showConfirmDialog: Boolean = false,
    val showRenameDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val motionContents: List<MotionItem> = ArrayList(),
    val lastAction: CanvasEditAction? = null,
    val isEditMode: Boolean = false,
    var selectedMotionContent: MotionItem? = null,
    val editorInfo: EditorInfo = EditorInfo(),
    val motionBorders: List<Any> = ArrayList(),
    val isInitEditMode: Boolean = false,
    val canvasWidth: Int = 720,
    val canvasHeight: Int = 1280,
    val showTextEditorScreen: Boolean = false
) : Event
