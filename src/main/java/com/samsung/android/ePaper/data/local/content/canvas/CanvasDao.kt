/*
 * Room access to canvas rows: a replacing insert that returns the row id, a partial update, a Flow
 * that re-emits one canvas whenever the table changes, and a delete by id that returns how many
 * rows it removed.
 */
package com.samsung.android.ePaper.data.local.content.canvas

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import canvas.CanvasEntity
import canvas.CanvasPartialEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CanvasDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCanvas(canvasEntity: CanvasEntity): Long

    /**
     * Only the columns present in CanvasPartialEntity are written, matched on its primary key; the
     * result is the number of matched rows, 0 when the id is absent.
     */
    @Update(entity = CanvasEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun updateCanvas(canvasPartialEntity: CanvasPartialEntity): Int

    @Query(
        """
            SELECT * FROM CanvasEntity
            WHERE id = :canvasId
            """
    )
    fun getCanvas(canvasId: String): Flow<CanvasEntity>

    @Query(
        """
            DELETE FROM CanvasEntity
            WHERE id = :canvasId
            """
    )
    suspend fun deleteCanvas(canvasId: String): Int
}
