/*
 * Defines the single system-reset action as a Command singleton with a fixed primary request.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds

sealed class SystemAction(
    val primary: Request,
    private val secondary: Request? = null
) : Command {
    data object ResetSystem :
        SystemAction(Request.CodeRequest(ResourceIds.resetSystem))
}
