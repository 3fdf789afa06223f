/*
 * Defines two singleton setup Commands; StartSetupSetting supplies both primary and secondary
 * requests, while ApplySetting leaves secondary at its null default.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds

sealed class SetupAction(
    val primary: Request,
    val secondary: Request? = null
) : Command {
    data object StartSetupSetting :
        SetupAction(Request.CodeRequest(ResourceIds.startSetup), Request.CodeRequest(ResourceIds.startSetupSecondary))

    data object ApplySetting : SetupAction(Request.CodeRequest(ResourceIds.applySetting))
}
