/*
 * Updates a preset's name and modified time by id, leaving createdAt untouched.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class PresetSettingUpdateOrReplaceAdapter : EntityDeleteOrUpdateAdapter<PresetSettingPartialEntity>() {
    protected override fun createQuery(): String {
        // OR REPLACE makes a uniqueness conflict delete the clashing row instead of aborting.
        return "UPDATE OR REPLACE `PresetSettingEntity` SET `id` = ?,`presetName` = ?,`modifiedAt` = ? WHERE `id` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: PresetSettingPartialEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.presetName)
        statement.bindLong(3, entity.modifiedAt)
        // Index 4 is the WHERE key, bound from the same id as index 1, so the key never changes.
        statement.bindText(4, entity.id)
    }
}
