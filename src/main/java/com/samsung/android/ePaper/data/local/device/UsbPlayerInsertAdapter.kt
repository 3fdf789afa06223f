/*
 * Binds a UsbPlayerEntity to a plain INSERT of its four columns. The placeholder indices follow
 * the column order listed in b().
 */
package com.samsung.android.ePaper.data.local.device

import app.contentplayer.UsbPlayerEntity
import androidx.room.l_2
import sqlite.SqliteStatement

internal class UsbPlayerInsertAdapter : l_2<UsbPlayerEntity>() {
    override fun b(): String =
        "INSERT INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"

    override fun a(statement: SqliteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
    }
}
