package model

import java.time.LocalDateTime
import java.util.UUID

/**
 * One line of the debug log: its priority (android.util.Log level), tag, message and time.
 */
data class LogEntry(
    val type: Int,
    val tag: String?,
    val message: String?,
    val time: LocalDateTime = LocalDateTime.now(),
    val id: String = UUID.randomUUID().toString(),
)
