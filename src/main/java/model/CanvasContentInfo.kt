/*
 * Wraps a canvas into the ContentInfo row that stores it, with the canvas slot filled and the id
 * stamped on both levels.
 */
package model

import app.content.model.CanvasContent
import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

/** The content info that stores this canvas under [contentInfoId]. */
fun CanvasContent.toContentInfo(contentInfoId: String): ContentInfo {
    // One timestamp feeds both the info's modifiedAt and the nested canvas copy, so the two never
    // differ.
    val now = System.currentTimeMillis()
    // Only canvasContent is filled, to match contentType CanvasContent; the other content slots
    // stay null.
    return ContentInfo(
        id = contentInfoId,
        contentName = name,
        isFavorite = isFavorite,
        orientation = orientation,
        contentType = ContentType.CanvasContent,
        modifiedAt = now,
        scheduleContent = null,
        playlistContent = null,
        canvasContent = copy(contentInfoId = contentInfoId, modifiedAt = now),
        canvasPreviewContent = null,
        imageContent = null,
    )
}
