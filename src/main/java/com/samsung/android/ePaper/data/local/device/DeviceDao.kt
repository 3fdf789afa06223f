/*
 * Room access to devices; it also inherits the setting and content-player DAOs, so one interface
 * can write all three tables. Single-column updates keep status, battery, ip, thumbnail and
 * network name current. The default @Transaction methods chain the inherited upserts, so a device,
 * its settings and its content player are saved together or not at all. Reads come as Flows that
 * re-emit on change, as suspend one-shot queries, or as one blocking lookup.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.samsung.android.ePaper.data.local.content_player.ContentPlayerDao
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import app.contentplayer.ContentPlayerDetailEntity
import app.device.DeviceStatus
import app.device.PowerSource
import kotlinx.coroutines.flow.Flow
import thumbnail.DynamicImage

@Dao
interface DeviceDao : DeviceSettingDao, ContentPlayerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addDevice(deviceEntity: DeviceEntity): Long

    /**
     * The Flow re-emits when the device or its related rows change, and each time it loads the
     * relations of DeviceInfoDetailEntity inside one transaction.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM DeviceEntity
        WHERE id = :deviceId
        """
    )
    fun getDeviceDetailFlow(deviceId: String): Flow<DeviceInfoDetailEntity>

    /**
     * A blocking call with a non-null result; it runs on the caller's thread, which Room refuses
     * on the main thread unless configured otherwise.
     */
    @Query(
        """
        SELECT * FROM DeviceEntity
        WHERE id = :deviceId
        """
    )
    fun getDeviceInfo(deviceId: String): DeviceEntity

    /**
     * Reads the same rows as getDeviceDetailFlow, but only once.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM DeviceEntity
        WHERE id = :deviceId
        """
    )
    suspend fun getDeviceDetail(deviceId: String): DeviceInfoDetailEntity

    @Query(
        """
        SELECT * FROM DeviceEntity
        WHERE serialNumber = :serialNumber
        """
    )
    /**
     * Throws when no serial matches (serialNumber is unique).
     */
    suspend fun getDeviceBySerial(serialNumber: String): DeviceEntity

    /**
     * Returns the number of deleted rows, 0 when the id is unknown.
     */
    @Query(
        """
            DELETE FROM DeviceEntity
            WHERE id = :deviceId
            """
    )
    suspend fun deleteDeviceById(deviceId: String): Int

    @Query(
        """
            SELECT * FROM DeviceEntity
            """
    )
    /**
     * Rows come in table order, each with its setting columns and content player.
     */
    fun getDeviceInfos(): Flow<List<DeviceInfoEntity>>


    @Query("SELECT * FROM DeviceEntity")
    fun getDeviceList(): Flow<List<DeviceEntity>>

    @RawQuery
    suspend fun updateDeviceByQuery(query: SupportSQLiteQuery): Int

    @Query(
        """
        SELECT * FROM DeviceEntity
        WHERE id = :deviceId
        """
    )
    fun getDevice(deviceId: String): Flow<DeviceEntity>

    /**
     * DevicePartialEntity carries the key and the columns to overwrite; the result is the number
     * of matched rows.
     */
    @Update(entity = DeviceEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDevice(devicePartialEntity: DevicePartialEntity): Int

    /**
     * Deletes each listed entity by primary key and returns how many rows were removed; entries
     * with no matching row add nothing to the count.
     */
    @Delete
    suspend fun deleteDevice(deviceInfoEntities: List<DeviceEntity>): Int

    @Delete
    suspend fun deleteDevice(deviceEntity: DeviceEntity): Int

    /**
     * Empties DeviceEntity and returns the number of rows removed.
     */
    @Query("DELETE FROM DeviceEntity")
    suspend fun deleteAllDevice(): Int

    @Query(
        """
        SELECT ip FROM DeviceEntity
        WHERE id = :deviceId
        """
    )
    /**
     * Emits the ip column.
     */
    fun getDeviceIpFlow(deviceId: String): Flow<String>


    /**
     * Writes all five content-info columns in one statement, so the thumbnail, name, id, type and
     * timestamp are always set together; returns 0 when no device has that id.
     */
    @Query("UPDATE DeviceEntity SET device_content_info_deviceThumbnail = :deviceThumbnail, device_content_info_contentName = :contentName, device_content_info_contentId = :contentId, device_content_info_contentType = :contentType, device_content_info_lastUpdatedTime = :lastUpdateTime WHERE id = :deviceId")
    suspend fun updateDeviceThumbnail(
        deviceId: String,
        deviceThumbnail: DynamicImage,
        contentName: String,
        contentId: String,
        contentType: ContentType,
        lastUpdateTime: String
    ): Int

    /**
     * Makes the same write keyed on serialNumber, for callers that know the serial but not the id;
     * every row with that serial is updated.
     */
    @Query("UPDATE DeviceEntity SET device_content_info_deviceThumbnail = :deviceThumbnail, device_content_info_contentName = :contentName, device_content_info_contentId = :contentId, device_content_info_contentType = :contentType, device_content_info_lastUpdatedTime = :lastUpdateTime WHERE serialNumber = :serialNumber")
    suspend fun updateDeviceThumbnailBySerialNumber(
        serialNumber: String,
        deviceThumbnail: DynamicImage,
        contentName: String,
        contentId: String,
        contentType: ContentType,
        lastUpdateTime: String
    ): Int

    /**
     * Returns 0 when no device has that id, and nothing else changes.
     */
    @Query("UPDATE DeviceEntity SET deviceStatus = :deviceStatus WHERE id = :deviceId")
    suspend fun updateDeviceStatus(
        deviceId: String,
        deviceStatus: DeviceStatus
    ): Int

    /**
     * Level and power source change in the same statement.
     */
    @Query("UPDATE DeviceEntity SET deviceBatteryLevel = :battery, devicePowerSource = :powerSource WHERE id = :deviceId")
    suspend fun updateDeviceBattery(
        deviceId: String,
        battery: Int,
        powerSource: PowerSource
    ): Int

    /**
     * One-shot counterpart of getDeviceInfos.
     */
    @Query("SELECT * FROM DeviceEntity")
    suspend fun getDevices(): List<DeviceInfoEntity>

    @Query("UPDATE DeviceEntity SET ip = :ip WHERE id = :deviceId")
    suspend fun updateIpNetworkDevice(deviceId: String, ip: String): Int

    /**
     * Targets the settings table by deviceId, so it writes nothing when the device has no
     * DeviceSettingEntity yet.
     */
    @Query("UPDATE DeviceSettingEntity SET networkSSID = :networkName WHERE deviceId = :deviceId")
    suspend fun updateNetworkName(deviceId: String, networkName: String): Int

    /**
     * Room expands the list into one placeholder per id; an empty list matches nothing and yields
     * an empty result.
     */
    @Query("SELECT * FROM DeviceEntity WHERE id IN(:filterDeviceIds)")
    suspend fun getFilterDevices(filterDeviceIds: List<String>): List<DeviceInfoEntity>

    /**
     * Both updates commit together, and if either throws, the transaction rolls back the other. A
     * missing row is not an error: that update just affects 0 rows.
     */
    @Transaction
    suspend fun updateDeviceDetail(
        deviceId: String,
        ip: String,
        networkName: String
    ) {
        updateIpNetworkDevice(deviceId = deviceId, ip = ip)
        updateNetworkName(deviceId = deviceId, networkName = networkName)
    }

    @Transaction
    suspend fun updateDeviceDetail(
        devicePartialEntity: DevicePartialEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity
    ) {
        // If the device row is absent, updateDevice changes nothing, while the upserts that follow
        // still create setting and player rows.
        updateDevice(devicePartialEntity)
        upsertDeviceSetting(deviceSettingEntity)
        upsertContentPlayer(contentPlayerDetailEntity.contentPlayerEntity)
        // Each optional player is written only when present; a null leaves any stored row of that
        // kind untouched.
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
    suspend fun updateContentPlayerDetail(
        contentPlayerDetailEntity: ContentPlayerDetailEntity
    ) {
        // Makes the same player writes as updateDeviceDetail without touching the device or
        // setting rows.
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

    @Transaction
    suspend fun addDeviceWithSettingAndContentPlayer(
        deviceEntity: DeviceEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity
    ) {
        // The device row goes in first, ahead of its setting and player rows. Unlike the update
        // path, the sub-players use replacing inserts, so an existing row with the same key is
        // replaced whole rather than merged.
        addDevice(deviceEntity)
        upsertDeviceSetting(deviceSettingEntity)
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

}
