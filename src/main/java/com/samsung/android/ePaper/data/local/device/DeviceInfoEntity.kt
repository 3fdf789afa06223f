/*
 * A query result that joins a device row and its info settings with a content player input source.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.Embedded
import app.device.InputSource

data class DeviceInfoEntity(
    @Embedded val deviceEntity: DeviceEntity,
    @Embedded val deviceInfoSettingEntity: DeviceInfoSetting,
    val contentPlayer: InputSource
)
