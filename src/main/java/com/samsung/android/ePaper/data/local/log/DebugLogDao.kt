/*
 * Adds, reads and clears debug log rows, always over the whole table.
 */
package com.samsung.android.ePaper.data.local.log

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.debuglog.DebugLogEntity

@Dao
interface DebugLogDao {
    /**
     * Returns the new row's id.
     */
    @Insert
    suspend fun addLog(logEntity: DebugLogEntity): Long

    /**
     * Returns the deleted count, zero when the table is empty.
     */
    @Query("DELETE FROM DebugLogEntity")
    suspend fun deleteLogs(): Int

    @Query("SELECT * FROM DebugLogEntity")
    suspend fun getLogs(): List<DebugLogEntity>
}
