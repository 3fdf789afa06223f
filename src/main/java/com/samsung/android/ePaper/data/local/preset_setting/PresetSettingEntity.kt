/*
 * A named preset whose two timestamps default to the current time when the object is built.
 */
package com.samsung.android.ePaper.data.local.preset_setting

data class PresetSettingEntity(
    val id: String,
    val presetName: String,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
