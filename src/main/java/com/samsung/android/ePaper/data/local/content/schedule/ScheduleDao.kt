/*
 * Room access to schedules and to the ScheduleCrossRef rows that link them to content. It follows
 * the playlist DAO, except that the joined read targets one schedule and is a blocking call rather
 * than a Flow.
 */
package com.samsung.android.ePaper.data.local.content.schedule

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import schedule.BasicScheduleEntity
import schedule.ScheduleCrossRef
import schedule.ScheduleEntity
import schedule.ScheduleWithContent

@Dao
interface ScheduleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addSchedule(scheduleEntity: ScheduleEntity): Long

    /**
     * BasicScheduleEntity supplies the key and the columns to write; other ScheduleEntity columns
     * keep their stored values.
     */
    @Update(entity = ScheduleEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSchedule(basicScheduleEntity: BasicScheduleEntity): Int

    @Transaction
    @Query(
        """
            SELECT * FROM ScheduleEntity
            WHERE id = :scheduleId
            """
    )
    /**
     * This is neither suspend nor a Flow, so it runs on the calling thread; Room rejects that on
     * the main thread unless the database allows it.
     */
    fun getScheduleWithContent(scheduleId: String): ScheduleWithContent

    @Query(
        """
            DELETE FROM ScheduleEntity
            WHERE id = :scheduleId
            """
    )
    suspend fun deleteSchedule(scheduleId: String)

    @Upsert
    suspend fun upsertScheduleCrossRefs(scheduleCrossRefs: List<ScheduleCrossRef>)

    // Removes the cross references whose ids are in the given list
    @Query("DELETE FROM ScheduleCrossRef WHERE id IN(:ids)")
    suspend fun deleteScheduleCrossRefs(ids: List<String>)
}
