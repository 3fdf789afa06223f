/*
 * Settings columns embedded in DeviceInfoEntity: orientation, encrypted pin, network standby,
 * automatic date-time and background color.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.ColumnInfo
import app.device.BackgroundColor
import app.device.Orientation
import app.security.StringEncrypted

data class DeviceInfoSetting(
    val deviceOrientation: Orientation,
    val pin: StringEncrypted,
    val isActivateNetworkStandby: Boolean,
    @ColumnInfo
    val isAutoDateTime: Boolean,
    val backgroundColor: BackgroundColor
) {}
