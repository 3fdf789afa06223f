/*
 * Holds one playlist's id, interval, content id, preview and timestamps.
 */
package app.playlist

import androidx.room.ColumnInfo

data class PlaylistEntity(
    val id: String,
    val interval: Long,
    @ColumnInfo
    val contentInfoId: String,
    val imagePreview: String,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
