/*
 * Navigation effects of the device settings page; each names the screen to open and carries the
 * display's id.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings

/**
 * The screens the device settings page opens, each for this display.
 */
sealed interface DeviceSettingsEffect {
    /**
     * Every effect has this id, so a handler can read it without first matching the effect's type.
     */
    val deviceId: String

    data class DateAndTime(override val deviceId: String) : DeviceSettingsEffect
    data class ChangeNetwork(override val deviceId: String) : DeviceSettingsEffect
    data class FirmwareUpdate(override val deviceId: String) : DeviceSettingsEffect
    data class TermAndPrivacy(override val deviceId: String) : DeviceSettingsEffect
    data class AppCertificate(override val deviceId: String) : DeviceSettingsEffect
    data class WifiCertificate(override val deviceId: String) : DeviceSettingsEffect
}
