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

    @Transaction
    @Query(
        """
        SELECT * FROM Device
        WHERE deviceId = :deviceId
        """
    )
    fun getDeviceDetailFlow(deviceId: String): Flow<Any>

    @Query(
        """
        SELECT * FROM Device
        WHERE deviceId = :deviceId
        """
    )
    /**
     * Blocking and non-null; must be called off the main thread.
     */
    fun getDeviceInfo(deviceId: String): DeviceEntity

    @Transaction
    @Query(
        """
        SELECT * FROM Device
        WHERE deviceId = :deviceId
        """
    )
    /**
     * Null when no device has this id.
     */
    suspend fun getDeviceDetail(deviceId: String): Any?

    @Query(
        """
        SELECT * FROM Device
        WHERE serialNumber = :serialNumber
        """
    )
    /**
     * Null when no serial matches; if several devices share a serial, the first row is returned.
     */
    suspend fun getDeviceBySerial(serialNumber: String): DeviceEntity?

    @Query(
        """
            DELETE FROM Device 
            WHERE deviceId = :deviceId
            """
    )
    suspend fun deleteDeviceById(deviceId: String)

    @Query(
        """
            SELECT * FROM Device ORDER BY deviceId DESC
            """
    )
    /**
     * Sorted as text, descending, so "9" comes before "10".
     */
    fun getDeviceInfos(): Flow<List<DeviceEntity>>


    @Query("SELECT * FROM Device")
    fun getDeviceList(): Flow<List<DeviceEntity>>

    /**
     * Room cannot check this SQL at build time; the statement and its arguments run exactly as the
     * caller builds them.
     */
    @RawQuery
    suspend fun updateDeviceByQuery(query: SupportSQLiteQuery)

    @Query(
        """
        SELECT * FROM Device
        WHERE deviceId = :deviceId
        """
    )
    fun getDevice(deviceId: String): Flow<DeviceEntity>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDevice(devicePartialEntity: DevicePartialEntity): Int

    @Delete
    suspend fun deleteDevice(deviceInfoEntities: List<DeviceEntity>)

    @Delete
    suspend fun deleteDevice(deviceEntity: DeviceEntity)

    @Query("DELETE FROM Device")
    suspend fun deleteAllDevice()

    @Query(
        """
        SELECT timelineUrl FROM Device
        WHERE deviceId = :deviceId
        """
    )
    /**
     * Emits the timelineUrl column; null when that column is null.
     */
    fun getDeviceIpFlow(deviceId: String): Flow<String?>


    @Query("UPDATE Device SET deviceThumbnail = :deviceThumbnail, contentName = :contentName,contentId = :contentId , contentType = :contentType,lastUpdateTime = :lastUpdateTime WHERE deviceId = :deviceId")
    suspend fun updateDeviceThumbnail(
        deviceId: String,
        deviceThumbnail: DynamicImage,
        contentName: String,
        contentId: String,
        contentType: ContentType,
        lastUpdateTime: String
    )

    /**
     * Updates every device row with this serial number, not just one.
     */
    @Query("UPDATE Device SET deviceThumbnail = :deviceThumbnail, contentName = :contentName,contentId = :contentId , contentType = :contentType,lastUpdateTime = :lastUpdateTime WHERE serialNumber = :serialNumber")
    suspend fun updateDeviceThumbnailBySerialNumber(
        serialNumber: String,
        deviceThumbnail: DynamicImage,
        contentName: String,
        contentId: String,
        contentType: ContentType,
        lastUpdateTime: String
    )

    @Query("UPDATE Device SET deviceStatus = :deviceStatus  WHERE deviceId = :deviceId")
    suspend fun updateDeviceStatus(
        deviceId: String,
        deviceStatus: DeviceStatus
    )

    @Query("UPDATE Device SET batteryLevel = :battery, powerSource = :powerSource WHERE deviceId = :deviceId")
    suspend fun updateDeviceBattery(
        deviceId: String,
        battery: Int,
        powerSource: PowerSource
    )

    @Query("SELECT * FROM Device")
    suspend fun getDevices(): List<DeviceEntity>

    @Query("UPDATE Device SET ipAddress = :ip WHERE deviceId = :deviceId")
    suspend fun updateIpNetworkDevice(deviceId: String, ip: String)

    @Query("UPDATE Device SET networkName = :networkName WHERE deviceId = :deviceId")
    suspend fun updateNetworkName(deviceId: String, networkName: String)

    /**
     * An empty id list returns an empty list.
     */
    @Query("SELECT * FROM Device WHERE deviceId IN(:filterDeviceIds)")
    suspend fun getFilterDevices(filterDeviceIds: List<String>): List<DeviceEntity>

    /**
     * Both columns change in one transaction, so readers never see a new IP beside an old network
     * name.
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

    /**
     * If any step throws, every write in this method rolls back. updateDevice changes nothing when
     * the device row is missing, while the upserts still write.
     */
    @Transaction
    suspend fun updateDeviceDetail(
        devicePartialEntity: DevicePartialEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity
    ) {
        updateDevice(devicePartialEntity)
        upsertDeviceSetting(deviceSettingEntity)
        upsertContentPlayer(contentPlayerDetailEntity.contentPlayerEntity)
        // A null player is skipped, leaving any stored row of that type untouched rather than
        // deleted.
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

    /**
     * Device and player rows are inserted with REPLACE, so an existing row with the same key is
     * swapped out whole; setting and content player are upserted.
     */
    @Transaction
    suspend fun addDeviceWithSettingAndContentPlayer(
        deviceEntity: DeviceEntity,
        deviceSettingEntity: DeviceSettingEntity,
        contentPlayerDetailEntity: ContentPlayerDetailEntity
    ) {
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
