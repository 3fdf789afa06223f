package settings

import app.device.options.OnOff
import app.device.options.Timeout
import app.settings.action.Command
import app.settings.action.DeviceSettingsSource

/**
 * Settings of the custom-app player on the device detail screen: each case carries the value sent
 * to the display; uninstalling is an action.
 */
sealed interface CustomAppSetting {
    data object InstallSetting : CustomAppSetting, DeviceSettingsSource
    data class UrlSetting(val url: String) : CustomAppSetting, DeviceSettingsSource
    data class DeveloperModeSetting(val developerMode: OnOff) : CustomAppSetting, DeviceSettingsSource
    data class TimeoutSetting(val timeout: Timeout) : CustomAppSetting, DeviceSettingsSource
    data class PcAddressSetting(val pcAddress: String) : CustomAppSetting, DeviceSettingsSource
    data object UninstallSetting : CustomAppSetting, Command
}
