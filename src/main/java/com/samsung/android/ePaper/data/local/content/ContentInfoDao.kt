/*
 * Room data-access interface that stores each content item as one ContentInfoEntity row plus a
 * type-specific row (image, canvas, playlist or schedule) and, for playlists and schedules, a list
 * of cross-reference rows. Each add or update method first writes the shared row through
 * addContentInfo or updateContentInfo, then calls the inherited sub-DAO method, all inside one
 * Room transaction, so readers never see half an item. Read methods select ContentInfoEntity rows
 * by content type, and optionally by id or by an exclusion and orientation filter, newest
 * modifiedAt first. They map the rows into detail types, and those returning Flow re-emit when
 * Room sees writes to the tables they read. The filter query appears once per detail type, so a
 * change to the filter rules must be repeated in each copy.
 */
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
 * Reads and writes the ContentInfoEntity table and, through the sub-DAOs, the image, canvas,
 * playlist and schedule rows tied to it (their foreign keys cascade on delete).
 */
@Dao
interface ContentInfoDao : CanvasDao, ImageDao, ScheduleDao, PlaylistDao {

    /**
     * REPLACE overwrites the whole row when the primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addContentInfo(contentInfoEntity: ContentInfoEntity): Long

    @Query(
        """
        SELECT * FROM ContentInfoEntity
        WHERE contentType = :contentType
        ORDER BY modifiedAt DESC
        """
    )
    fun getContentInfoDetails(contentType: ContentType): Flow<List<DetailContentInfoEntity>>

    /**
     * Room expands each list into one bound placeholder per element, so both lists count toward
     * SQLite's per-statement variable limit. In SQLite, an empty excludeContentIds gives NOT IN
     * (), which keeps every row. An empty orientations gives IN (), which keeps none, so the Flow
     * emits an empty list.
     */
    @Transaction
    @Query(
        """
        SELECT *
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        AND id NOT IN (:excludeContentIds)
        AND orientation IN (:orientations)
        ORDER BY modifiedAt DESC
        """
    )
    fun getFilterContentInfoDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<DetailContentInfoEntity>>

    /**
     * A one-shot suspend read, not observed like the Flow queries; returns 0 when no row has this
     * content type.
     */
    @Query(
        """
        SELECT COUNT(*)
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        """
    )
    suspend fun getContentCount(contentType: ContentType): Int

    /**
     * Deletes the row; the rows tied to it by foreign key go with it (ON DELETE CASCADE).
     */
    @Query(
        """
        DELETE FROM ContentInfoEntity
        WHERE id = :contentInfoId
        """
    )
    /**
     * Returns the number of rows removed: 1 when the id existed, 0 when it did not.
     */
    suspend fun deleteContentInfo(contentInfoId: String): Int

    /**
     * Writes only the columns BasicContentInfoEntity maps onto ContentInfoEntity and matches the
     * row by primary key. Returns how many rows changed, which is 0 when the id is absent rather
     * than an error.
     */
    @Update(entity = ContentInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateContentInfo(basicContentInfoEntity: BasicContentInfoEntity): Int

    /**
     * Both inserts commit together. If `addCanvas` throws, the `ContentInfoEntity` row is rolled back
     * too.
     */
    @Transaction
    suspend fun addCanvasContent(
        contentInfoEntity: ContentInfoEntity,
        canvasEntity: CanvasEntity
    ) {
        // The shared row is inserted before the canvas row, so the canvas row's foreign key
        // already has a target within this transaction.
        addContentInfo(contentInfoEntity)
        addCanvas(canvasEntity)
    }

    /**
     * Both updates commit together. Neither count is checked, so an unknown id turns the whole
     * call into a silent no-op.
     */
    @Transaction
    suspend fun updateCanvasDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        canvasPartialEntity: CanvasPartialEntity
    ) {
        updateContentInfo(basicContentInfoEntity)
        // The result is only logged together with the partial entity; nothing here acts on it.
        val updateCanvas = updateCanvas(canvasPartialEntity)
        AppLogger.i("UpdateCanvas: $updateCanvas - $canvasPartialEntity")
    }

