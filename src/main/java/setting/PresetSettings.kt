package setting

import app.device.options.OnOff
import app.device.options.Timeout
import app.device.UtcOffset
import app.settings.action.DeviceSettingsSource
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/*
 * The settings of a preset that have no case in app.settings.action (display, picture, sleep and
 * time actions are sent under those): each case carries the new value of one field of the
 * preset's device setting or content player.
 */

/** The date and time of the display (DeviceSetting.autoDateTime). */
sealed interface DateTimeSetting : DeviceSettingsSource {
    data class AutoDateTime(val isActivate: Boolean) : DateTimeSetting
    data class Date(val setDate: LocalDate) : DateTimeSetting
    data class Time(val time: LocalTime) : DateTimeSetting
}

/** Daylight saving time (DeviceSetting.dstSettings). */
sealed interface DstSetting : DeviceSettingsSource {
    data class Activate(val isActivate: Boolean) : DstSetting
    data class StartDate(val startDate: LocalDateTime) : DstSetting
    data class EndDate(val endDate: LocalDateTime) : DstSetting
    data class TimeOffset(val timeOffSet: UtcOffset) : DstSetting
}

/** The button and USB locks. */
sealed interface LockSetting : DeviceSettingsSource {
    data class UsbLock(val isActivate: Boolean) : LockSetting
    data class ButtonLock(val isActivate: Boolean) : LockSetting
}

/** The USB player: slide show on/off and its interval in minutes. */
sealed interface UsbPlayerSetting : DeviceSettingsSource {
    data class Repeat(val isRepeat: Boolean) : UsbPlayerSetting
    data class Interval(val contentInterval: Long) : UsbPlayerSetting
}

/** The custom app player: its URL, timeout, developer mode and PC address. */
sealed interface CustomAppSetting : DeviceSettingsSource {
    data class AppUrl(val appUrl: String) : CustomAppSetting
    data class AppTimeout(val timeout: Timeout) : CustomAppSetting
    data class DeveloperMode(val developerMode: OnOff) : CustomAppSetting
    data class PcAddress(val pcAddress: String) : CustomAppSetting
}
