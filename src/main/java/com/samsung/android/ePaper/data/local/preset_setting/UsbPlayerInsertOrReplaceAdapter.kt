/*
 * Inserts a UsbPlayerEntity row, deleting any existing row that conflicts on a unique key first,
 * so saving the same id twice leaves one row.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import app.contentplayer.UsbPlayerEntity
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class UsbPlayerInsertOrReplaceAdapter : EntityInsertAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // The flag is stored as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
    }
}
