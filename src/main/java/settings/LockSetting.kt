package settings

import app.settings.action.Command
import app.settings.action.DeviceSettingsSource

/**
 * The display's locks (its buttons, its USB port) and the lock password, which opens its own
 * screen.
 */
sealed interface LockSetting {
    data class ButtonLockSetting(val isLock: Boolean) : LockSetting, DeviceSettingsSource
    data class UsbLockSetting(val isLock: Boolean) : LockSetting, DeviceSettingsSource
    data object LockPasswordSetting : LockSetting, Command
}
