/*
 * Shows a playlist child's contentName as one Text, placed at the start and vertically centred
 * inside a Box that fills the width of the title slot.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import playlist.content.PlaylistChildContentInfo

@Composable
fun TitleSlot(content: PlaylistChildContentInfo) {

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart) {
        // No maxLines or overflow is set, so a long name wraps onto further lines.
        Text(
            text = content.contentName
        )
    }

}
