/*
 * Holds one singleton device-settings action whose primary request is built from a fixed
 * ResourceIds entry.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds

sealed class DeviceAction(
    val primary: Request,
    private val secondary: Request? = null
) : Command {
    data object DeviceSettings:
        DeviceAction(Request.CodeRequest(ResourceIds.deviceSettings))
}
