package schedule

import app.content.model.ScheduleChildContentRef
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

/**
 * One slot of a schedule being edited: the content [contentId] shown from [startTime] (minute of
 * the day; negative while a newly added item has no time yet). [id] is the slot's own id, kept
 * as the id of its cross-ref when saved.
 */
data class ScheduleItem(
    val id: String,
    val contentId: String = "",
    val contentName: String = "",
    val modifyDate: Long = 0L,
    val contentType: ContentType = ContentType.ImageContent,
    val startTime: Int = -1,
) {
    /** The start time in minutes since midnight. */
    val schedulePlayTime: Int
        get() = startTime
}

/** The stored reference of a slot. */
fun ScheduleItem.toChildRef(): ScheduleChildContentRef =
    ScheduleChildContentRef(id = id, contentInfoId = contentId, startTime = startTime)
