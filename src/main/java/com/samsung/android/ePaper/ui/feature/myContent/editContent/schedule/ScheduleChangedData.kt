package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import schedule.ScheduleItem

/**
 * Private, so only code in this file can create or read it.
 */
internal data class ScheduleChangedData(
    val scheduleName: String = "",
    val childContentInfos: ImmutableList<ScheduleItem> = persistentListOf()
) {
}

/** The part of the screen state that tells whether the schedule was changed. */
internal fun ScheduleDetailUiState.map(): ScheduleChangedData =
    ScheduleChangedData(scheduleName = contentInfo.contentName, childContentInfos = childContentInfos)
