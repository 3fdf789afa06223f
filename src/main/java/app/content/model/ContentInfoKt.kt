/*
 * Wraps a canvas in ContentInfo.createDefault, copying its name, favorite flag, orientation and
 * type.
 */
package app.content.model

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
fun CanvasContent.createContentInfo(
    contentId: String? = null
): ContentInfo {

    // A given contentId is reused, otherwise a new content_info_ UUID is made. The embedded canvas
    // copy gets this same ID.
    val id: String = contentId ?: "content_info_${Uuid.random()}"

    return ContentInfo.createDefault()
        .copy(
            id = id,
            contentName = name,
            isFavorite = isFavorite,
            orientation = orientation,
            contentType = contentType,
            canvasContent = copy(contentInfoId = id),
        )
}
