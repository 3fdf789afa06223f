package settings

import app.settings.action.Command
import app.settings.action.DeviceSettingsSource
import app.settings.action.PlayerFunction

/**
 * The USB player: slideshow on/off and its interval (minutes), and playing a content (next or
 * previous) as an action.
 */
sealed interface UsbPlayerSetting {
    data class SlideShowSetting(val isSlideShow: Boolean) : UsbPlayerSetting, DeviceSettingsSource
    data class SlideShowIntervalSetting(val interval: Long) : UsbPlayerSetting, DeviceSettingsSource
    data class PlayContentSetting(val content: PlayerFunction) : UsbPlayerSetting, Command
}
