/*
 * Holds the schedule detail screen state as one immutable value: the schedule items, the ids
 * marked for deletion, the content info, flags for each dialog and error, and which item's time is
 * being edited. The derived currentModifyScheduleTime turns that item's minute count into a
 * LocalTime.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import com.samsung.base.common.Event
import app.content.model.ContentInfo
import app.content.model.ScheduleContent
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import java.time.LocalTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import app.request.Request
import schedule.ScheduleItem

data class ScheduleDetailUiState constructor(
    val childContentInfos: ImmutableList<ScheduleItem> = persistentListOf(),
    val deletedChildContentIds: ImmutableSet<String> = persistentSetOf(),
    val contentInfo: ContentInfo = ContentInfo.createDefault().copy(contentType = ContentType.ScheduleContent, scheduleContent = ScheduleContent.create()),
    val isShowDeleteScheduleDialog: Boolean = false,
    val showConfirmDialog: Boolean = false,
    val showTimePickerDialog: Boolean = false,
    val showDuplicateScheduleTimeErrorDialog:Boolean = false,
    val showRenameDialog: Boolean = false,
    val showErrorMessage: Boolean = false,
    val errorMessage: Request? = null,
    val currentModifyScheduleItemIndex: Int = -1, // -1 means no schedule time was modified
    val isScheduleModified: Boolean = false,
    val isInCreateNewScheduleMode: Boolean = false,
    val isAllowForPost: Boolean = false
):Event {

    /**
     * the time of the item at [currentModifyScheduleItemIndex], or 00:00 if [currentModifyScheduleItemIndex] == -1
     * or the item's time is negative
     */

    val currentModifyScheduleTime: LocalTime
        get() = if (currentModifyScheduleItemIndex == -1) LocalTime.of(0, 0)
        else {
            // schedulePlayTime is read as minutes since midnight. Any index other than -1 must lie
            // within childContentInfos.
            val time = childContentInfos[currentModifyScheduleItemIndex].schedulePlayTime
            // Example: 615 minutes gives hour 615 / 60 = 10 and min 615 - 600 = 15, so the result
            // is 10:15.
            val hour = time / 60
            val min = time - hour * 60
            // Integer division truncates toward zero, so -30 gives hour 0 and min -30, which this
            // check maps to 00:00.
            if(hour < 0 || min < 0) LocalTime.of(0, 0)
            else LocalTime.of(hour, min)
        }
}
