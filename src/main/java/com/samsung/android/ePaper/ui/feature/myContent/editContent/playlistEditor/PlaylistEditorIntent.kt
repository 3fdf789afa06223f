package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import com.samsung.android.ePaper.ui.feature.myContent.selectContent.model.SelectedContent
import com.samsung.base.common.Marker

/**
 * What the playlist editor sends to its view model.
 */
sealed interface PlaylistEditorIntent : Marker {
    data class ChangeName(val name: String) : PlaylistEditorIntent
    /** Leaves without saving. */
    data object Back : PlaylistEditorIntent
    /** Saves and leaves. */
    data object Done : PlaylistEditorIntent
    data class SelectIndex(val index: Int) : PlaylistEditorIntent
    data object IntervalClicked : PlaylistEditorIntent
    /** The interval (minutes) chosen on the interval screen. */
    data class IntervalChanged(val interval: Long) : PlaylistEditorIntent
    data class AddContents(val contents: List<SelectedContent>) : PlaylistEditorIntent
    data class RemoveChild(val index: Int) : PlaylistEditorIntent
    data class MoveChild(val from: Int, val to: Int) : PlaylistEditorIntent
    data class ShowRenameDialog(val show: Boolean) : PlaylistEditorIntent
    data class ShowConfirmDialog(val show: Boolean) : PlaylistEditorIntent
    /** Saves, then goes on to post. */
    data object Save : PlaylistEditorIntent
    data class ShowDeleteDialog(val show: Boolean) : PlaylistEditorIntent
    data object DeleteContent : PlaylistEditorIntent
    /** Asks to add more contents to the playlist. */
    data object ConfirmSelection : PlaylistEditorIntent
}
