package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import com.samsung.base.common.Payload

/**
 * One-shot effects of the schedule editor.
 */
sealed interface ScheduleDetailEffect : Payload {
    /** Saved (or nothing to save): the schedule goes on to be posted. */
    data object SaveComplete : ScheduleDetailEffect
    data object NavigateBack : ScheduleDetailEffect
    /** The ids of the contents already in the schedule, for the add-more screen. */
    data class ShowChildContentIds(val ids: List<String>) : ScheduleDetailEffect
}
