/*
 * Room access to a device's content player and its three optional player kinds: mobile CMS, USB
 * and custom app. Each kind has an upsert, a replacing insert and a plain update, so callers
 * choose between create-or-merge and strict writes. DeviceDao inherits this interface and calls
 * these methods inside its transactions. Reads return, as Flows, the full player detail for a
 * device or one USB player.
 */
package com.samsung.android.ePaper.data.local.content_player

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.contentplayer.CustomAppPlayerEntity
import app.contentplayer.MobileCMSPlayerEntity
import app.contentplayer.UsbPlayerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContentPlayerDao {

    @Upsert
    suspend fun upsertContentPlayer(contentPlayerEntity: ContentPlayerEntity): Long

    @Upsert
    suspend fun upsertMobileCMSPlayer(mobileCMSPlayerEntity: MobileCMSPlayerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMobileCMSPlayer(mobileCMSPlayerEntity: MobileCMSPlayerEntity): Long

    /**
     * Matches on the entity's primary key; unlike the upsert, it returns 0 and changes nothing
     * when no such player exists.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMobileCMSPlayer(mobileCMSPlayerEntity: MobileCMSPlayerEntity): Int


    @Upsert
    suspend fun upsertUsbPlayer(usbPlayerEntity: UsbPlayerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addUsbPlayer(usbPlayerEntity: UsbPlayerEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUsbPlayer(usbPlayerEntity: UsbPlayerEntity): Int


    @Upsert
    suspend fun upsertCustomAppPlayer(customAppPlayerEntity: CustomAppPlayerEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCustomAppPlayer(customAppPlayerEntity: CustomAppPlayerEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomAppPlayer(customAppPlayerEntity: CustomAppPlayerEntity): Int


    /**
     * The transaction lets Room load the ContentPlayerEntity row and the related player rows of
     * ContentPlayerDetailEntity as one consistent read.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM ContentPlayerEntity
        WHERE deviceId = :deviceId
        """
    )
    fun getContentPlayerDetailByDeviceId(deviceId: String): Flow<ContentPlayerDetailEntity>

    @Query(
        """
       SELECT * FROM UsbPlayerEntity
       WHERE id = :usbPlayerId
       """
    )
    fun getUsbPlayer(usbPlayerId: String): Flow<UsbPlayerEntity>

}
