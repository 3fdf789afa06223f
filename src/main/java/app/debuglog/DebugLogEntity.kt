/*
 * Declares the Room table row for one debug log entry, keyed by its text id.
 */
package app.debuglog

import androidx.room.Entity
import java.time.LocalDateTime

@Entity(
    primaryKeys = ["id"]
)
data class DebugLogEntity(
    val id: String,
    val priority: Int,
    val tag: String?,
    val message: String,
    val localDateTime: LocalDateTime,
)
