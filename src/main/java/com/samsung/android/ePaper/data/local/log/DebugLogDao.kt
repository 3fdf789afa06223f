package com.samsung.android.ePaper.data.local.log

import androidx.room.Insert
import app.debuglog.DebugLogEntity

interface DebugLogDao {
    /**
     * Room's default conflict strategy aborts if the log's key already exists.
     */
    @Insert
    suspend fun addLog(logEntity: DebugLogEntity)

    suspend fun deleteLogs()

    suspend fun getLogs(): List<DebugLogEntity>
}
