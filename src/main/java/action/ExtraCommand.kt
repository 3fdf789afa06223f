package action

import app.settings.action.Command

/**
 * The device settings page's extra item: the display's network.
 */
sealed class ExtraCommand : Command {
    data object Extra : ExtraCommand()
}
