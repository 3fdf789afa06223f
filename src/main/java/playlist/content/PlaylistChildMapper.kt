/*
 * Reduces a playlist item to a reference keeping id, content id and index.
 */
package playlist.content

import app.content.model.PlaylistChildContentRef

fun PlaylistChildContentInfo.toChild(): PlaylistChildContentRef {
	return PlaylistChildContentRef(this.id, this.contentInfoId, this.index)
}
