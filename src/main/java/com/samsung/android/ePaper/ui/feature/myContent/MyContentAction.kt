/*
 * Defines the closed set of user actions for the content screen: changing the content-type filter,
 * showing or hiding two dialogs, and opening the schedule, playlist, image, select or canvas
 * editor.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.base.common.Marker

sealed interface MyContentAction : Marker {
    data class ChangeFilter(val contentType: ContentType) : MyContentAction
    data class GoToSelectContentScreen(val contentEditorScreen: ContentEditorScreen) : MyContentAction
    data class GoToScheduleDetailScreen(val contentId: String?) : MyContentAction
    data class GoToPlaylistEditorScreen(val contentId: String?) : MyContentAction
    data class GoToImageEditorScreen(val contentId: String? = null) : MyContentAction
    /**
     * The two Show actions carry the wanted visibility as a Boolean rather than toggling it.
     */
    data class ShowAddContentDialog(val isShow: Boolean) : MyContentAction
    data class ShowSelectOrientationDialog(val isShow: Boolean) : MyContentAction
    /**
     * Every field defaults to null, so the action can be built with no arguments; a null
     * isPortrait is a third state beside true and false.
     */
    data class OnStartCanvasEditor(val templateFileName: String? = null, val contentId: String? = null, val isPortrait: Boolean? = null) : MyContentAction
}
