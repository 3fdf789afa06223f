/*
 * Each subtype ties one fixed label to one kind of CustomAppSetting. Rows that carry a value
 * rebuild their setting from that value on every read, so any copy of a row, whether made by
 * select or by data-class copy, reports the setting for its own value. The two button objects
 * carry no value and always report the same setting.
 */
package action

import app.device.options.OnOff
import app.device.options.Timeout
import app.request.Request
import com.samsung.android.ePaper.R
import settings.CustomAppSetting

/**
 * The rows and buttons of the device's custom-app player card: [labelId] is the row's label and
 * [setting] the custom-app setting (a value to send, or the install/uninstall action) it stands
 * for.
 */
sealed class SettingsAction(val labelId: Request) {
    /**
     * Every subtype implements this as a getter, so the setting is built fresh from the row's
     * current fields and is never stored.
     */
    abstract val setting: CustomAppSetting

    data class PathSelected(val value: String) : SettingsAction(Request.CodeRequest(R.string.presetdet_custom_app_url)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.UrlSetting(value)
    }

    data class TimeoutOption(val value: Timeout) : SettingsAction(Request.CodeRequest(R.string.presetdet_custom_app_timeout)) {
        /**
         * Returns a new row that holds option and leaves this row unchanged.
         */
        fun select(option: Timeout): TimeoutOption = copy(value = option)
        override val setting: CustomAppSetting get() = CustomAppSetting.TimeoutSetting(value)
    }

    data class OnOffOption(val value: OnOff) : SettingsAction(Request.CodeRequest(R.string.presetdet_custom_app_developer_mode)) {
        fun select(option: OnOff): OnOffOption = copy(value = option)
        override val setting: CustomAppSetting get() = CustomAppSetting.DeveloperModeSetting(value)
    }

    data class AppSelected(val value: String) : SettingsAction(Request.CodeRequest(R.string.presetdet_custom_app_pc_address)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.PcAddressSetting(value)
    }

    /**
     * This object has no fields, so its setting is always InstallSetting, whatever the other rows
     * hold.
     */
    data object ConfirmUrl : SettingsAction(Request.CodeRequest(R.string.jdetail_custom_app_install)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.InstallSetting
    }

    data object AddPlayer : SettingsAction(Request.CodeRequest(R.string.jdetail_custom_app_uninstall)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.UninstallSetting
    }
}
