/*
 * Maps a tapped item's content type to the action that opens it, always passing content.id. Canvas
 * starts the canvas editor, image and playlist open their editors, and schedule opens the detail
 * screen. Any other type sends nothing. It implements () -> Unit so it can be handed to runner.run
 * as a block.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import app.content.model.ContentInfo

internal class ContentTypeClickAction(
    private val content: ContentInfo,
    private val onIntent: (MyContentAction) -> Unit,
) : () -> Unit {
    private fun dispatchClick() {
        when (content.contentType) {
            ContentType.CanvasContent -> onIntent(MyContentAction.OnStartCanvasEditor(contentId = content.id))
            ContentType.ImageContent -> onIntent(MyContentAction.GoToImageEditorScreen(content.id))
            ContentType.PlaylistContent -> onIntent(MyContentAction.GoToPlaylistEditorScreen(content.id))
            ContentType.ScheduleContent -> onIntent(MyContentAction.GoToScheduleDetailScreen(content.id))
            else -> {}
        }
    }

    override fun invoke() {
        dispatchClick()
    }
}
