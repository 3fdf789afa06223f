package com.samsung.android.ePaper.domain.repository.device.model

/*
 * The NTP settings are DeviceNTPSettings; callers also name them DeviceNtpSettings and NTPSettings.
 */
typealias DeviceNtpSettings = DeviceNTPSettings

typealias NTPSettings = DeviceNTPSettings

/*
 * The DST settings are DeviceDSTSettings; callers also name them DSTSettings.
 */
typealias DSTSettings = DeviceDSTSettings
