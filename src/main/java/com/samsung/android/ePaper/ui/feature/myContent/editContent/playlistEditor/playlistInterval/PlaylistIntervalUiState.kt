/*
 * Carries the interval shown on the playlist interval page, four hours by default; withInterval
 * returns an altered copy and leaves the receiver unchanged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval
import com.samsung.base.common.Event

data class PlaylistIntervalUiState(
    val interval:PlaylistInterval = PlaylistInterval.PlaylistInterval4H
): Event {
    fun withInterval(interval: PlaylistInterval): PlaylistIntervalUiState = copy(interval = interval)
}
