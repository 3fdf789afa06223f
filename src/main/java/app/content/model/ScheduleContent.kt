/*
 * Holds a schedule: its id, a preview image, a modification time, its child contents and refs that
 * pair a content id with a start time. The factory gives a random prefixed id, an empty preview,
 * the current time and empty lists.
 */
package app.content.model

import com.samsung.base.ext.emptyText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.uuid.Uuid

data class ScheduleContent(
    val id: String,
    val imagePreview: String,
    val modifiedAt: Long,
    val childContents: ImmutableList<ContentInfo>,
    val childContentRefs: ImmutableList<ScheduleChildContentRef>,
) {
    companion object Factory {
        fun create() =
            ScheduleContent(
                id = "schedule_${Uuid.random()}",
                imagePreview = String.emptyText(),
                modifiedAt = System.currentTimeMillis(),
                childContents = persistentListOf(),
                childContentRefs = persistentListOf(),
            )
    }
}
