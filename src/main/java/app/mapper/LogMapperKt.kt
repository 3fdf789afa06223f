/*
 * Maps log entries to debug-log rows and back; type becomes priority and time becomes
 * localDateTime.
 */
package app.mapper

import app.debuglog.DebugLogEntity
import model.LogEntry

/**
 * A null message is stored as an empty string.
 */
fun LogEntry.toEntity(): DebugLogEntity = DebugLogEntity(
    id = id,
    priority = type,
    tag = tag,
    message = message ?: "",
    localDateTime = time
)

fun DebugLogEntity.toLogEntry(): LogEntry = LogEntry(
    type = priority,
    tag = tag,
    message = message,
    time = localDateTime,
    id = id
)
