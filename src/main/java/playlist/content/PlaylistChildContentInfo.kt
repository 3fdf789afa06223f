/*
 * Describes one content item placed in a playlist, with defaults for every field.
 */
package playlist.content

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Without an explicit id, each instance gets a fresh random UUID after a fixed prefix; index
 * defaults to -1 and the content type to ImageContent.
 */
@OptIn(ExperimentalUuidApi::class)
data class PlaylistChildContentInfo(
	val id: String = buildString { append("playlist_content_item_"); append(Uuid.random()) },
	val contentInfoId: String = String.emptyText(),
	val index: Int = -1,
	val image: String = String.emptyText(),
	val contentName: String = "",
	val contentType: ContentType = ContentType.ImageContent,
)
