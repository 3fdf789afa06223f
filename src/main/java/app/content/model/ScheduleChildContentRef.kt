/*
 * Links one schedule entry to a content item by its id and gives it a start time. The factory
 * gives a random prefixed id, an empty content id and a start time of zero.
 */
package app.content.model

import com.samsung.base.ext.emptyText
import kotlin.uuid.Uuid

data class ScheduleChildContentRef(
    val id: String,
    val contentInfoId: String,
    val startTime: Int,
) {

    companion object Factory {
        fun create() =
            ScheduleChildContentRef(
                id = "schedule_content_item_${Uuid.random()}",
                contentInfoId = String.emptyText(),
                startTime = 0
            )
    }
}
