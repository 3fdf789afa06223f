package app.settings.action

import app.request.Request
import com.samsung.android.ePaper.R
import settings.UsbPlayerSetting

/**
 * Rows of the slideshow block of the USB player: the slideshow switch and its interval (minutes);
 * each gives the USB player setting it stands for.
 */
sealed class SettingsAction(val title: Request) {
    abstract val setting: DeviceSettingsSource

    data class ToggleAction(val checked: Boolean) :
        SettingsAction(Request.CodeRequest(R.string.presetdet_slideshow)) {
        fun withChecked(value: Boolean): ToggleAction = copy(checked = value)
        override val setting: DeviceSettingsSource get() = UsbPlayerSetting.SlideShowSetting(checked)
    }

    data class SlideAction(val minutes: Long) :
        SettingsAction(Request.CodeRequest(R.string.presetdet_slideshow_interval)) {
        override val setting: DeviceSettingsSource get() = UsbPlayerSetting.SlideShowIntervalSetting(minutes)
    }
}
