package com.samsung.android.ePaper.data.local.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update

import com.samsung.android.ePaper.data.local.content.canvas.CanvasDao
import com.samsung.android.ePaper.data.local.content.image.ImageDao
import com.samsung.android.ePaper.data.local.content.playlist.PlaylistDao
import com.samsung.android.ePaper.data.local.content.schedule.ScheduleDao
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

import app.device.Orientation

import canvas.CanvasEntity
import canvas.CanvasPartialEntity

import image.ImageEntity
import image.ImagePartialEntity

import app.playlist.PlaylistCrossRef
import app.playlist.PlaylistEntity
import app.playlist.PlaylistPartialEntity

import schedule.BasicScheduleEntity
import schedule.ScheduleCrossRef
import schedule.ScheduleEntity

import logging.AppLogger

import kotlinx.coroutines.flow.Flow

/**
 * All reads scope rows with `(SELECT current_app_id FROM settings LIMIT 1)`. If settings has no
 * row, that subquery is NULL, `app_id = NULL` is never true, and every query here returns nothing
 * and changes nothing.
 */
@Dao
interface ContentInfoDao : CanvasDao, ImageDao, ScheduleDao, PlaylistDao {

    /**
     * REPLACE overwrites the whole row when the primary key already exists. Adding an id that was
     * soft-deleted brings it back if the new entity carries `is_deleted = 0`.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addContentInfo(contentInfoEntity: ContentInfoEntity)

    @Query(
        """
        SELECT * FROM content_info 
        WHERE is_deleted = 0 
        AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType
        ORDER BY download_complete_time DESC
        """
    )
    /**
     * Newest download first. Soft-deleted rows and rows of other apps are left out.
     */
    fun getContentInfoDetails(contentType: ContentType): Flow<List<ContentInfoEntity>>

    @Transaction
    @Query(
        """
        SELECT *
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType   
        AND content_id NOT IN (:excludeContentIds)   
        AND canvas_details_orientations NOT IN (:orientations)                               
        ORDER BY download_complete_time DESC
        """
    )
    /**
     * Under SQL NOT IN rules, a row whose `canvas_details_orientations` is NULL is dropped
     * whenever `orientations` is non-empty.
     */
    fun getFilterContentInfoDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<ContentInfoEntity>>

    @Query(
        """
        SELECT COUNT(*) 
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1) AND content_type = :contentType
        """
    )
    suspend fun getContentCount(contentType: ContentType): Int

    /**
     * This is a soft delete: the row stays and only `is_deleted` is set. The filtered reads then
     * skip it.
     */
    @Query(
        """
        UPDATE content_info 
        SET is_deleted = 1
        WHERE content_id = :contentInfoId
        AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        """
    )
    suspend fun deleteContentInfo(contentInfoId: String)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateContentInfo(basicContentInfoEntity: BasicContentInfoEntity)

    /**
     * Both inserts commit together. If `addCanvas` throws, the `content_info` row is rolled back
     * too.
     */
    @Transaction
    suspend fun addCanvasContent(
        contentInfoEntity: ContentInfoEntity,
        canvasEntity: CanvasEntity
    ) {
        addContentInfo(contentInfoEntity)
        addCanvas(canvasEntity)
    }

