/*
 * Updates only the id, imagePreview and modifiedAt of a ScheduleEntity row from a
 * BasicScheduleEntity; contentInfoId and createdAt keep their stored values.
 */
package com.samsung.android.ePaper.data.local.content

import schedule.BasicScheduleEntity
import sqlite.d_2

import androidx.room.k_2

class ScheduleEntityUpdateAdapter() : k_2<BasicScheduleEntity>() {
    protected override fun b(): String =
            "UPDATE OR REPLACE `ScheduleEntity` SET `id` = ?,`imagePreview` = ?,`modifiedAt` = ? WHERE `id` = ?"

    public override fun a(statement: d_2, entity: BasicScheduleEntity) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.imagePreview)
        statement.o(3, entity.modifiedAt)
        // Position 4 repeats the id for the WHERE clause.
        statement.l0(4, entity.id)
    }
}
