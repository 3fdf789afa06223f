/*
 * Holds a content player's id, input source, and nullable device and preset-setting ids.
 */
package app.contentplayer

import androidx.room.ColumnInfo
import app.device.InputSource

data class ContentPlayerEntity(
    val id: String,
    val contentPlayer: InputSource,
    @ColumnInfo
    val deviceId: String?,
    @ColumnInfo
    val presetSettingId: String?,
)
