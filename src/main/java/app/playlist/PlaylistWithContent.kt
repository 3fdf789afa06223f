/*
 * Bundles one playlist with content entities and cross-reference rows, held as two separate lists.
 */
package app.playlist

import com.samsung.android.ePaper.data.local.content.DetailContentInfoEntity

data class PlaylistWithContent(
    val playlist: PlaylistEntity,
    val childContents: List<DetailContentInfoEntity>,
    val playlistCrossRefs: List<PlaylistCrossRef>
)
