/*
 * Defines the closed set of navigation events for the content screen, one per destination, each
 * holding the identifiers that screen is opened with.
 */
package com.samsung.android.ePaper.ui.feature.myContent

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.ContentEditorScreen
import com.samsung.base.common.Payload

sealed interface MyContentNavigationEvent : Payload {
    data class NavigateToSelectContentScreen(val contentEditorScreen: ContentEditorScreen) : MyContentNavigationEvent
    data class NavigateToScheduleEditorScreen(val contentId: String?) : MyContentNavigationEvent
    data class NavigateToPlaylistEditorScreen(val contentId: String?) : MyContentNavigationEvent
    data class NavigateToImageEditorScreen(val contentId: String?) : MyContentNavigationEvent
    /**
     * Unlike OnStartCanvasEditor, no field has a default, so each must be passed explicitly, even
     * as null.
     */
    data class NavigateToCanvasEditorScreen(val templateFileName: String?, val contentId: String?, val isPortrait: Boolean?) : MyContentNavigationEvent
}
