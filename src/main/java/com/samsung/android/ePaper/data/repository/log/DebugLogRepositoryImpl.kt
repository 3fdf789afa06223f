/*
 * Wraps the debug-log DAO so callers get a UiState instead of exceptions. Entries are mapped to
 * entities on write and back to LogEntry on read. Any exception is printed, logged through
 * AppLogger and returned as an ErrorState.
 */
package com.samsung.android.ePaper.data.repository.log

import com.samsung.android.ePaper.data.local.log.DebugLogDao
import logging.AppLogger
import app.mapper.toEntity
import app.mapper.toLogEntry
import model.LogEntry
import result.ResultError
import result.UiState
import kotlinx.collections.immutable.toImmutableList

class DebugLogRepositoryImpl(
    private val debugLogDao: DebugLogDao
) {
    suspend fun addLog(logEntry: LogEntry): UiState<Boolean> {
        return try {
            val id = debugLogDao.addLog(logEntry.toEntity())
            // A returned id of -1 counts as a failed insert, and any other id counts as success.
            if (id != -1L)
                UiState.SuccessState(true)
            else
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.log("addLog: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    suspend fun deleteLogs(): UiState<Boolean> {
        return try {
            val result = debugLogDao.deleteLogs()
            AppLogger.logger.log("deleteLogs: result - $result")
            // Only -1 counts as failure, so deleting zero rows from an empty table still returns
            // success.
            if (result != -1)
                UiState.SuccessState(true)
            else
                UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.log("deleteLogs: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.INSERT_ERROR)
        }
    }

    suspend fun getLogs(): UiState<List<LogEntry>> {
        return try {
            // An empty table gives a success holding an empty list, and the mapped list is made
            // immutable before it is returned.
            UiState.SuccessState(debugLogDao.getLogs().map { it.toLogEntry() }.toImmutableList())
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.log("getLogs: failed - ${e.message}")
            UiState.ErrorState(ResultError.DatabaseError.NO_ITEM_FOUND)
        }
    }
}