    @Transaction
    suspend fun updateCanvasDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        canvasPartialEntity: CanvasPartialEntity
    ) {
        updateContentInfo(basicContentInfoEntity)
        val updateCanvas = updateCanvas(canvasPartialEntity)
        AppLogger.i("UpdateCanvas: $updateCanvas - $canvasPartialEntity")
    }

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM content_info " +
                "WHERE content_info.content_id = :contentId " +
                "AND content_info.content_type = :contentType " +
                "AND content_info.app_id = (SELECT current_app_id FROM settings LIMIT 1) " +
                "AND content_info.is_deleted = 0"
    )
    fun getImageAndCanvasContentDetail(
        contentId: String,
        contentType: ContentType
    ): Flow<CanvasImageContentInfoDetail?>

    @Transaction
    suspend fun addImageContent(
        contentInfoEntity: ContentInfoEntity,
        imageEntity: ImageEntity
    ) {
        addContentInfo(contentInfoEntity)
        addImage(imageEntity)
    }

    @Transaction
    suspend fun updateImageDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        imagePartialEntity: ImagePartialEntity
    ) {
        updateContentInfo(basicContentInfoEntity)
        updateImage(imagePartialEntity)
    }

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM content_info " +
                "WHERE content_info.content_id = :contentId " +
                "AND content_info.content_type = :contentType " +
                "AND content_info.app_id = (SELECT current_app_id FROM settings LIMIT 1) " +
                "AND content_info.is_deleted = 0"
    )
    fun getPlaylistWithContentInfoDetail(
        contentId: String,
        contentType: ContentType

        ): Flow<PlaylistWithContentInfoDetail?>

    @Transaction
    @Query(
        """
        SELECT *
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType                               
        ORDER BY download_complete_time DESC
        """
    )
    fun getPlaylistDetails(
        contentType: ContentType
    ): Flow<List<PlaylistWithContentInfoDetail>>

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM content_info " +
                "WHERE content_info.content_id = :contentId " +
                "AND content_info.content_type = :contentType " +
                "AND content_info.app_id = (SELECT current_app_id FROM settings LIMIT 1) " +
                "AND content_info.is_deleted = 0"
    )
    fun getPlaylistDetail(
        contentId: String,
        contentType: ContentType
    ): Flow<PlaylistEntityDetail?>

    @Transaction
    @Query(
        """
        SELECT *
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType   
        AND content_id NOT IN (:excludeContentIds)   
        AND canvas_details_orientations NOT IN (:orientations)                               
        ORDER BY download_complete_time DESC
        """
    )
    /**
     * Same filter as `getFilterContentInfoDetails`, but each row is returned with its playlist
     * relation.
     */
    fun getFilterPlaylistDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<PlaylistWithContentInfoDetail>>

    @Transaction
    suspend fun addPlaylistContent(
        contentInfoEntity: ContentInfoEntity,
        playlistEntity: PlaylistEntity,
        playlistCrossRefs: List<PlaylistCrossRef>
    ) {
        addContentInfo(contentInfoEntity)
        addPlaylist(playlistEntity)
        upsertPlaylistCrossRefs(playlistCrossRefs)
    }

    /**
     * A null `playlistPartialEntity` leaves the playlist row untouched. A null
     * `deletedPlaylistCrossRefIds` deletes nothing.
     */
    @Transaction
    suspend fun updatePlaylistDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        playlistPartialEntity: PlaylistPartialEntity?,
        updatePlaylistCrossRefs: List<PlaylistCrossRef>,
        deletedPlaylistCrossRefIds: List<String>?
    ) {
        updateContentInfo(basicContentInfoEntity)
        playlistPartialEntity?.let { updatePlaylistPartialEntity ->
            updatePlaylist(updatePlaylistPartialEntity)
        }
        // Deletes run before the upsert. An id that is both deleted and re-sent therefore ends up
        // present.
        deletedPlaylistCrossRefIds?.let { deletedPlaylistCrossRefIds ->
            deletePlaylistCrossRefs(deletedPlaylistCrossRefIds)
        }
        upsertPlaylistCrossRefs(updatePlaylistCrossRefs)
    }

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM content_info " +
                "WHERE content_info.content_id = :contentId " +
                "AND content_info.content_type = :contentType " +
                "AND content_info.app_id = (SELECT current_app_id FROM settings LIMIT 1) " +
                "AND content_info.is_deleted = 0"
    )
    fun getScheduleWithContentInfoDetail(contentId: String, contentType: ContentType): Flow<ScheduleWithContentInfoDetail?>

    @Transaction
    @Query(
        """
        SELECT *
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType
        ORDER BY download_complete_time DESC
        """
    )
    fun getScheduleWithContentInfoDetails(contentType: ContentType): Flow<List<ScheduleWithContentInfoDetail>>

    @Transaction
    @Query(
        """
        SELECT *
        FROM content_info
        WHERE is_deleted = 0 AND app_id = (SELECT current_app_id FROM settings LIMIT 1)
        AND content_type = :contentType   
        AND content_id NOT IN (:excludeContentIds)   
        AND canvas_details_orientations NOT IN (:orientations)                               
        ORDER BY download_complete_time DESC
        """
    )
    fun getFilterScheduleWithContentInfoDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<ScheduleWithContentInfoDetail>>
    

    /**
     * The content row, schedule row and cross refs are written in one transaction. A failure in
     * any step rolls back all of them.
     */
    @Transaction
    suspend fun addScheduleContent(
        contentInfoEntity: ContentInfoEntity,
        scheduleEntity: ScheduleEntity,
        scheduleCrossRefs: List<ScheduleCrossRef>
    ) {
        addContentInfo(contentInfoEntity)
        addSchedule(scheduleEntity)
        upsertScheduleCrossRefs(scheduleCrossRefs)
    }

    /**
     * `updateSchedule` always runs; only the cross-ref deletion is optional. As in
     * `updatePlaylistDetail`, deletions precede the upsert.
     */
    @Transaction
    suspend fun updateScheduleDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        basicScheduleEntity: BasicScheduleEntity,
        updateScheduleCrossRefs: List<ScheduleCrossRef>,
        deletedScheduleCrossRefIds: List<String>?
    ) {
        updateContentInfo(basicContentInfoEntity)
        updateSchedule(basicScheduleEntity)
        deletedScheduleCrossRefIds?.let {
            deleteScheduleCrossRefs(it)
        }
        upsertScheduleCrossRefs(updateScheduleCrossRefs)
    }

    /**
     * Unlike the other reads, this one ignores `is_deleted`, so it also returns soft-deleted rows
     * of the current app.
     */
    @Query("SELECT * FROM content_info WHERE content_id = :contentId AND app_id = (SELECT current_app_id FROM settings LIMIT 1)")
    suspend fun getContentInfo(contentId: String): ContentInfoEntity?
}
