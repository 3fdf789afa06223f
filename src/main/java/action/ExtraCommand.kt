package action

import app.request.Request
import app.resources.ResourceIds
import app.settings.action.Command

/**
 * The device settings page's extra item: the display's network. [title] is the item's label.
 */
sealed class ExtraCommand(val title: Request) : Command {
    data object Extra : ExtraCommand(Request.CodeRequest(ResourceIds.networkSettingLabel))
}
