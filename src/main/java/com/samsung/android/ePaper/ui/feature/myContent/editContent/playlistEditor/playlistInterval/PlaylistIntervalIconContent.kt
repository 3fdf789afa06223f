/*
 * Renders the localized playlist interval title as plain text; the interval page's top bar shows
 * it through PlaylistIntervalComposables.iconContent.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.playlistInterval

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

object PlaylistIntervalIconContent {

    @Composable
    fun Content() {
        Text(text = stringResource(R.string.playlist_interval_title))
    }
}
