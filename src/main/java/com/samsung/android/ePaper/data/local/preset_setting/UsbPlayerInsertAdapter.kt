/*
 * Inserts a new UsbPlayerEntity row; unlike the OR REPLACE variant, a key conflict makes the
 * insert fail rather than overwrite.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import app.contentplayer.UsbPlayerEntity
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class UsbPlayerInsertAdapter : EntityInsertAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String {
        return "INSERT INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // SQLite has no boolean type, so the flag is stored as 1 or 0, e.g. true binds 1L.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
    }
}
