/*
 * Links a playlist entry to a ContentInfo by id, with index giving its order. createDefault gives
 * a random prefixed id, an empty contentInfoId and an index of -1.
 */
package app.content.model

import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class PlaylistChildContentRef(
    val id: String,
    val contentInfoId: String,
    val index: Int
) {

    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): PlaylistChildContentRef {
            return PlaylistChildContentRef(
                id = "playlist_content_item_${Uuid.random()}",
                contentInfoId = String.emptyText(),
                index = -1
            )
        }
    }
}
