package action

import app.settings.action.Command
import app.settings.action.DeviceSettingsSource

/**
 * The device settings page's own items: renaming the display (a value to apply), the basic
 * settings (date and time), and emptying its storage.
 */
sealed class BasicCommand : Command, DeviceSettingsSource {
    data class Rename(val name: String) : BasicCommand()
    data object Basic : BasicCommand()
    data object Reset : BasicCommand()
}
