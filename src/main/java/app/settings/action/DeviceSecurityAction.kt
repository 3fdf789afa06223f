package app.settings.action

import app.request.Request
import com.samsung.android.ePaper.R
import settings.LockSetting

/**
 * A switch of the security card: its title (and description, if any), whether it is on, and the
 * setting a toggle sends (the USB or button lock).
 */
sealed class DeviceSecurityAction(
    val title: Request,
    val description: Request? = null,
) {
    abstract val isChecked: Boolean

    abstract fun toPendingSetting(checked: Boolean): DeviceSettingsSource

    data class UsbLock(override val isChecked: Boolean) :
        DeviceSecurityAction(Request.CodeRequest(R.string.preset_security_usb_lock)) {
        override fun toPendingSetting(checked: Boolean): DeviceSettingsSource = LockSetting.UsbLockSetting(checked)
    }

    data class ButtonLock(override val isChecked: Boolean) :
        DeviceSecurityAction(Request.CodeRequest(R.string.preset_security_button_lock)) {
        override fun toPendingSetting(checked: Boolean): DeviceSettingsSource = LockSetting.ButtonLockSetting(checked)
    }
}
