/*
 * Supplies SQL and bindings that insert or replace a PlaylistEntity row: b returns the statement
 * and a fills its six placeholders in column order.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistEntity
import sqlite.d_2

import androidx.room.l_2

class PlaylistEntityInsertAdapter() : l_2<PlaylistEntity>() {
    protected override fun b(): String =
            "INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`interval`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?)"

    public override fun a(statement: d_2, entity: PlaylistEntity) {
        statement.l0(1, entity.id)
        // interval is converted with toLong() before it is passed, the same way as the timestamps
        // at positions 5 and 6.
        statement.o(2, entity.interval.toLong())
        statement.l0(3, entity.contentInfoId)
        statement.l0(4, entity.imagePreview)
        statement.o(5, entity.createdAt)
        statement.o(6, entity.modifiedAt)
    }
}
