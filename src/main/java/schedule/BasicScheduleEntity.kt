package schedule

/**
 * ScheduleEntity without createdAt, for updates that keep the stored creation time.
 */
data class BasicScheduleEntity(
    val id: String,
    val contentInfoId: String,
    val imagePreview: String,
    val modifiedAt: Long = System.currentTimeMillis()
)
