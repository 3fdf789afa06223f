/*
 * Writes a whole PresetSettingEntity row, replacing any row that conflicts on a unique key.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class PresetSettingInsertOrReplaceAdapter : EntityInsertAdapter<PresetSettingEntity>() {
    /**
     * The column order here fixes the placeholder indices that bind fills.
     */
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `PresetSettingEntity` (`id`,`presetName`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?)"
    }

    /**
     * Fills indices 1 to 4 in column order, e.g. createdAt goes to index 3, so a replaced row
     * takes the entity's createdAt.
     */
    protected override fun bind(statement: SQLiteStatement, entity: PresetSettingEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.presetName)
        statement.bindLong(3, entity.createdAt)
        statement.bindLong(4, entity.modifiedAt)
    }
}
