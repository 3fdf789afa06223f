/*
 * Holds a mobile CMS player's content type and content id, plus its contentPlayerId.
 */
package app.contentplayer

import androidx.room.ColumnInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

data class MobileCMSPlayerEntity(
    val id: String,
    val contentType: ContentType,
    val contentId: String,
    @ColumnInfo
    val contentPlayerId: String,
)
