/*
 * Holds USB player settings: auto-slideshow flag, content interval, and its contentPlayerId.
 */
package app.contentplayer

import androidx.room.ColumnInfo

data class UsbPlayerEntity(
    val id: String,
    val isAutoSlideShow: Boolean,
    val contentInterval: Long,
    @ColumnInfo
    val contentPlayerId: String,
)
