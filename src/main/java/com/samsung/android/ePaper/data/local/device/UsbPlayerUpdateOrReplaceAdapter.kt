/*
 * Uses the same five bindings as the plain update. With UPDATE OR REPLACE, a unique-constraint
 * conflict is resolved by deleting the conflicting rows instead of aborting the statement.
 */
package com.samsung.android.ePaper.data.local.device

import app.contentplayer.UsbPlayerEntity
import androidx.room.k_2
import sqlite.SqliteStatement

internal class UsbPlayerUpdateOrReplaceAdapter : k_2<UsbPlayerEntity>() {
    override fun b(): String =
        "UPDATE OR REPLACE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"

    override fun a(statement: SqliteStatement, entity: UsbPlayerEntity) {
        statement.bindText(1, entity.id)
        // isAutoSlideShow is stored as 1 or 0, and placeholder 5 again repeats the id for the
        // WHERE clause.
        val _tmp: Int = if (entity.isAutoSlideShow) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.contentInterval)
        statement.bindText(4, entity.contentPlayerId)
        statement.bindText(5, entity.id)
    }
}
