/*
 * Deletes a DeviceEntity row by its primary key; the single placeholder in the SQL is bound to the
 * entity's id.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.k_2
import sqlite.SqliteStatement

internal class DeviceDeleteAdapter : k_2<DeviceEntity>() {
    override fun b(): String = "DELETE FROM `DeviceEntity` WHERE `id` = ?"

    override fun a(statement: SqliteStatement, entity: DeviceEntity) {
        statement.bindText(1, entity.id)
    }
}
