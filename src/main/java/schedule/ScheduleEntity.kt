package schedule

/**
 * One row of ScheduleEntity, tied to its ContentInfoEntity; imagePreview is the picture the list
 * shows for it.
 */
data class ScheduleEntity(
    val id: String,
    val contentInfoId: String,
    val imagePreview: String,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
