package action

import app.settings.action.DeviceSettingsSource
import java.time.LocalDate
import java.time.LocalTime

/**
 * The display's date and time as the date and time page changes them: automatic (the phone's
 * time) on or off, or a date or a time set by hand.
 */
sealed class DateAction : DeviceSettingsSource {
    data class AutoDate(val isActivate: Boolean) : DateAction()
    data class SetDate(val date: LocalDate) : DateAction()
    data class SetTime(val time: LocalTime) : DateAction()
}
