/*
 * Provides Room data access for preset settings: single presets, lists and counts are returned as
 * plain values, suspend results or Flows. A preset is written together with its device setting and
 * content-player rows. Those composite writes are default methods marked @Transaction, so every
 * step in one call commits or rolls back together. The device-setting and content-player upsert
 * and add calls used by those writes are inherited from DeviceSettingDao and ContentPlayerDao.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.contentplayer.ContentPlayerDetailEntity
import com.samsung.android.ePaper.data.local.content_player.ContentPlayerDao
import com.samsung.android.ePaper.data.local.device.DeviceSettingDao
import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PresetSettingDao : DeviceSettingDao, ContentPlayerDao {
    /**
     * With REPLACE, a row sharing the primary key is removed and the new one inserted; the Long
     * returned is the SQLite row ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPresetSetting(presetSettingEntity: PresetSettingEntity): Long

    /**
     * Returns how many rows were removed, which is 0 when no preset has that id.
     */
    @Query("DELETE FROM PresetSettingEntity WHERE id = :presetSettingId")
    suspend fun deleteById(presetSettingId: String): Int

    /**
     * Neither suspend nor a Flow, so the query runs synchronously on the calling thread.
     */
    @Query("SELECT * FROM PresetSettingEntity")
    fun getPresetSettings(): List<PresetSettingEntity>

    /**
     * Yields null when no row matches the id.
     */
    @Query("SELECT * FROM PresetSettingEntity WHERE id = :presetSettingId")
    fun getPresetSettingById(presetSettingId: String): PresetSettingEntity?

    @Query("SELECT * FROM PresetSettingEntity WHERE id = :presetSettingId")
    @Transaction
    fun getPresetSettingDetailById(presetSettingId: String): PresetSettingDetailEntity

    /**
     * Room re-runs the query and emits again whenever PresetSettingEntity is invalidated by a
     * write.
     */
    @Query("SELECT * FROM PresetSettingEntity WHERE id = :presetSettingId")
    fun getPresetSetting(presetSettingId: String): Flow<PresetSettingEntity>

    @Query("SELECT * FROM PresetSettingEntity")
    fun getPresetSettingList(): Flow<List<PresetSettingEntity>>

    @Query("SELECT * FROM PresetSettingEntity WHERE id = :presetSettingId")
    @Transaction
    fun getPresetSettingDetailFlow(presetSettingId: String): Flow<PresetSettingDetailEntity>

    @Query("SELECT * FROM PresetSettingEntity WHERE id = :presetSettingId")
    @Transaction
    suspend fun getPresetSettingDetail(presetSettingId: String): PresetSettingDetailEntity

    @Query("SELECT COUNT(*) FROM PresetSettingEntity")
    suspend fun getPresetSettingCount(): Int

    /**
     * Only the columns present in the partial type are written, and the row is found by primary
     * key; the result is the number of rows changed, 0 if the id is absent.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE, entity = PresetSettingEntity::class)
    suspend fun updatePresetSetting(presetSettingPartialEntity: PresetSettingPartialEntity): Int

    @Transaction
    suspend fun updatePresettingDetail(
        presetSettingPartialEntity: PresetSettingPartialEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity,
    ) {
        // This is an update, not an insert, so for an unknown preset id it changes nothing while
        // the child rows below are still upserted.
        updatePresetSetting(presetSettingPartialEntity)
        upsertDeviceSetting(deviceSettingEntity)

        upsertContentPlayer(contentPlayerDetailEntity.contentPlayerEntity)
        // A null sub-player is skipped, so any row already stored for it stays as it was.
        contentPlayerDetailEntity.mobileCMSPlayerEntity?.let {
            upsertMobileCMSPlayer(it)
        }
        contentPlayerDetailEntity.usbPlayerEntity?.let {
            upsertUsbPlayer(it)
        }
        contentPlayerDetailEntity.customAppPlayerEntity?.let {
            upsertCustomAppPlayer(it)
        }
    }

    @Transaction
    suspend fun addPresetSettingWithDeviceSettingAndContentPlayer(
        presetSettingEntity: PresetSettingEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity,
    ) {
        // Insert parent
        addPresetSetting(presetSettingEntity)

        // Insert child(ren)
        upsertDeviceSetting(deviceSettingEntity)

        // The base content-player row is upserted, while the sub-player rows below go through add
        // methods rather than upserts.
        upsertContentPlayer(contentPlayerDetailEntity.contentPlayerEntity)
        contentPlayerDetailEntity.mobileCMSPlayerEntity?.let {
            addMobileCMSPlayer(it)
        }
        contentPlayerDetailEntity.usbPlayerEntity?.let {
            addUsbPlayer(it)
        }
        contentPlayerDetailEntity.customAppPlayerEntity?.let {
            addCustomAppPlayer(it)
        }
    }

    @Transaction
    suspend fun updateContentPlayerDetail(contentPlayerDetailEntity: ContentPlayerDetailEntity) {
        // The base content-player row is written before its optional sub-player rows, all within
        // one transaction.
        upsertContentPlayer(contentPlayerDetailEntity.contentPlayerEntity)
        contentPlayerDetailEntity.mobileCMSPlayerEntity?.let {
            upsertMobileCMSPlayer(it)
        }
        contentPlayerDetailEntity.usbPlayerEntity?.let {
            upsertUsbPlayer(it)
        }
        contentPlayerDetailEntity.customAppPlayerEntity?.let {
            upsertCustomAppPlayer(it)
        }
    }
}
