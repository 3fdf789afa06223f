package schedule

import com.samsung.android.ePaper.data.local.content.ContentInfoEntity

/**
 * A schedule with the content its slots name and the slot rows themselves.
 */
data class ScheduleWithContent(
    val schedule: ScheduleEntity,
    val childContents: List<ContentInfoEntity>,
    val scheduleCrossRefs: List<ScheduleCrossRef>
)
