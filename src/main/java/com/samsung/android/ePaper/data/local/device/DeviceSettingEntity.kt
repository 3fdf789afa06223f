/*
 * Holds one complete set of device settings as an immutable record: network name, language,
 * orientation, refresh and sleep timing, an encrypted PIN, background colour, picture options,
 * battery, standby, PoE and lock switches, and clock, NTP and DST settings.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.ColumnInfo
import app.device.BackgroundColor
import app.device.Orientation
import app.security.StringEncrypted
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings

/**
 * deviceId and presetSettingId are the only nullable fields, so a record can exist without a
 * device link or without a preset link.
 */
data class DeviceSettingEntity(
    val id: String,
    val networkSSID: String,
    val language: String,
    val deviceOrientation: Orientation,
    val screenRefreshTime: Int,
    val pin: StringEncrypted,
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
    @ColumnInfo val deviceId: String?,
    @ColumnInfo val presetSettingId: String?
)
