/*
 * Bundles a preset row with a device settings record and a content player detail record into one
 * read-only value.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import app.contentplayer.ContentPlayerDetailEntity
import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity

data class PresetSettingDetailEntity(
    val presetSettingEntity: PresetSettingEntity,
    val deviceSettingEntity: DeviceSettingEntity,
    val contentPlayerDetailEntity: ContentPlayerDetailEntity
)
