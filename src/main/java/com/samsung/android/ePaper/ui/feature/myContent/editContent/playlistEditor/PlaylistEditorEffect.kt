package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import app.request.Request
import com.samsung.base.common.Payload

/**
 * One-shot effects of the playlist editor.
 */
sealed interface PlaylistEditorEffect : Payload {
    data object NavigateBack : PlaylistEditorEffect
    data class ShowMessage(val message: Request) : PlaylistEditorEffect
    /** Opens the interval picker at [interval] minutes. */
    data class ShowIntervalPicker(val interval: Long) : PlaylistEditorEffect
    /** Saved: the playlist goes on to be posted. */
    data object SaveCompleted : PlaylistEditorEffect
    /** The content ids already in the playlist, for the add-more screen. */
    data class ContentsConfirmed(val ids: List<String>) : PlaylistEditorEffect
}
