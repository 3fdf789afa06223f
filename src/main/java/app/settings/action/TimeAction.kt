/*
 * Models time setting rows holding their current string or flag value beside a fixed primary
 * request.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds
import com.samsung.base.ext.emptyText

sealed class TimeAction(
    val primary: Request,
    private val secondary: Request? = null
) : DeviceSettingsSource {
    data class ServerUrlSetting(
        val serverUrl: String): TimeAction(Request.CodeRequest(ResourceIds.serverUrl))

    data class TimeZoneSetting(
        val timeZone: String): TimeAction(Request.CodeRequest(ResourceIds.timeZone))

    /**
     * serverUrl and timeZone default to String.emptyText(), so a toggle-only instance can be built
     * from isActivate alone.
     */
    data class NetworkTimeProtocolSetting(
        val isActivate: Boolean,
        val serverUrl: String = String.emptyText(),
        val timeZone: String = String.emptyText()): TimeAction(Request.CodeRequest(ResourceIds.networkTimeProtocol))
}
