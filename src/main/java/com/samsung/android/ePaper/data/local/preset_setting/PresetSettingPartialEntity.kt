/*
 * Holds only the columns the preset update adapter writes; createdAt is absent, so such updates
 * leave it as stored.
 */
package com.samsung.android.ePaper.data.local.preset_setting

data class PresetSettingPartialEntity(
    val id: String,
    val presetName: String,
    val modifiedAt: Long
)
