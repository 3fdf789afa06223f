/*
 * Holds one image and its thumbnail along with the id of the ContentInfo that owns them.
 * createDefault gives an id of "image_" plus a random UUID, empty strings and the current time, so
 * contentInfoId must be set afterwards.
 */
package app.content.model

import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class ImageContent(
    val id: String,
    val image: String,
    val thumbnail: String,
    val contentInfoId: String,
    val modifiedAt: Long
) {

    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): ImageContent {
            return ImageContent(
                id = "image_${Uuid.random()}",
                image = String.emptyText(),
                thumbnail = String.emptyText(),
                contentInfoId = String.emptyText(),
                modifiedAt = System.currentTimeMillis()
            )
        }
    }
}
