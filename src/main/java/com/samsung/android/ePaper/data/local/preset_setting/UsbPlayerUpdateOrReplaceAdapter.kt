/*
 * Rewrites every column of the row whose id matches, like the plain update adapter, but a
 * uniqueness conflict deletes the clashing row instead of aborting.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import app.contentplayer.UsbPlayerEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UsbPlayerUpdateOrReplaceAdapter : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String {
        return "UPDATE OR REPLACE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
        // Binding the id again as the WHERE key keeps it unchanged.
        statement.bindText(5, entity.id)
    }
}
