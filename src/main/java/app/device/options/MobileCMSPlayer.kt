/*
 * Links a mobile CMS player to one content item by type and id; createDefault starts with image
 * content and emptyText() as the content id.
 */
package app.device.options

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class MobileCMSPlayer(
    val id: String,
    val contentType: ContentType,
    val contentId: String
) {
    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): MobileCMSPlayer {
            return MobileCMSPlayer(
                id = "mobile_cms_player_${Uuid.random()}",
                contentType = ContentType.ImageContent,
                contentId = String.emptyText()
            )
        }
    }
}
