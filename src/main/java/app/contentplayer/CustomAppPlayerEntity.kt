/*
 * Stores custom-app player settings (URL, timeout, developer mode, PC address, installed flag)
 * together with the contentPlayerId it references.
 */
package app.contentplayer

import androidx.room.ColumnInfo
import app.device.options.OnOff
import app.device.options.Timeout

data class CustomAppPlayerEntity(
    val id: String,
    val url: String,
    val timeout: Timeout,
    val developerMode: OnOff,
    val pcAddress: String,
    @ColumnInfo
    val contentPlayerId: String,
    val isInstalled: Boolean
)
