/*
 * Room access to image rows, built like the canvas DAO: a replacing insert that returns the row
 * id, a partial update, an observed read by id and a delete that counts the rows it removed.
 */
package com.samsung.android.ePaper.data.local.content.image

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import image.ImageEntity
import image.ImagePartialEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addImage(imageEntity: ImageEntity): Long

    /**
     * Matches on the primary key carried in ImagePartialEntity and writes only its columns;
     * returns 0 when no image has that id.
     */
    @Update(entity = ImageEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun updateImage(imagePartialEntity: ImagePartialEntity): Int

    @Query(
        """
            SELECT * FROM ImageEntity
            WHERE id = :imageId
            """
    )
    fun getImage(imageId: String): Flow<ImageEntity>

    @Query(
        """
            DELETE FROM ImageEntity
            WHERE id = :imageId
            """
    )
    suspend fun deleteImage(imageId: String): Int
}
