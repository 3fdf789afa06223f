package settings

import app.settings.action.DeviceSettingsSource

/**
 * Power of the display: off, or on again (a wake-up).
 */
sealed interface PowerSetting {
    data class PowerOffSetting(val isPowerOff: Boolean) : PowerSetting, DeviceSettingsSource
}
