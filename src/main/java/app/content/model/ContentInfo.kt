/*
 * Describes one stored content item whose contentType picks which of the nullable schedule,
 * playlist, canvas, canvas preview or image payloads holds its data. displayName and getImageList
 * both branch on contentType and read only the matching payload, so a filled payload of another
 * kind is ignored. createDefault starts an image-type item with a random prefixed id, the current
 * time in milliseconds, portrait orientation and no payloads.
 */
package app.content.model

import app.device.Orientation
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.uuid.Uuid

data class ContentInfo(
    val id: String,
    val contentName: String,
    val isFavorite: Boolean,
    val orientation: Orientation,
    val contentType: ContentType,
    val modifiedAt: Long,
    val scheduleContent: ScheduleContent?,
    val playlistContent: PlaylistContent?,
    val canvasContent: CanvasContent?,
    val canvasPreviewContent: CanvasPreviewContent?,
    val imageContent: ImageContent?
) {

    // Image that represents this content, or an empty string when there is none.
    val displayName: String
        get() {
            return when (contentType) {
                // A canvas prefers its full canvas thumbnail, then the preview thumbnail, and only
                // then the empty string.
                ContentType.CanvasContent -> canvasContent?.thumbnail ?: canvasPreviewContent?.thumbnail
                ?: ""
                ContentType.ImageContent -> imageContent?.image ?: ""
                ContentType.ScheduleContent -> scheduleContent?.imagePreview ?: ""
                ContentType.PlaylistContent -> playlistContent?.imagePreview ?: ""
            }
        }

    /**
     * Returns one thumbnail for a canvas, in the same canvas-then-preview order as displayName,
     * and one image for image content. For a playlist it returns its contentNames as they stand.
     * It returns an empty list when the matching payload is missing, but schedule content throws
     * UnsupportedOperationException instead.
     */
    fun getImageList(): ImmutableList<String> {
        return when (contentType) {
            ContentType.CanvasContent -> {
                canvasContent?.let {
                    persistentListOf(
                        canvasContent.thumbnail
                    )
                } ?: canvasPreviewContent?.let {
                    persistentListOf(
                        canvasPreviewContent.thumbnail
                    )
                } ?: persistentListOf()
            }
            ContentType.ImageContent -> {
                imageContent?.let {
                    persistentListOf(imageContent.image)
                } ?: persistentListOf()
            }
            ContentType.PlaylistContent -> {
                // A null playlistContent falls through to the trailing elvis and becomes an empty
                // list.
                playlistContent?.contentNames
            }
            ContentType.ScheduleContent -> {
                throw UnsupportedOperationException("Not support get image list for ScheduleContent")
            }
        } ?: persistentListOf()
    }

    companion object {

        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): ContentInfo {
            return ContentInfo(
                id = "content_info_${Uuid.random()}",
                contentName = String.emptyText(),
                isFavorite = false,
                orientation = Orientation.Portrait,
                contentType = ContentType.ImageContent,
                modifiedAt = System.currentTimeMillis(),
                scheduleContent = null,
                playlistContent = null,
                canvasContent = null,
                canvasPreviewContent = null,
                imageContent = null
            )
        }
    }
}
