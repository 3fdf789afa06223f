package com.samsung.android.ePaper.ui.feature.device.deviceSettings.dateAndTime

import app.settings.action.DeviceSettingsSource
import com.samsung.base.common.Marker

/**
 * What the date and time page sends its view model.
 */
sealed interface DateAndTimeEvents : Marker {
    /** One setting changed: a DateAction, a TimeAction (NTP) or a DstAction. */
    data class DateTimeChangedEvent(val source: DeviceSettingsSource) : DateAndTimeEvents
}
