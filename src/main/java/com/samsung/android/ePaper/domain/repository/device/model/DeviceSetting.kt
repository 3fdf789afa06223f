/*
 * DeviceSetting holds one device's configuration: network SSID, language, orientation, refresh and
 * sleep timing, PIN, colour, picture settings, lock and power flags, and the time, NTP and DST
 * settings. createDefault() builds a fresh instance with a unique id, empty texts and every
 * feature flag off. It also uses the nested types' own defaults and leaves the device and preset
 * links unset.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import com.samsung.base.ext.emptyText
import app.device.BackgroundColor
import app.device.Orientation
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class DeviceSetting(
    val id: String,
    val networkSSID: String,
    val language: String,
    val deviceOrientation: Orientation,
    val screenRefreshTime: Int,
    val pin: String,
    val backgroundColor: BackgroundColor,
    val devicePictureSettings: DevicePictureSettings,
    val isActivateBatteryWarning: Boolean,
    val autoSleepTime: Long,
    val isActivateNetworkStandby: Boolean,
    val isActivatePoEPlus: Boolean,
    val isActivateButtonLock: Boolean,
    val isActivateUSBLock: Boolean,
    val autoDateTime: AutoDateTime,
    val ntpSettings: DeviceNtpSettings,
    val dstSettings: DeviceDSTSettings,
    val deviceId: String?,
    val presetSettingId: String?,
    val autoPowerOnFlag: Boolean = false,
) {
    companion object {
        @OptIn(ExperimentalUuidApi::class)
        fun createDefault(): DeviceSetting {
            // The id is the fixed prefix followed by a random UUID, so each call yields a distinct
            // id.
            val id = buildString {
                append("device_setting_")
                append(Uuid.random())
            }
            return DeviceSetting(
                id = id,
                networkSSID = String.emptyText(),
                language = String.emptyText(),
                Orientation.Portrait,
                screenRefreshTime = 0,
                pin = String.emptyText(),
                backgroundColor = BackgroundColor.White,
                devicePictureSettings = DevicePictureSettings.defaultSettings(),
                isActivateBatteryWarning = false,
                autoSleepTime = SleepTime.AutoSleepTime20.minutes,
                isActivateNetworkStandby = false,
                isActivatePoEPlus = false,
                isActivateButtonLock = false,
                isActivateUSBLock = false,
                autoDateTime = AutoDateTime.createNow(),
                ntpSettings = DeviceNtpSettings.createDefault(),
                dstSettings = DeviceDSTSettings.createDefault(),
                deviceId = null,
                presetSettingId = null
            )
        }
    }
}
