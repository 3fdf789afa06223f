/*
 * Models each editable item of the preset's custom-app player card as a subclass that pairs a
 * fixed title resource with the value it holds. Callers read setting to turn an item into the
 * CustomAppSetting to store. Each subclass maps its single field to exactly one setting type, so
 * the card's four items map one-to-one onto four setting kinds.
 */
package app.settings.action

import app.device.options.OnOff
import app.device.options.Timeout
import app.request.Request
import com.samsung.android.ePaper.R
import settings.CustomAppSetting

/**
 * An item of the preset's custom-app player card: its title, its value, and the custom-app
 * setting the preset stores when the item changes.
 */
sealed class BleAuthResult(val title: Request) {
    /**
     * The setting is computed on each read from the data field, so a copy with a new value gives
     * the matching new setting.
     */
    abstract val setting: CustomAppSetting

    data class AppSelected(val url: String) :
        BleAuthResult(Request.CodeRequest(R.string.presetdet_custom_app_url)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.UrlSetting(url)
    }

    data class TimeoutSelected(val timeout: Timeout) :
        BleAuthResult(Request.CodeRequest(R.string.presetdet_custom_app_timeout)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.TimeoutSetting(timeout)
    }

    data class ModeSelected(val mode: OnOff) :
        BleAuthResult(Request.CodeRequest(R.string.presetdet_custom_app_developer_mode)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.DeveloperModeSetting(mode)
    }

    /**
     * TypeSelected carries the PC address and maps to PcAddressSetting.
     */
    data class TypeSelected(val address: String) :
        BleAuthResult(Request.CodeRequest(R.string.presetdet_custom_app_pc_address)) {
        override val setting: CustomAppSetting get() = CustomAppSetting.PcAddressSetting(address)
    }
}
