/*
 * Pairs a content record with its playlist entity; neither may be null.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistEntity

data class PlaylistDetailEntity(
    val contentInfoEntity: ContentInfoEntity,
    val playlistEntity: PlaylistEntity
)
