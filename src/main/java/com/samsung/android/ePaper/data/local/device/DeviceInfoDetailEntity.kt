/*
 * A query result that combines a device row, its settings and its content player detail as
 * embedded columns.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.Embedded
import app.contentplayer.ContentPlayerDetailEntity

data class DeviceInfoDetailEntity(
    @Embedded val deviceEntity: DeviceEntity,
    @Embedded val deviceInfoSettingEntity: DeviceSettingEntity,
    @Embedded val contentPlayerDetailEntity: ContentPlayerDetailEntity
)
