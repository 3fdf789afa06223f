package schedule

/**
 * One slot of a schedule: the content shown from startTime (minute of the day) on.
 */
data class ScheduleCrossRef(
    val id: String,
    val scheduleId: String,
    val contentInfoId: String,
    val startTime: Int
)
