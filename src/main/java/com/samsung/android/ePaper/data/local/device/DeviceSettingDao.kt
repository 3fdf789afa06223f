/*
 * Room access to per-device settings: one upsert for writes and two observed reads, by the setting
 * row's own id or by the owning device's id.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceSettingDao {

    @Upsert
    suspend fun upsertDeviceSetting(deviceSettingEntity: DeviceSettingEntity): Long

    @Query(
        """
       SELECT * FROM DeviceSettingEntity
       WHERE id = :deviceSettingId
       """
    )
    fun getDeviceSetting(deviceSettingId: String): Flow<DeviceSettingEntity>

    @Query(
        """
       SELECT * FROM DeviceSettingEntity
       WHERE deviceId = :deviceId
       """
    )
    /**
     * Selects on the deviceId column, the same column DeviceDao.updateNetworkName uses to find the
     * row it edits.
     */
    fun getDeviceSettingByDeviceId(deviceId: String): Flow<DeviceSettingEntity>
}
