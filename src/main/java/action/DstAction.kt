package action

import app.device.UtcOffset
import app.settings.action.DeviceSettingsSource
import java.time.LocalDateTime

/**
 * The display's daylight saving setting as the date and time page changes it: on or off, its start
 * and end, and the offset it adds.
 */
sealed class DstAction : DeviceSettingsSource {
    data class ActivateDst(val isActivate: Boolean) : DstAction()
    data class StartDate(val startDate: LocalDateTime) : DstAction()
    data class EndDate(val endDate: LocalDateTime) : DstAction()
    data class TimeOffset(val timeOffset: UtcOffset) : DstAction()
}
