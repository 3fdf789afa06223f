/*
 * Pairs a playlist id with a content info id at an ordering index.
 */
package app.playlist

data class PlaylistCrossRef(
    val id: String,
    val playlistId: String,
    val contentInfoId: String,
    val index: Int
)
