/*
 * Rewrites every column of the UsbPlayerEntity row whose id matches; if no row matches nothing
 * changes, and a uniqueness conflict aborts the update.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import app.contentplayer.UsbPlayerEntity
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UsbPlayerUpdateAdapter : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String {
        return "UPDATE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"
    }

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
        // The fifth placeholder is the WHERE key, the same id bound first, so the row keeps its
        // id.
        statement.bindText(5, entity.id)
    }
}
