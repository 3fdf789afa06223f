/*
 * Immutable snapshot of a playlist's editable fields (name, ordered child contents and interval),
 * with empty or zero defaults.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import playlist.content.PlaylistChildContentInfo

data class PlaylistChangedData(
    val playlistName: String = "",
    val childContentInfos: ImmutableList<PlaylistChildContentInfo> = persistentListOf(),
    val interval: Long = 0L,
)
