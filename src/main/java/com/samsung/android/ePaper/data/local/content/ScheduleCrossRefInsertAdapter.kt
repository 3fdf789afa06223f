/*
 * Supplies SQL and bindings that insert one ScheduleCrossRef row linking a schedule to a content
 * item with a start time.
 */
package com.samsung.android.ePaper.data.local.content

import schedule.ScheduleCrossRef
import sqlite.d_2

import androidx.room.l_2

class ScheduleCrossRefInsertAdapter() : l_2<ScheduleCrossRef>() {
    protected override fun b(): String =
            "INSERT INTO `ScheduleCrossRef` (`id`,`scheduleId`,`contentInfoId`,`startTime`) VALUES (?,?,?,?)"

    public override fun a(statement: d_2, entity: ScheduleCrossRef) {
        statement.l0(1, entity.id)
        statement.l0(2, entity.scheduleId)
        statement.l0(3, entity.contentInfoId)
        statement.o(4, entity.startTime)
    }
}
