/*
 * Records one edit action with a random id, creation time and label.
 */
package motion

import kotlin.uuid.Uuid

@Suppress("OPT_IN_USAGE")
data class MotionHistory (
    val action: EditAction,
    val id: String = Uuid.random().toString(),
    val updateTime: Long = System.currentTimeMillis(),
    val label: String = ""
)
