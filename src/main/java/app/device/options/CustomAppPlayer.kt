/*
 * Holds a custom app player's configuration; createDefault gives an uninstalled player with
 * developer mode off, a 60-second timeout, and emptyText() for url and PC address.
 */
package app.device.options

import com.samsung.base.ext.emptyText
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class CustomAppPlayer(
    val id: String,
    val url: String,
    val timeout: Timeout,
    val developerMode: OnOff,
    val pcAddress: String,
    val isInstalled: Boolean
) {
    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): CustomAppPlayer {
            return CustomAppPlayer(
                id = "custom_app_player_${Uuid.random()}",
                url = String.emptyText(),
                timeout = Timeout.TimeOut60,
                developerMode = OnOff.Off,
                pcAddress = String.emptyText(),
                isInstalled = false
            )
        }
    }
}
