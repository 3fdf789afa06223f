/*
 * Pairs a content record with a PlaylistWithContent, which may be null.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistWithContent

data class PlaylistWithContentInfoDetailEntity(
    val contentInfoEntity: ContentInfoEntity,
    val playlistWithContent: PlaylistWithContent?
)
