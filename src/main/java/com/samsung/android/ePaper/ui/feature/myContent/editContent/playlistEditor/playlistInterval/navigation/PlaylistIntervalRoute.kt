/*
 * Serializable navigation route carrying the interval to preselect, in minutes; null lets the view
 * model use its default.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistIntervalRoute(
    val initInterval: Long? = null,
) : BaseRoute()