    /**
     * Room may trim SELECT * to the columns ImageAndCanvasDetailEntity actually uses. The
     * transaction keeps the main row and anything Room loads with it in one consistent read.
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM ContentInfoEntity " +
                "WHERE contentType = :contentType " +
                "AND id = :contentId"
    )
    fun getImageAndCanvasContentDetail(
        contentId: String,
        contentType: ContentType
    ): Flow<ImageAndCanvasDetailEntity>

    @Transaction
    suspend fun addImageContent(
        contentInfoEntity: ContentInfoEntity,
        imageEntity: ImageEntity
    ) {
        // Same parent-first order as addCanvasContent, applied to the image row.
        addContentInfo(contentInfoEntity)
        addImage(imageEntity)
    }

    /**
     * The shared row and the image row update together or not at all; as with canvas, unmatched
     * ids are not reported.
     */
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
        "SELECT * FROM ContentInfoEntity " +
                "WHERE contentType = :contentType " +
                "AND id = :contentId"
    )
    /**
     * Same id-and-type lookup as getImageAndCanvasContentDetail, shaped as
     * PlaylistWithContentInfoDetailEntity; an id of another content type matches nothing.
     */
    fun getPlaylistWithContentInfoDetail(
        contentId: String,
        contentType: ContentType

        ): Flow<PlaylistWithContentInfoDetailEntity>

    @Transaction
    @Query(
        """
        SELECT *
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        ORDER BY modifiedAt DESC
        """
    )
    fun getPlaylistDetails(
        contentType: ContentType
    ): Flow<List<PlaylistDetailEntity>>

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM ContentInfoEntity " +
                "WHERE contentType = :contentType " +
                "AND id = :contentId"
    )
    fun getPlaylistDetail(
        contentId: String,
        contentType: ContentType
    ): Flow<PlaylistDetailEntity>

    /**
     * Same filter and empty-list behaviour as getFilterContentInfoDetails, mapped to
     * PlaylistDetailEntity.
     */
    @Transaction
    @Query(
        """
        SELECT *
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        AND id NOT IN (:excludeContentIds)
        AND orientation IN (:orientations)
        ORDER BY modifiedAt DESC
        """
    )
    fun getFilterPlaylistDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<PlaylistDetailEntity>>

    @Transaction
    suspend fun addPlaylistContent(
        contentInfoEntity: ContentInfoEntity,
        playlistEntity: PlaylistEntity,
        playlistCrossRefs: List<PlaylistCrossRef>
    ) {
        // Rows go in as parent, then playlist, then cross-refs, so each row can reference rows
        // already written in this transaction; an empty cross-ref list adds none.
        addContentInfo(contentInfoEntity)
        addPlaylist(playlistEntity)
        upsertPlaylistCrossRefs(playlistCrossRefs)
    }

    @Transaction
    suspend fun updatePlaylistDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        playlistEntity: PlaylistPartialEntity,
        playlistCrossRefs: List<PlaylistCrossRef>,
        previousCrossRefs: List<PlaylistCrossRef>
    ) {
        updateContentInfo(basicContentInfoEntity)
        updatePlaylist(playlistEntity)
        // Old refs are deleted by id before the new ones are upserted; swapping the two calls
        // would delete any ref whose id is in both lists right after writing it. Example: previous
        // ids [1, 2] and new ids [2, 3] leave exactly 2 and 3.
        deletePlaylistCrossRefs(previousCrossRefs.map { it.id })
        upsertPlaylistCrossRefs(playlistCrossRefs)
    }

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT * FROM ContentInfoEntity " +
                "WHERE contentType = :contentType " +
                "AND id = :contentId"
    )
    /**
     * Loads one schedule by id, restricted to the given content type; trimming and the transaction
     * work as in the other single-item reads.
     */
    fun getScheduleWithContentInfoDetail(contentId: String, contentType: ContentType): Flow<ScheduleWithContentInfoDetailEntity>

    @Transaction
    @Query(
        """
        SELECT *
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        ORDER BY modifiedAt DESC
        """
    )
    fun getScheduleWithContentInfoDetails(contentType: ContentType): Flow<List<ScheduleWithContentInfoDetailEntity>>

    /**
     * Same filter and empty-list behaviour as getFilterContentInfoDetails, mapped to
     * ScheduleWithContentInfoDetailEntity.
     */
    @Transaction
    @Query(
        """
        SELECT *
        FROM ContentInfoEntity
        WHERE contentType = :contentType
        AND id NOT IN (:excludeContentIds)
        AND orientation IN (:orientations)
        ORDER BY modifiedAt DESC
        """
    )
    fun getFilterScheduleWithContentInfoDetails(
        contentType: ContentType,
        excludeContentIds: List<String>,
        orientations: List<Orientation>,
    ): Flow<List<ScheduleWithContentInfoDetailEntity>>
    

    @Transaction
    suspend fun addScheduleContent(
        contentInfoEntity: ContentInfoEntity,
        scheduleEntity: ScheduleEntity,
        scheduleCrossRefs: List<ScheduleCrossRef>
    ) {
        // Same parent, then schedule, then cross-ref order as addPlaylistContent, all committed
        // together.
        addContentInfo(contentInfoEntity)
        addSchedule(scheduleEntity)
        upsertScheduleCrossRefs(scheduleCrossRefs)
    }

    @Transaction
    suspend fun updateScheduleDetail(
        basicContentInfoEntity: BasicContentInfoEntity,
        scheduleEntity: BasicScheduleEntity,
        scheduleCrossRefs: List<ScheduleCrossRef>,
        previousCrossRefs: List<ScheduleCrossRef>
    ) {
        updateContentInfo(basicContentInfoEntity)
        updateSchedule(scheduleEntity)
        // Same delete-then-upsert order as updatePlaylistDetail. With previousCrossRefs empty,
        // nothing is deleted and the new refs are only upserted over any existing ones.
        deleteScheduleCrossRefs(previousCrossRefs.map { it.id })
        upsertScheduleCrossRefs(scheduleCrossRefs)
    }

    /**
     * Reads one row by id, whatever its content type.
     */
    @Query("SELECT * FROM ContentInfoEntity WHERE id = :contentId")
    suspend fun getContentInfo(contentId: String): ContentInfoEntity
}
