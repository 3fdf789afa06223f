/*
 * Writes an ImagePartialEntity over an existing ImageEntity row keyed by id; createdAt is not in
 * the SET list, so it keeps its stored value.
 */
package com.samsung.android.ePaper.data.local.content

import image.ImagePartialEntity
import sqlite.d_2

import androidx.room.k_2

class ImageEntityUpdateAdapter() : k_2<ImagePartialEntity>() {
    protected override fun b(): String =
            "UPDATE OR REPLACE `ImageEntity` SET `id` = ?,`image` = ?,`thumbnail` = ?,`contentInfoId` = ?,`modifiedAt` = ? WHERE `id` = ?"

    public override fun a(statement: d_2, entity: ImagePartialEntity) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.image)
        statement.l0(3, entity.thumbnail)
        statement.l0(4, entity.contentInfoId)
        statement.o(5, entity.modifiedAt)
        // The id is passed again at position 6 for the WHERE clause, so position 1 sets id to the
        // value it already has.
        statement.l0(6, entity.id)
    }
}
