/*
 * Defines the single reset-all action, a singleton whose primary request comes from a fixed
 * ResourceIds entry.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds

sealed class ResetAction(
    val primary: Request,
    private val secondary: Request? = null
) : Command {
    data object DeviceResetAll:
        ResetAction(Request.CodeRequest(
            ResourceIds.deviceResetAll))
}
