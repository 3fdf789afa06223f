/*
 * Holds a playlist: its id, an interval kept in minutes, a preview image, a modification time, its
 * child contents and refs to those children that carry an index. The factory builds an empty
 * playlist. The helpers derive three values from these fields: the interval in milliseconds, the
 * interval as readable text, and the names of the image and canvas children.
 */
package app.content.model

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval
import com.samsung.base.ext.emptyText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlin.uuid.Uuid

data class PlaylistContent(
    val id: String,
    val interval: Long,
    val imagePreview: String,
    val modifiedAt: Long,
    val childContents: ImmutableList<ContentInfo>,
    val childContentRefs: ImmutableList<PlaylistChildContentRef>,
) {
    companion object Factory {
        fun create() =
            PlaylistContent(
                id = "playlist_${Uuid.random()}",
                interval = PlaylistInterval.PlaylistInterval4H.minutes,
                imagePreview = String.emptyText(),
                modifiedAt = System.currentTimeMillis(),
                childContents = persistentListOf(),
                childContentRefs = persistentListOf(),
            )
    }

    /**
     * Converts minutes to milliseconds, so 5 minutes becomes 5 * 60 * 1000 = 300000.
     */
    val intervalMillis: Long get() = interval * 60 * 1000

    /** Formats the interval (in minutes) as hours and remaining minutes. */
    fun formatInterval(): String {
        // Integer division and remainder split 90 minutes into 1 hour and 30 minutes, which
        // formats as "1 Hour 30 Minutes".
        val intervalHours = interval / 60
        val remainingMinutes = interval % 60
        val hours = if (intervalHours > 1) " Hours" else " Hour"
        val pluralMinutes = if (remainingMinutes < 1) "" else " Minutes"
        // When the remainder is zero, no minute count is shown, so 240 minutes gives only the hour
        // part, "4 Hours".
        val mins = if (remainingMinutes > 0) remainingMinutes else null
        return "$intervalHours$hours ${mins ?: ""}$pluralMinutes"
    }

    /** Child content refs keyed and sorted by their index. */
    fun sortedChildRefs() = childContentRefs.associateBy { it.index }.toSortedMap()

    /**
     * Only image and canvas children contribute, giving the image or the thumbnail. Other types
     * and null nested content are dropped, so this list can be shorter than childContents.
     */
    val contentNames
        get() = childContents.mapNotNull {
            when (it.contentType) {
                ContentType.ImageContent -> it.imageContent?.image
                ContentType.CanvasContent -> it.canvasPreviewContent?.thumbnail
                else -> null
            }
        }.toImmutableList()
}
