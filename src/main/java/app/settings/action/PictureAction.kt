/*
 * Describes picture setting rows, each holding its current value next to a fixed primary request
 * that also serves as its title.
 */
package app.settings.action

import app.device.BackgroundColor
import app.request.Request
import app.resources.ResourceIds
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings

/**
 * Equality of the data subclasses uses only their own values, so the fixed primary request is
 * ignored.
 */
sealed class PictureAction(
    val primary: Request,
    private val secondary: Request? = null
) : DeviceSettingsSource {
    /** The row title: the same as primary. */
    val title: Request get() = primary

    data class PictureModeSetting(
        val devicePictureSettings: DevicePictureSettings) : PictureAction(Request.CodeRequest(ResourceIds.pictureMode))

    data class BackgroundColorSetting(
        val bgColor: BackgroundColor) : PictureAction(Request.CodeRequest(ResourceIds.backgroundColor))
}
