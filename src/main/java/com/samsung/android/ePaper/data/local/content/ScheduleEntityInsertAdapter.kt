/*
 * Supplies SQL and bindings that insert or replace a ScheduleEntity row: b returns the statement
 * and a fills its five placeholders in column order.
 */
package com.samsung.android.ePaper.data.local.content

import schedule.ScheduleEntity
import sqlite.d_2

import androidx.room.l_2

class ScheduleEntityInsertAdapter() : l_2<ScheduleEntity>() {
    protected override fun b(): String =
            "INSERT OR REPLACE INTO `ScheduleEntity` (`id`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?)"

    public override fun a(statement: d_2, entity: ScheduleEntity) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.contentInfoId)
        statement.l0(3, entity.imagePreview)
        // createdAt and modifiedAt are taken from the entity as given and are not set here.
        statement.o(4, entity.createdAt)
        statement.o(5, entity.modifiedAt)
    }
}
