/*
 * Rewrites an existing PlaylistCrossRef row matched by id, so its playlist, content link or index
 * can change.
 */
package com.samsung.android.ePaper.data.local.content

import app.playlist.PlaylistCrossRef
import sqlite.d_2

import androidx.room.k_2

class PlaylistCrossRefUpdateAdapter() : k_2<PlaylistCrossRef>() {
    /**
     * Unlike the image and playlist updates, this has no OR REPLACE, so a uniqueness clash makes
     * the update fail.
     */
    protected override fun b(): String =
            "UPDATE `PlaylistCrossRef` SET `id` = ?,`playlistId` = ?,`contentInfoId` = ?,`index` = ? WHERE `id` = ?"

    public override fun a(statement: d_2, entity: PlaylistCrossRef) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.playlistId)
        statement.l0(3, entity.contentInfoId)
        statement.o(4, entity.index.toLong())
        // Position 5 repeats the id for the WHERE clause; if no row has that id, nothing changes.
        statement.l0(5, entity.id)
    }
}
