package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component.PlaylistInterval
import com.samsung.base.common.BaseIntent

/**
 * What the interval picker sends to its view model.
 */
sealed interface PlaylistIntervalIntent : BaseIntent {
    data class OnIntervalChanged(val interval: PlaylistInterval) : PlaylistIntervalIntent
}
