/*
 * Mirrors PlaylistEntity without createdAt; modifiedAt defaults to construction time.
 */
package app.playlist

data class PlaylistPartialEntity(
    val id: String,
    val interval: Long,
    val contentInfoId: String,
    val imagePreview: String,
    val modifiedAt: Long = System.currentTimeMillis()
)
