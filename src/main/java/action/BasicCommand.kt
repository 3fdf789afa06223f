package action

import app.request.Request
import app.resources.ResourceIds
import app.settings.action.Command
import app.settings.action.DeviceSettingsSource

/**
 * The device settings page's own items: renaming the display (a value to apply), the basic
 * settings (date and time), and emptying its storage. [title] is the item's label.
 */
sealed class BasicCommand(val title: Request) : Command, DeviceSettingsSource {
    data class Rename(val name: String) : BasicCommand(Request.CodeRequest(ResourceIds.deviceNameLabel)) {
        /** The same item with the name the user typed. */
        fun withName(newName: String): Rename = copy(name = newName)
    }
    data object Basic : BasicCommand(Request.CodeRequest(ResourceIds.dateAndTimeTitle))
    data object Reset : BasicCommand(Request.CodeRequest(ResourceIds.emptyStorageWarningLabel))
}
