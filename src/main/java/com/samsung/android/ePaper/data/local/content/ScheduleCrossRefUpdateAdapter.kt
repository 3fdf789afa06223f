/*
 * Rewrites an existing ScheduleCrossRef row matched by id, so its schedule, content link or
 * startTime can change.
 */
package com.samsung.android.ePaper.data.local.content

import schedule.ScheduleCrossRef
import sqlite.d_2

import androidx.room.k_2

class ScheduleCrossRefUpdateAdapter() : k_2<ScheduleCrossRef>() {
    protected override fun b(): String =
            "UPDATE `ScheduleCrossRef` SET `id` = ?,`scheduleId` = ?,`contentInfoId` = ?,`startTime` = ? WHERE `id` = ?"

    public override fun a(statement: d_2, entity: ScheduleCrossRef) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.scheduleId)
        statement.l0(3, entity.contentInfoId)
        statement.o(4, entity.startTime)
        // Position 5 repeats the id for the WHERE clause; if no row has that id, nothing changes.
        statement.l0(5, entity.id)
    }
}
