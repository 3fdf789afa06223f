/*
 * Holds a composable lambda that draws the playlist interval title text, handed to the interval
 * page's top app bar as its icon slot.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import androidx.compose.runtime.Composable

object PlaylistIntervalComposables {
    val iconContent: @Composable (() -> Unit) = {
        PlaylistIntervalIconContent.Content()
    }

    private val pageContent: @Composable (() -> Unit) = {
        PlaylistIntervalPageContent.Content()
    }
}
