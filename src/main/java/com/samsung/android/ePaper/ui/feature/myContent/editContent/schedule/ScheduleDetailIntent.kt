package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Marker
import schedule.ScheduleItem

/**
 * What the schedule editor sends to its view model.
 */
sealed interface ScheduleDetailIntent : Marker {
    /** Saves when something changed, then asks to post (SaveComplete). */
    data object SaveIfModified : ScheduleDetailIntent
    data object Save : ScheduleDetailIntent
    /** The new start time (minute of the day) of the slot at the modify index. */
    data class ChangeChildTime(val newTime: Int) : ScheduleDetailIntent
    data class AddContents(val newContents: List<SelectedContent>) : ScheduleDetailIntent
    data class DeleteChildContent(val selectedChild: ScheduleItem) : ScheduleDetailIntent
    data class SetConfirmDialog(val show: Boolean) : ScheduleDetailIntent
    data class ShowDuplicateError(val showError: Boolean) : ScheduleDetailIntent
    data class SetModifyIndex(val index: Int) : ScheduleDetailIntent
    data object ClearLoading : ScheduleDetailIntent
    data class SetRenameDialog(val show: Boolean) : ScheduleDetailIntent
    /** Asks for the ids of the contents already in the schedule (to add more). */
    data object LoadChildIds : ScheduleDetailIntent
    data class ShowDeleteDialog(val show: Boolean) : ScheduleDetailIntent
    data object DeleteContent : ScheduleDetailIntent
    data object CloseScreen : ScheduleDetailIntent
    data class ChangeName(val newName: String) : ScheduleDetailIntent
}
