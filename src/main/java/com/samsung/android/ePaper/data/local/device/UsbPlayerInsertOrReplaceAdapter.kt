/*
 * Uses the same column binding as the plain insert. With INSERT OR REPLACE, a row that conflicts
 * on a unique constraint is deleted first, so the existing row is overwritten instead of the
 * insert failing.
 */
package com.samsung.android.ePaper.data.local.device

import app.contentplayer.UsbPlayerEntity
import androidx.room.l_2
import sqlite.SqliteStatement

internal class UsbPlayerInsertOrReplaceAdapter : l_2<UsbPlayerEntity>() {
    override fun b(): String =
        "INSERT OR REPLACE INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"

    override fun a(statement: SqliteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // The boolean is bound as 1 or 0, the same encoding the plain insert adapter uses.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
    }
}
