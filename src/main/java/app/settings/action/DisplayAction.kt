/*
 * Describes display setting rows that carry a current value alongside a fixed primary request,
 * which doubles as the row title.
 */
package app.settings.action

import app.device.InputSource
import app.device.Orientation
import app.request.Request
import app.resources.ResourceIds

sealed class DisplayAction(
    val primary: Request,
    private val secondary: Request? = null
) : DeviceSettingsSource {
    /** The row title: the same as primary. */
    val title: Request get() = primary

    data class ScreenOrientationSetting(
        val deviceOrientation: Orientation) : DisplayAction(Request.CodeRequest(ResourceIds.screenOrientation))

    /**
     * ScreenRefresh alone also implements Command; isRefreshNow defaults to false when only
     * refreshTime is given.
     */
    data class ScreenRefresh(
        val refreshTime: Int,
        val isRefreshNow: Boolean = false) : DisplayAction(Request.CodeRequest(ResourceIds.screenRefresh)), Command

    data class PlayerTypeSetting(
        val player: InputSource) : DisplayAction(Request.CodeRequest(ResourceIds.playerType))
}
