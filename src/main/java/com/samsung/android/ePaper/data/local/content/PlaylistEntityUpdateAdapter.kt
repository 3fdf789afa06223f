/*
 * Overwrites an existing PlaylistEntity row by id using a PlaylistPartialEntity; createdAt is
 * absent from the SET list and keeps its stored value.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistPartialEntity
import sqlite.d_2

import androidx.room.k_2

class PlaylistEntityUpdateAdapter() : k_2<PlaylistPartialEntity>() {
    /**
     * OR REPLACE makes the update delete any other row whose unique key would clash, rather than
     * fail.
     */
    protected override fun b(): String =
            "UPDATE OR REPLACE `PlaylistEntity` SET `id` = ?,`interval` = ?,`contentInfoId` = ?,`imagePreview` = ?,`modifiedAt` = ? WHERE `id` = ?"

    public override fun a(statement: d_2, entity: PlaylistPartialEntity) {
        statement.l0(1, entity.id)
        statement.o(2, entity.interval.toLong())
        statement.l0(3, entity.contentInfoId)
        statement.l0(4, entity.imagePreview)
        statement.o(5, entity.modifiedAt)
        // The id is repeated at position 6 for the WHERE clause.
        statement.l0(6, entity.id)
    }
}
