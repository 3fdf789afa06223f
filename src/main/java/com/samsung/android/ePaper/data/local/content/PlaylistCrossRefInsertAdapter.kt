/*
 * Supplies SQL and bindings that insert one PlaylistCrossRef row linking a playlist to a content
 * item at an index.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistCrossRef
import sqlite.d_2

import androidx.room.l_2

class PlaylistCrossRefInsertAdapter() : l_2<PlaylistCrossRef>() {
    /**
     * A plain INSERT has no conflict clause, so a duplicate key makes the statement fail instead
     * of replacing the row.
     */
    protected override fun b(): String =
            "INSERT INTO `PlaylistCrossRef` (`id`,`playlistId`,`contentInfoId`,`index`) VALUES (?,?,?,?)"

    public override fun a(statement: d_2, entity: PlaylistCrossRef) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.playlistId)
        statement.l0(3, entity.contentInfoId)
        statement.o(4, entity.index.toLong())
    }
}
