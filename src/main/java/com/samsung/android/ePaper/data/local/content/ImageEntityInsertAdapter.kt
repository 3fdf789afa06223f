/*
 * Supplies the SQL and bindings for writing an ImageEntity row: b returns the statement text and a
 * passes each entity field with its placeholder position.
 */
package com.samsung.android.ePaper.data.local.content

import image.ImageEntity
import sqlite.d_2

import androidx.room.l_2

class ImageEntityInsertAdapter() : l_2<ImageEntity>() {
    /**
     * OR REPLACE means a row with a conflicting key is deleted and the new row takes its place.
     */
    protected override fun b(): String =
            "INSERT OR REPLACE INTO `ImageEntity` (`id`,`image`,`thumbnail`,`contentInfoId`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?)"

    public override fun a(statement: d_2, entity: ImageEntity) {
        // Positions 1 to 6 follow the column order in the SQL text, so reordering only one side
        // puts values in the wrong columns.
        statement.l0(1, entity.id)
        statement.l0(2, entity.image)
        statement.l0(3, entity.thumbnail)
        statement.l0(4, entity.contentInfoId)
        statement.o(5, entity.createdAt)
        statement.o(6, entity.modifiedAt)
    }
}
