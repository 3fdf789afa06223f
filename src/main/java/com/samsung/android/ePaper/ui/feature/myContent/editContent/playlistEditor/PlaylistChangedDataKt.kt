/*
 * Extracts the editable playlist fields from the editor state into a PlaylistChangedData snapshot.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.playlistEditor

fun PlaylistEditorUiState.toPlaylistChangedData() = this.buildPlaylistChangedData()

/**
 * The name and interval come from contentInfo; this throws NullPointerException when
 * contentInfo.playlistContent is null.
 */
private fun PlaylistEditorUiState.buildPlaylistChangedData(): PlaylistChangedData =
    PlaylistChangedData(
        playlistName = contentInfo.contentName,
        childContentInfos = childContentInfos,
        interval = contentInfo.playlistContent!!.interval,
    )
