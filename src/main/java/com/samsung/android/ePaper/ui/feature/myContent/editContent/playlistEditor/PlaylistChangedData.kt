package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

import O6.a_2
import O6.c_2
import app.content.model.ContentInfo

/**
 * By default there is an empty name, no children and a zero interval.
 */
data class PlaylistChangedData(
    val playlistName: String = "",
    val childContentInfos: c_2<ContentInfo> = a_2.c(),
    val interval: Long = 0L,
)
