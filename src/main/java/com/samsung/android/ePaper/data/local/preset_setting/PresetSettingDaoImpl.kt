/*
 * Stores and reads preset settings, together with the device settings and content players linked
 * to them, over the Room database held in __db. Writes go through adapter objects; each adapter
 * pairs one SQL statement with a bind method that maps entity fields onto positional parameters.
 * Reads prepare a statement, resolve column positions, step through the rows and rebuild entities,
 * reversing the enum and DbConverter conversions used on write. Detail reads combine rows in
 * stages: they collect parent ids, run fill helpers that query child tables by those ids, then
 * attach the children. Multi-step writes run PresetSettingDao's own implementations of those
 * methods inside a transaction.
 */
package com.samsung.android.ePaper.data.local.preset_setting

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.contentplayer.CustomAppPlayerEntity
import app.contentplayer.MobileCMSPlayerEntity
import app.contentplayer.UsbPlayerEntity
import app.device.BackgroundColor
import app.device.InputSource
import app.device.Orientation
import app.device.UtcOffset
import app.device.options.OnOff
import app.device.options.Timeout
import com.samsung.android.ePaper.data.local.DbConverter
import com.samsung.android.ePaper.data.local.database_util.EncryptedStringConverter
import app.security.StringEncrypted
import com.samsung.android.ePaper.data.local.device.DeviceSettingEntity
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.reflect.KClass

/**
 * Each DAO method borrows a connection from __db through performBlocking, performSuspending,
 * performInTransactionSuspending or createFlow, so no connection is held between calls. Each
 * method prepares its own statements and closes them in a finally block. Blocking methods hold the
 * calling thread until their queries finish. Suspend and Flow methods can be called from
 * coroutines. The converter fields and adapters are created once per instance and reused by every
 * call.
 */
@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
public class PresetSettingDaoImpl(
  private val __db: RoomDatabase,
) : PresetSettingDao {
  /**
   * Converts the device pin between its in-memory StringEncrypted form and the text stored in the
   * pin column. Both DeviceSettingEntity write paths and all three DeviceSettingEntity readers
   * (getDeviceSetting, getDeviceSettingByDeviceId and fillDeviceSettings) use this one instance.
   */
  private val encryptedStringConverter: EncryptedStringConverter = EncryptedStringConverter()

  /**
   * Supplies the text forms of LocalDate, LocalTime, LocalDateTime and List<String> for the
   * DeviceSettingEntity columns. Each fromX call on write is paired with a toX call on read.
   * Changing a format inside DbConverter therefore also changes how rows already on disk are
   * parsed.
   */
  private val dbConverter: DbConverter = DbConverter()

  /**
   * Used by addPresetSetting. With INSERT OR REPLACE, an id that already exists is not rejected:
   * SQLite removes the existing row and inserts this one. All four columns, createdAt included,
   * then take the new entity's values.
   */
  private val __insertAdapterOfPresetSettingEntity: EntityInsertAdapter<PresetSettingEntity> =
      object : EntityInsertAdapter<PresetSettingEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `PresetSettingEntity` (`id`,`presetName`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PresetSettingEntity) {
          // Bind positions start at 1 and follow the column list in the SQL text. Reordering
          // either side without the other would store values in the wrong columns.
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.presetName)
          statement.bindLong(3, entity.createdAt)
          statement.bindLong(4, entity.modifiedAt)
        }
      }

  /**
   * Used by addMobileCMSPlayer. contentType is stored as its constant name through
   * contentTypeToString, and fillMobileCmsPlayers turns it back with stringToContentType.
   * contentPlayerId links the row to a ContentPlayerEntity and is the key that
   * fillMobileCmsPlayers groups rows by.
   */
  private val __insertAdapterOfMobileCMSPlayerEntity: EntityInsertAdapter<MobileCMSPlayerEntity> =
      object : EntityInsertAdapter<MobileCMSPlayerEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `MobileCMSPlayerEntity` (`id`,`contentType`,`contentId`,`contentPlayerId`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, contentTypeToString(entity.contentType))
          statement.bindText(3, entity.contentId)
          statement.bindText(4, entity.contentPlayerId)
        }
      }

  /**
   * Used by addCustomAppPlayer. timeout and developerMode are stored as enum names, and
   * fillCustomAppPlayers reverses each of them. A repeated id replaces the stored row instead of
   * failing.
   */
  private val __insertAdapterOfCustomAppPlayerEntity: EntityInsertAdapter<CustomAppPlayerEntity> =
      object : EntityInsertAdapter<CustomAppPlayerEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `CustomAppPlayerEntity` (`id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.url)
          statement.bindText(3, timeOutToString(entity.timeout))
          statement.bindText(4, toggleToString(entity.developerMode))
          statement.bindText(5, entity.pcAddress)
          statement.bindText(6, entity.contentPlayerId)
          // SQLite has no boolean type, so the flag is stored as the integer 1 or 0. The readers
          // treat any nonzero value as true.
          statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
        }
      }

  /**
   * Used by addUsbPlayer, with the same replace-on-conflict rule as the other add adapters.
   * contentInterval is bound unchanged as a Long, and isAutoSlideShow becomes 1 or 0.
   */
  private val __insertAdapterOfUsbPlayerEntity: EntityInsertAdapter<UsbPlayerEntity> =
      object : EntityInsertAdapter<UsbPlayerEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
          statement.bindLong(3, entity.contentInterval)
          statement.bindText(4, entity.contentPlayerId)
        }
      }

  /**
   * Used by updateMobileCMSPlayer. The entity id is bound both as the new id and in the WHERE
   * clause, so the row keeps its key and only the other three columns change. If no row has that
   * id, nothing changes and the update reports zero rows. With OR REPLACE, a uniqueness clash
   * caused by the new values deletes the clashing row instead of failing the update.
   */
  private val __updateAdapterOfMobileCMSPlayerEntity: EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity>() {
        override fun createQuery(): String = "UPDATE OR REPLACE `MobileCMSPlayerEntity` SET `id` = ?,`contentType` = ?,`contentId` = ?,`contentPlayerId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, contentTypeToString(entity.contentType))
          statement.bindText(3, entity.contentId)
          statement.bindText(4, entity.contentPlayerId)
          statement.bindText(5, entity.id)
        }
      }

  /**
   * Used by updateCustomAppPlayer. Parameters 1 to 7 carry the new values in column order, and
   * parameter 8 repeats the id for the WHERE clause. Adding a column means inserting a parameter
   * before the key and renumbering the key position.
   */
  private val __updateAdapterOfCustomAppPlayerEntity: EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity>() {
        override fun createQuery(): String = "UPDATE OR REPLACE `CustomAppPlayerEntity` SET `id` = ?,`url` = ?,`timeout` = ?,`developerMode` = ?,`pcAddress` = ?,`contentPlayerId` = ?,`isInstalled` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.url)
          statement.bindText(3, timeOutToString(entity.timeout))
          statement.bindText(4, toggleToString(entity.developerMode))
          statement.bindText(5, entity.pcAddress)
          statement.bindText(6, entity.contentPlayerId)
          statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
          // Because the same id is bound here and at position 1, a custom app player's id cannot
          // be changed through this adapter.
          statement.bindText(8, entity.id)
        }
      }

  /**
   * Used by updatePresetSetting. Only id and presetName appear in the SET list, so createdAt and
   * modifiedAt keep whatever values the row already has.
   */
  private val __updateAdapterOfPresetSettingPartialEntity: EntityDeleteOrUpdateAdapter<PresetSettingPartialEntity> =
      object : EntityDeleteOrUpdateAdapter<PresetSettingPartialEntity>() {
        override fun createQuery(): String = "UPDATE OR REPLACE `PresetSettingEntity` SET `id` = ?,`presetName` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: PresetSettingPartialEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.presetName)
          // Parameter 3 selects the row, and parameter 1 sets id to that same value, so the key
          // stays as it is.
          statement.bindText(3, entity.id)
        }
      }

  /**
   * Used by updateUsbPlayer. It has the same shape as the MobileCMS update, with the id in the
   * last position for the WHERE clause. The upsert path for UsbPlayerEntity does not use this
   * adapter; it uses the named adapter classes declared at the end of the class.
   */
  private val __updateAdapterOfUsbPlayerEntity: EntityDeleteOrUpdateAdapter<UsbPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
        override fun createQuery(): String = "UPDATE OR REPLACE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
          statement.bindLong(3, entity.contentInterval)
          statement.bindText(4, entity.contentPlayerId)
          statement.bindText(5, entity.id)
        }
      }

  /**
   * Used by upsertDeviceSetting. The upsert adapter first runs the plain INSERT below, with no OR
   * REPLACE. Only when that insert hits a uniqueness conflict does it run the UPDATE half, which
   * changes the existing row in place instead of deleting and reinserting it. Both halves bind the
   * same 31 values in the same order, so a new column must be added to both SQL strings and both
   * bind methods.
   */
  private val __upsertionAdapterOfDeviceSettingEntity: EntityUpsertAdapter<DeviceSettingEntity> = EntityUpsertAdapter(
      object : EntityInsertAdapter<DeviceSettingEntity>() {
        override fun createQuery(): String = "INSERT INTO `DeviceSettingEntity` (`id`,`networkSSID`,`language`,`deviceOrientation`,`screenRefreshTime`,`pin`,`backgroundColor`,`isActivateBatteryWarning`,`autoSleepTime`,`isActivateNetworkStandby`,`isActivatePoEPlus`,`isActivateButtonLock`,`isActivateUSBLock`,`deviceId`,`presetSettingId`,`devicePictureSettings_pictureMode`,`devicePictureSettings_brightness`,`devicePictureSettings_contrast`,`devicePictureSettings_gamma`,`devicePictureSettings_color`,`autoDateTime_isActivate`,`autoDateTime_setDate`,`autoDateTime_time`,`ntpSettings_isActivate`,`ntpSettings_serverUrl`,`ntpSettings_timeZone`,`ntpSettings_timeZoneList`,`dstSettings_isActivate`,`dstSettings_startDate`,`dstSettings_endDate`,`dstSettings_timeOffSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DeviceSettingEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.networkSSID)
          statement.bindText(3, entity.language)
          statement.bindText(4, orientationToString(entity.deviceOrientation))
          // screenRefreshTime is an Int widened to Long here. Readers narrow it back with toInt,
          // which round-trips because the value started as an Int.
          statement.bindLong(5, entity.screenRefreshTime.toLong())
          // The pin column holds whatever toEncrypted returns. Reads pass the text back through
          // fromEncrypted, so the two calls must stay inverse for a pin to survive a round trip.
          statement.bindText(6, encryptedStringConverter.toEncrypted(entity.pin.value).value)
          statement.bindText(7, colorToString(entity.backgroundColor))
          statement.bindLong(8, if (entity.isActivateBatteryWarning) 1L else 0L)
          statement.bindLong(9, entity.autoSleepTime)
          statement.bindLong(10, if (entity.isActivateNetworkStandby) 1L else 0L)
          statement.bindLong(11, if (entity.isActivatePoEPlus) 1L else 0L)
          statement.bindLong(12, if (entity.isActivateButtonLock) 1L else 0L)
          statement.bindLong(13, if (entity.isActivateUSBLock) 1L else 0L)
          // deviceId and presetSettingId are optional links, so a null is bound as SQL NULL.
          // Readers check isNull before calling getText, so the value comes back as null rather
          // than as text.
          val _tmpDeviceId: String? = entity.deviceId
          if (_tmpDeviceId == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpDeviceId)
          }
          val _tmpPresetSettingId: String? = entity.presetSettingId
          if (_tmpPresetSettingId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpPresetSettingId)
          }
          // The embedded settings objects are flattened into prefixed columns such as
          // devicePictureSettings_brightness. Readers rebuild each object from the same columns,
          // so the SQL column names, the bind order here and the reader index lookups must all
          // agree.
          val _tmpDevicePictureSettings: DevicePictureSettings = entity.devicePictureSettings
          statement.bindText(16, pictureModeToString(_tmpDevicePictureSettings.pictureMode))
          statement.bindLong(17, _tmpDevicePictureSettings.brightness.toLong())
          statement.bindLong(18, _tmpDevicePictureSettings.contrast.toLong())
          statement.bindLong(19, _tmpDevicePictureSettings.gamma.toLong())
          statement.bindLong(20, _tmpDevicePictureSettings.color.toLong())
          val _tmpAutoDateTime: AutoDateTime = entity.autoDateTime
          statement.bindLong(21, if (_tmpAutoDateTime.isActivate) 1L else 0L)
          // Dates and times are stored as the text DbConverter produces. Readers parse that text
          // with the matching DbConverter methods, so the two sides must agree on the format.
          statement.bindText(22, dbConverter.fromLocalDate(_tmpAutoDateTime.setDate))
          statement.bindText(23, dbConverter.fromLocalTime(_tmpAutoDateTime.time))
          val _tmpNtpSettings: DeviceNtpSettings = entity.ntpSettings
          statement.bindLong(24, if (_tmpNtpSettings.isActivate) 1L else 0L)
          statement.bindText(25, _tmpNtpSettings.serverUrl)
          statement.bindText(26, _tmpNtpSettings.timeZone)
          // The time zone list is packed into one text column by listStringToString and unpacked
          // by stringToListString when read.
          statement.bindText(27, dbConverter.listStringToString(_tmpNtpSettings.timeZoneList))
          val _tmpDstSettings: DeviceDSTSettings = entity.dstSettings
          statement.bindLong(28, if (_tmpDstSettings.isActivate) 1L else 0L)
          statement.bindText(29, dbConverter.fromLocalDateTime(_tmpDstSettings.startDate))
          statement.bindText(30, dbConverter.fromLocalDateTime(_tmpDstSettings.endDate))
          // timeOffSet is stored as the UtcOffset constant name, and stringToUtcOffset accepts
          // only those names on the way back.
          statement.bindText(31, utcOffsetToString(_tmpDstSettings.timeOffSet))
        }
      },
      object : EntityDeleteOrUpdateAdapter<DeviceSettingEntity>() {
        override fun createQuery(): String = "UPDATE `DeviceSettingEntity` SET `id` = ?,`networkSSID` = ?,`language` = ?,`deviceOrientation` = ?,`screenRefreshTime` = ?,`pin` = ?,`backgroundColor` = ?,`isActivateBatteryWarning` = ?,`autoSleepTime` = ?,`isActivateNetworkStandby` = ?,`isActivatePoEPlus` = ?,`isActivateButtonLock` = ?,`isActivateUSBLock` = ?,`deviceId` = ?,`presetSettingId` = ?,`devicePictureSettings_pictureMode` = ?,`devicePictureSettings_brightness` = ?,`devicePictureSettings_contrast` = ?,`devicePictureSettings_gamma` = ?,`devicePictureSettings_color` = ?,`autoDateTime_isActivate` = ?,`autoDateTime_setDate` = ?,`autoDateTime_time` = ?,`ntpSettings_isActivate` = ?,`ntpSettings_serverUrl` = ?,`ntpSettings_timeZone` = ?,`ntpSettings_timeZoneList` = ?,`dstSettings_isActivate` = ?,`dstSettings_startDate` = ?,`dstSettings_endDate` = ?,`dstSettings_timeOffSet` = ? WHERE `id` = ?"

        // Binds the same values as the insert half at positions 1 to 31, then binds the id again
        // at 32 for WHERE id = ?, so an update never moves a row to a different key.
        override fun bind(statement: SQLiteStatement, entity: DeviceSettingEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.networkSSID)
          statement.bindText(3, entity.language)
          statement.bindText(4, orientationToString(entity.deviceOrientation))
          statement.bindLong(5, entity.screenRefreshTime.toLong())
          // Same pin conversion as the insert half. Both halves must call toEncrypted, or a row
          // written through the update path would not read back through fromEncrypted.
          statement.bindText(6, encryptedStringConverter.toEncrypted(entity.pin.value).value)
          statement.bindText(7, colorToString(entity.backgroundColor))
          statement.bindLong(8, if (entity.isActivateBatteryWarning) 1L else 0L)
          statement.bindLong(9, entity.autoSleepTime)
          statement.bindLong(10, if (entity.isActivateNetworkStandby) 1L else 0L)
          statement.bindLong(11, if (entity.isActivatePoEPlus) 1L else 0L)
          statement.bindLong(12, if (entity.isActivateButtonLock) 1L else 0L)
          statement.bindLong(13, if (entity.isActivateUSBLock) 1L else 0L)
          val _tmpDeviceId: String? = entity.deviceId
          if (_tmpDeviceId == null) {
            statement.bindNull(14)
          } else {
            statement.bindText(14, _tmpDeviceId)
          }
          val _tmpPresetSettingId: String? = entity.presetSettingId
          if (_tmpPresetSettingId == null) {
            statement.bindNull(15)
          } else {
            statement.bindText(15, _tmpPresetSettingId)
          }
          val _tmpDevicePictureSettings: DevicePictureSettings = entity.devicePictureSettings
          statement.bindText(16, pictureModeToString(_tmpDevicePictureSettings.pictureMode))
          statement.bindLong(17, _tmpDevicePictureSettings.brightness.toLong())
          statement.bindLong(18, _tmpDevicePictureSettings.contrast.toLong())
          statement.bindLong(19, _tmpDevicePictureSettings.gamma.toLong())
          statement.bindLong(20, _tmpDevicePictureSettings.color.toLong())
          val _tmpAutoDateTime: AutoDateTime = entity.autoDateTime
          statement.bindLong(21, if (_tmpAutoDateTime.isActivate) 1L else 0L)
          statement.bindText(22, dbConverter.fromLocalDate(_tmpAutoDateTime.setDate))
          statement.bindText(23, dbConverter.fromLocalTime(_tmpAutoDateTime.time))
          val _tmpNtpSettings: DeviceNtpSettings = entity.ntpSettings
          statement.bindLong(24, if (_tmpNtpSettings.isActivate) 1L else 0L)
          statement.bindText(25, _tmpNtpSettings.serverUrl)
          statement.bindText(26, _tmpNtpSettings.timeZone)
          statement.bindText(27, dbConverter.listStringToString(_tmpNtpSettings.timeZoneList))
          val _tmpDstSettings: DeviceDSTSettings = entity.dstSettings
          statement.bindLong(28, if (_tmpDstSettings.isActivate) 1L else 0L)
          statement.bindText(29, dbConverter.fromLocalDateTime(_tmpDstSettings.startDate))
          statement.bindText(30, dbConverter.fromLocalDateTime(_tmpDstSettings.endDate))
          statement.bindText(31, utcOffsetToString(_tmpDstSettings.timeOffSet))
          statement.bindText(32, entity.id)
        }
      },
    )

  /**
   * Used by upsertContentPlayer. contentPlayer holds the InputSource name, which
   * fillContentPlayers and getContentPlayerDetailByDeviceId parse back with stringToPlayerType.
   * Both deviceId and presetSettingId are nullable, so a content player can point at a device, a
   * preset, both or neither. The detail readers look it up by presetSettingId or by deviceId
   * respectively.
   */
  private val __upsertionAdapterOfContentPlayerEntity: EntityUpsertAdapter<ContentPlayerEntity> = EntityUpsertAdapter(
      object : EntityInsertAdapter<ContentPlayerEntity>() {
        override fun createQuery(): String = "INSERT INTO `ContentPlayerEntity` (`id`,`contentPlayer`,`deviceId`,`presetSettingId`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ContentPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, playerTypeToString(entity.contentPlayer))
          val _tmpDeviceId: String? = entity.deviceId
          if (_tmpDeviceId == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpDeviceId)
          }
          val _tmpPresetSettingId: String? = entity.presetSettingId
          if (_tmpPresetSettingId == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpPresetSettingId)
          }
        }
      },
      object : EntityDeleteOrUpdateAdapter<ContentPlayerEntity>() {
        override fun createQuery(): String = "UPDATE `ContentPlayerEntity` SET `id` = ?,`contentPlayer` = ?,`deviceId` = ?,`presetSettingId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ContentPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, playerTypeToString(entity.contentPlayer))
          val _tmpDeviceId: String? = entity.deviceId
          if (_tmpDeviceId == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpDeviceId)
          }
          val _tmpPresetSettingId: String? = entity.presetSettingId
          if (_tmpPresetSettingId == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpPresetSettingId)
          }
          statement.bindText(5, entity.id)
        }
      },
    )

  /**
   * Built from the two named inner adapter classes at the end of the class. Their SQL and binding
   * have the same shape as the anonymous adapters used for the other player types.
   */
  private val __upsertionAdapterOfUsbPlayerEntity: EntityUpsertAdapter<UsbPlayerEntity> = EntityUpsertAdapter(
      UsbPlayerInsertAdapter(),
      UsbPlayerUpdateAdapter(),
    )

  /**
   * Used by upsertMobileCMSPlayer. Unlike __insertAdapterOfMobileCMSPlayerEntity, a conflicting id
   * leads to an in-place UPDATE instead of delete-and-insert.
   */
  private val __upsertionAdapterOfMobileCMSPlayerEntity: EntityUpsertAdapter<MobileCMSPlayerEntity> = EntityUpsertAdapter(
      object : EntityInsertAdapter<MobileCMSPlayerEntity>() {
        override fun createQuery(): String = "INSERT INTO `MobileCMSPlayerEntity` (`id`,`contentType`,`contentId`,`contentPlayerId`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, contentTypeToString(entity.contentType))
          statement.bindText(3, entity.contentId)
          statement.bindText(4, entity.contentPlayerId)
        }
      },
      object : EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity>() {
        override fun createQuery(): String = "UPDATE `MobileCMSPlayerEntity` SET `id` = ?,`contentType` = ?,`contentId` = ?,`contentPlayerId` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, contentTypeToString(entity.contentType))
          statement.bindText(3, entity.contentId)
          statement.bindText(4, entity.contentPlayerId)
          statement.bindText(5, entity.id)
        }
      },
    )

  /**
   * Used by upsertCustomAppPlayer. It inserts first and updates on a uniqueness conflict, binding
   * the id last for the WHERE clause.
   */
  private val __upsertionAdapterOfCustomAppPlayerEntity: EntityUpsertAdapter<CustomAppPlayerEntity> = EntityUpsertAdapter(
      object : EntityInsertAdapter<CustomAppPlayerEntity>() {
        override fun createQuery(): String = "INSERT INTO `CustomAppPlayerEntity` (`id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.url)
          statement.bindText(3, timeOutToString(entity.timeout))
          statement.bindText(4, toggleToString(entity.developerMode))
          statement.bindText(5, entity.pcAddress)
          statement.bindText(6, entity.contentPlayerId)
          statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
        }
      },
      object : EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity>() {
        override fun createQuery(): String = "UPDATE `CustomAppPlayerEntity` SET `id` = ?,`url` = ?,`timeout` = ?,`developerMode` = ?,`pcAddress` = ?,`contentPlayerId` = ?,`isInstalled` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.url)
          statement.bindText(3, timeOutToString(entity.timeout))
          statement.bindText(4, toggleToString(entity.developerMode))
          statement.bindText(5, entity.pcAddress)
          statement.bindText(6, entity.contentPlayerId)
          statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
          statement.bindText(8, entity.id)
        }
      },
    )

  /**
   * Reads every preset row into a list. The order is whatever SQLite returns, because the query
   * has no ORDER BY, and an empty table gives an empty list. The call blocks the caller, and the
   * flags passed to performBlocking mark the work as read-only and outside a transaction.
   */
  override fun getPresetSettings(): List<PresetSettingEntity> {
    val _sql: String = "SELECT * from presetsettingentity"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved by name once, before the loop, so SELECT * works
        // regardless of the table's physical column order. A missing column throws here rather
        // than on each row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: MutableList<PresetSettingEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PresetSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the single preset with the given id and blocks the caller. The return type is
   * non-null, so an unknown id does not yield null: the else branch throws IllegalStateException
   * through error().
   */
  override fun getPresetSettingById(presetSettingId: String): PresetSettingEntity {
    val _sql: String = "SELECT * FROM presetsettingentity WHERE id=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, presetSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: PresetSettingEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _result = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
        } else {
          // error throws IllegalStateException, and the finally below still closes the statement
          // before the exception leaves performBlocking.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.preset_setting.PresetSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts preset rows as a suspend call. COUNT(*) always yields exactly one row, so the else
   * branch returning 0 is only a fallback. The count arrives as a Long and is narrowed with toInt.
   */
  override suspend fun getPresetSettingCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM presetsettingentity"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a PresetSettingDetailEntity for one preset id in three passes over the same statement.
   * The first pass collects the id. The second loads the related DeviceSettingEntity and
   * ContentPlayerDetailEntity through the fill helpers. The third steps the statement again to
   * build the result. The flags make the work read-only inside a transaction, so all of its
   * queries see the same state of the tables.
   */
  override suspend fun getPresetSettingDetail(id: String): PresetSettingDetailEntity {
    val _sql: String = "SELECT * FROM presetsettingentity WHERE id=?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionDeviceSettingEntity: ArrayMap<String, DeviceSettingEntity?> = ArrayMap()
        val _collectionContentPlayerDetailEntity: ArrayMap<String, ContentPlayerDetailEntity?> = ArrayMap()
        // The first pass adds each preset id found as a key with a null value. The fill helpers
        // build their IN lists from these keys and replace the nulls with the rows they find. For
        // id "p1", both maps start as {"p1": null}.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayerDetailEntity.put(_tmpKey_1, null)
        }
        // reset rewinds the statement to before its first row without clearing the bound id. The
        // later step therefore rereads the same preset row after the related rows have been
        // loaded.
        _stmt.reset()
        // Both fill helpers run on the same connection while this statement is paused. They
        // prepare and close their own statements, so this one stays usable afterwards.
        fillDeviceSettings(_connection, _collectionDeviceSettingEntity)
        fillContentPlayers(_connection, _collectionContentPlayerDetailEntity)
        val _result: PresetSettingDetailEntity
        // An empty result throws in the else branch, because the declared return type cannot be
        // null.
        if (_stmt.step()) {
          val _tmpPresetSetting: PresetSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpPresetSetting = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpDeviceSettingEntityRelation: DeviceSettingEntity?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          _tmpDeviceSettingEntityRelation = _collectionDeviceSettingEntity.get(_tmpKey_2)
          // If no DeviceSettingEntity has a presetSettingId equal to this preset's id, the map
          // value is still null and the read fails here. Each preset read through this method
          // therefore needs at least one such device setting. When there are several,
          // fillDeviceSettings keeps the last one it stepped over.
          if (_tmpDeviceSettingEntityRelation == null) {
            error("Relationship item 'deviceSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          val _tmpContentPlayerDetailEntityRelation: ContentPlayerDetailEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpContentPlayerDetailEntityRelation = _collectionContentPlayerDetailEntity.get(_tmpKey_3)
          // The same rule applies to content players. The preset needs a ContentPlayerEntity whose
          // presetSettingId points back to it, or this read throws.
          if (_tmpContentPlayerDetailEntityRelation == null) {
            error("Relationship item 'contentPlayerDetailEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          _result = PresetSettingDetailEntity(_tmpPresetSetting,_tmpDeviceSettingEntityRelation,_tmpContentPlayerDetailEntityRelation)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.preset_setting.PresetSettingDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces a custom app player and returns the numeric SQLite row id of the written
   * row, not the text id bound in the statement. The flags run the write as non-read-only, inside
   * a transaction.
   */
  public override suspend fun addCustomAppPlayer(customAppPlayer: CustomAppPlayerEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfCustomAppPlayerEntity.insertAndReturnId(_connection, customAppPlayer)
    }
  }

  /**
   * Same as addCustomAppPlayer, but for the MobileCMS table. An existing id is replaced, not
   * rejected.
   */
  public override suspend fun addMobileCMSPlayer(mobileCMSPlayer: MobileCMSPlayerEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfMobileCMSPlayerEntity.insertAndReturnId(_connection, mobileCMSPlayer)
    }
  }

  /**
   * Inserts or replaces a preset row and returns its row id. Because of OR REPLACE, calling this
   * again with the same id overwrites createdAt along with the other columns.
   */
  override suspend fun addPresetSetting(presetSetting: PresetSettingEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfPresetSettingEntity.insertAndReturnId(_connection, presetSetting)
    }
  }

  /**
   * Runs PresetSettingDao's own implementation of this method inside one suspending transaction.
   * The preset, its device setting and its content player detail are therefore committed together.
   * If any step throws, the transaction is rolled back and none of the rows written inside it
   * remain.
   */
  override suspend fun addPresetSettingWithDeviceSettingAndContentPlayer(
    presetSetting: PresetSettingEntity,
    deviceSetting: DeviceSettingEntity,
    contentPlayerDetail: ContentPlayerDetailEntity,
  ) {
    performInTransactionSuspending(__db) {
      super@PresetSettingDaoImpl.addPresetSettingWithDeviceSettingAndContentPlayer(presetSetting,
          deviceSetting, contentPlayerDetail)
    }
  }

  /**
   * Inserts or replaces a USB player row and returns its row id.
   */
  public override suspend fun addUsbPlayer(usbPlayer: UsbPlayerEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfUsbPlayerEntity.insertAndReturnId(_connection, usbPlayer)
    }
  }

  /**
   * Deletes the preset with the given id and returns how many rows the statement changed; the
   * result is 0 when no row has that id. getTotalChangedRows reads the change count from the same
   * connection right after step, so no other statement may run on the connection between the two
   * calls.
   */
  override suspend fun deleteById(id: String): Int {
    val _sql: String = "DELETE FROM PresetSettingEntity WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // step executes the DELETE. Its Boolean result is not used, because a DELETE returns no
        // rows.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the content player linked to a device, with its MobileCMS, USB and custom app rows
   * attached. createFlow reruns the whole query whenever any of the four listed tables changes, so
   * editing a child player row also produces a new emission. When no content player matches, the
   * flow fails with IllegalStateException instead of emitting.
   */
  public override fun getContentPlayerDetailByDeviceId(deviceId: String): Flow<ContentPlayerDetailEntity> {
    val _sql: String = "SELECT * FROM contentplayerentity WHERE deviceId=?"
    return createFlow(__db, true, arrayOf(
        "MobileCMSPlayerEntity",
        "UsbPlayerEntity",
        "CustomAppPlayerEntity",
        "contentplayerentity"
        )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentPlayer: Int = getColumnIndexOrThrow(_stmt, "contentPlayer")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        val _collectionMobileCMSPlayerEntity: ArrayMap<String, MobileCMSPlayerEntity?> = ArrayMap()
        val _collectionUsbPlayerEntity: ArrayMap<String, UsbPlayerEntity?> = ArrayMap()
        val _collectionCustomAppPlayerEntity: ArrayMap<String, CustomAppPlayerEntity?> = ArrayMap()
        // Each content player id is added as a key to all three child maps, because a content
        // player may have a row in any of the child tables.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionMobileCMSPlayerEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionUsbPlayerEntity.put(_tmpKey_1, null)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          _collectionCustomAppPlayerEntity.put(_tmpKey_2, null)
        }
        _stmt.reset()
        // Unlike the preset detail readers, a missing child row is not an error here: the map
        // value stays null and the result carries null for that player type. For example, if
        // content player "c1" has only a UsbPlayerEntity row, the result holds that row and null
        // for the other two types.
        fillMobileCmsPlayers(_connection, _collectionMobileCMSPlayerEntity)
        fillUsbPlayers(_connection, _collectionUsbPlayerEntity)
        fillCustomAppPlayers(_connection, _collectionCustomAppPlayerEntity)
        val _result: ContentPlayerDetailEntity
        // The result uses only the first matching content player. Any further rows matched by
        // deviceId still had their child rows loaded above, but they are not returned.
        if (_stmt.step()) {
          val _tmpContentPlayer: ContentPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayer_1: InputSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentPlayer)
          // An unknown contentPlayer name makes stringToPlayerType throw IllegalArgumentException,
          // which ends this emission with an error.
          _tmpContentPlayer_1 = stringToPlayerType(_tmp)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpPresetSettingId: String?
          if (_stmt.isNull(_columnIndexOfPresetSettingId)) {
            _tmpPresetSettingId = null
          } else {
            _tmpPresetSettingId = _stmt.getText(_columnIndexOfPresetSettingId)
          }
          _tmpContentPlayer = ContentPlayerEntity(_tmpId,_tmpContentPlayer_1,_tmpDeviceId,_tmpPresetSettingId)
          val _tmpMobileCMSPlayerEntityRelation: MobileCMSPlayerEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpMobileCMSPlayerEntityRelation = _collectionMobileCMSPlayerEntity.get(_tmpKey_3)
          val _tmpUsbPlayerEntityRelation: UsbPlayerEntity?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId)
          _tmpUsbPlayerEntityRelation = _collectionUsbPlayerEntity.get(_tmpKey_4)
          val _tmpCustomAppPlayerEntityRelation: CustomAppPlayerEntity?
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId)
          _tmpCustomAppPlayerEntityRelation = _collectionCustomAppPlayerEntity.get(_tmpKey_5)
          _result = ContentPlayerDetailEntity(_tmpContentPlayer,_tmpMobileCMSPlayerEntityRelation,_tmpUsbPlayerEntityRelation,_tmpCustomAppPlayerEntityRelation)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content_player.ContentPlayerDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the device setting with the given row id and reruns when devicesettingentity changes.
   * The read is not wrapped in a transaction because only one query runs. A missing row fails the
   * flow with IllegalStateException instead of emitting null.
   */
  public override fun getDeviceSetting(deviceSettingId: String): Flow<DeviceSettingEntity> {
    val _sql: String = "SELECT * FROM devicesettingentity WHERE id=?"
    return createFlow(__db, false, arrayOf("devicesettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNetworkSSID: Int = getColumnIndexOrThrow(_stmt, "networkSSID")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfDeviceOrientation: Int = getColumnIndexOrThrow(_stmt, "deviceOrientation")
        val _columnIndexOfScreenRefreshTime: Int = getColumnIndexOrThrow(_stmt, "screenRefreshTime")
        val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfIsActivateBatteryWarning: Int = getColumnIndexOrThrow(_stmt, "isActivateBatteryWarning")
        val _columnIndexOfAutoSleepTime: Int = getColumnIndexOrThrow(_stmt, "autoSleepTime")
        val _columnIndexOfIsActivateNetworkStandby: Int = getColumnIndexOrThrow(_stmt, "isActivateNetworkStandby")
        val _columnIndexOfIsActivatePoEPlus: Int = getColumnIndexOrThrow(_stmt, "isActivatePoEPlus")
        val _columnIndexOfIsActivateButtonLock: Int = getColumnIndexOrThrow(_stmt, "isActivateButtonLock")
        val _columnIndexOfIsActivateUSBLock: Int = getColumnIndexOrThrow(_stmt, "isActivateUSBLock")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        val _columnIndexOfPictureMode: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_pictureMode")
        val _columnIndexOfBrightness: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_brightness")
        val _columnIndexOfContrast: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_contrast")
        val _columnIndexOfGamma: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_gamma")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_color")
        val _columnIndexOfIsActivate: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_isActivate")
        val _columnIndexOfSetDate: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_setDate")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_time")
        val _columnIndexOfIsActivate_1: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_isActivate")
        val _columnIndexOfServerUrl: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_serverUrl")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_timeZone")
        val _columnIndexOfTimeZoneList: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_timeZoneList")
        val _columnIndexOfIsActivate_2: Int = getColumnIndexOrThrow(_stmt, "dstSettings_isActivate")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "dstSettings_startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "dstSettings_endDate")
        val _columnIndexOfTimeOffSet: Int = getColumnIndexOrThrow(_stmt, "dstSettings_timeOffSet")
        val _result: DeviceSettingEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNetworkSSID: String
          _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpDeviceOrientation: Orientation
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceOrientation)
          _tmpDeviceOrientation = stringToOrientation(_tmp)
          val _tmpScreenRefreshTime: Int
          // Int columns are read as Long and then narrowed. A stored value outside the Int range
          // keeps only its low 32 bits, so 4294967297 would read back as 1.
          _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPin)
          // Reverses the conversion applied when the pin was bound on write. A stored value that
          // fromEncrypted cannot decrypt fails this whole read.
          val _tmpPin = StringEncrypted(encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
          val _tmpBackgroundColor: BackgroundColor
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
          _tmpBackgroundColor = stringToColor(_tmp_2)
          val _tmpIsActivateBatteryWarning: Boolean
          // Booleans are stored as 1 or 0 and read as "nonzero", so any stored nonzero number, 2
          // for example, reads as true.
          _tmpIsActivateBatteryWarning = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt() != 0
          val _tmpAutoSleepTime: Long
          _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
          val _tmpIsActivateNetworkStandby: Boolean
          _tmpIsActivateNetworkStandby = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt() != 0
          val _tmpIsActivatePoEPlus: Boolean
          _tmpIsActivatePoEPlus = _stmt.getLong(_columnIndexOfIsActivatePoEPlus).toInt() != 0
          val _tmpIsActivateButtonLock: Boolean
          _tmpIsActivateButtonLock = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt() != 0
          val _tmpIsActivateUSBLock: Boolean
          _tmpIsActivateUSBLock = _stmt.getLong(_columnIndexOfIsActivateUSBLock).toInt() != 0
          val _tmpDeviceId_1: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId_1 = null
          } else {
            _tmpDeviceId_1 = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpPresetSettingId_1: String?
          if (_stmt.isNull(_columnIndexOfPresetSettingId)) {
            _tmpPresetSettingId_1 = null
          } else {
            _tmpPresetSettingId_1 = _stmt.getText(_columnIndexOfPresetSettingId)
          }
          val _tmpDevicePictureSettings: DevicePictureSettings
          val _tmpPictureMode: PictureMode
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPictureMode)
          _tmpPictureMode = stringToPictureMode(_tmp_3)
          val _tmpBrightness: Int
          _tmpBrightness = _stmt.getLong(_columnIndexOfBrightness).toInt()
          val _tmpContrast: Int
          _tmpContrast = _stmt.getLong(_columnIndexOfContrast).toInt()
          val _tmpGamma: Int
          _tmpGamma = _stmt.getLong(_columnIndexOfGamma).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _tmpDevicePictureSettings = DevicePictureSettings(_tmpPictureMode,_tmpBrightness,_tmpContrast,_tmpGamma,_tmpColor)
          val _tmpAutoDateTime: AutoDateTime
          val _tmpIsActivate: Boolean
          _tmpIsActivate = _stmt.getLong(_columnIndexOfIsActivate).toInt() != 0
          val _tmpSetDate: LocalDate
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSetDate)
          // Parsed by the DbConverter method paired with fromLocalDate on write, so both must
          // agree on the text format.
          _tmpSetDate = dbConverter.toLocalDate(_tmp_4)
          val _tmpTime: LocalTime
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfTime)
          _tmpTime = dbConverter.toLocalTime(_tmp_5)
          _tmpAutoDateTime = AutoDateTime(_tmpIsActivate,_tmpSetDate,_tmpTime)
          val _tmpNtpSettings: DeviceNtpSettings
          val _tmpIsActivate_1: Boolean
          _tmpIsActivate_1 = _stmt.getLong(_columnIndexOfIsActivate_1).toInt() != 0
          val _tmpServerUrl: String
          _tmpServerUrl = _stmt.getText(_columnIndexOfServerUrl)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          val _tmpTimeZoneList: List<String>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfTimeZoneList)
          // The list text is unpacked by the counterpart of listStringToString. The two must agree
          // on the text layout, or the list comes back altered.
          _tmpTimeZoneList = dbConverter.stringToListString(_tmp_6)
          _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1,_tmpServerUrl,_tmpTimeZone,_tmpTimeZoneList)
          val _tmpDstSettings: DeviceDSTSettings
          val _tmpIsActivate_2: Boolean
          _tmpIsActivate_2 = _stmt.getLong(_columnIndexOfIsActivate_2).toInt() != 0
          val _tmpStartDate: LocalDateTime
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfStartDate)
          _tmpStartDate = dbConverter.toLocalDateTime(_tmp_7)
          val _tmpEndDate: LocalDateTime
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfEndDate)
          _tmpEndDate = dbConverter.toLocalDateTime(_tmp_8)
          val _tmpTimeOffSet: UtcOffset
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfTimeOffSet)
          // The enum readers accept only the exact constant names written by the matching toString
          // functions. Any other text, including a difference in letter case, throws and fails the
          // read.
          _tmpTimeOffSet = stringToUtcOffset(_tmp_9)
          _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2,_tmpStartDate,_tmpEndDate,_tmpTimeOffSet)
          // The constructor order differs from the column order: devicePictureSettings comes right
          // after backgroundColor, and deviceId and presetSettingId come last. Changing
          // DeviceSettingEntity's parameter list means editing all three places in this class that
          // build it.
          _result = DeviceSettingEntity(_tmpId,_tmpNetworkSSID,_tmpLanguage,_tmpDeviceOrientation,_tmpScreenRefreshTime,_tmpPin,_tmpBackgroundColor,_tmpDevicePictureSettings,_tmpIsActivateBatteryWarning,_tmpAutoSleepTime,_tmpIsActivateNetworkStandby,_tmpIsActivatePoEPlus,_tmpIsActivateButtonLock,_tmpIsActivateUSBLock,_tmpAutoDateTime,_tmpNtpSettings,_tmpDstSettings,_tmpDeviceId_1,_tmpPresetSettingId_1)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getDeviceSetting, except that it filters on deviceId instead of the row id. If
   * several device settings share a deviceId, only the first stepped row is emitted.
   */
  public override fun getDeviceSettingByDeviceId(deviceId: String): Flow<DeviceSettingEntity> {
    val _sql: String = "SELECT * FROM devicesettingentity WHERE deviceId=?"
    return createFlow(__db, false, arrayOf("devicesettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNetworkSSID: Int = getColumnIndexOrThrow(_stmt, "networkSSID")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfDeviceOrientation: Int = getColumnIndexOrThrow(_stmt, "deviceOrientation")
        val _columnIndexOfScreenRefreshTime: Int = getColumnIndexOrThrow(_stmt, "screenRefreshTime")
        val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfIsActivateBatteryWarning: Int = getColumnIndexOrThrow(_stmt, "isActivateBatteryWarning")
        val _columnIndexOfAutoSleepTime: Int = getColumnIndexOrThrow(_stmt, "autoSleepTime")
        val _columnIndexOfIsActivateNetworkStandby: Int = getColumnIndexOrThrow(_stmt, "isActivateNetworkStandby")
        val _columnIndexOfIsActivatePoEPlus: Int = getColumnIndexOrThrow(_stmt, "isActivatePoEPlus")
        val _columnIndexOfIsActivateButtonLock: Int = getColumnIndexOrThrow(_stmt, "isActivateButtonLock")
        val _columnIndexOfIsActivateUSBLock: Int = getColumnIndexOrThrow(_stmt, "isActivateUSBLock")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        val _columnIndexOfPictureMode: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_pictureMode")
        val _columnIndexOfBrightness: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_brightness")
        val _columnIndexOfContrast: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_contrast")
        val _columnIndexOfGamma: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_gamma")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "devicePictureSettings_color")
        val _columnIndexOfIsActivate: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_isActivate")
        val _columnIndexOfSetDate: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_setDate")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_time")
        val _columnIndexOfIsActivate_1: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_isActivate")
        val _columnIndexOfServerUrl: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_serverUrl")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_timeZone")
        val _columnIndexOfTimeZoneList: Int = getColumnIndexOrThrow(_stmt, "ntpSettings_timeZoneList")
        val _columnIndexOfIsActivate_2: Int = getColumnIndexOrThrow(_stmt, "dstSettings_isActivate")
        val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "dstSettings_startDate")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "dstSettings_endDate")
        val _columnIndexOfTimeOffSet: Int = getColumnIndexOrThrow(_stmt, "dstSettings_timeOffSet")
        val _result: DeviceSettingEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNetworkSSID: String
          _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpDeviceOrientation: Orientation
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceOrientation)
          _tmpDeviceOrientation = stringToOrientation(_tmp)
          val _tmpScreenRefreshTime: Int
          _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPin)
          val _tmpPin = StringEncrypted(encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
          val _tmpBackgroundColor: BackgroundColor
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
          _tmpBackgroundColor = stringToColor(_tmp_2)
          val _tmpIsActivateBatteryWarning: Boolean
          _tmpIsActivateBatteryWarning = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt() != 0
          val _tmpAutoSleepTime: Long
          _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
          val _tmpIsActivateNetworkStandby: Boolean
          _tmpIsActivateNetworkStandby = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt() != 0
          val _tmpIsActivatePoEPlus: Boolean
          _tmpIsActivatePoEPlus = _stmt.getLong(_columnIndexOfIsActivatePoEPlus).toInt() != 0
          val _tmpIsActivateButtonLock: Boolean
          _tmpIsActivateButtonLock = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt() != 0
          val _tmpIsActivateUSBLock: Boolean
          _tmpIsActivateUSBLock = _stmt.getLong(_columnIndexOfIsActivateUSBLock).toInt() != 0
          val _tmpDeviceId_1: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId_1 = null
          } else {
            _tmpDeviceId_1 = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpPresetSettingId_1: String?
          if (_stmt.isNull(_columnIndexOfPresetSettingId)) {
            _tmpPresetSettingId_1 = null
          } else {
            _tmpPresetSettingId_1 = _stmt.getText(_columnIndexOfPresetSettingId)
          }
          val _tmpDevicePictureSettings: DevicePictureSettings
          val _tmpPictureMode: PictureMode
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPictureMode)
          _tmpPictureMode = stringToPictureMode(_tmp_3)
          val _tmpBrightness: Int
          _tmpBrightness = _stmt.getLong(_columnIndexOfBrightness).toInt()
          val _tmpContrast: Int
          _tmpContrast = _stmt.getLong(_columnIndexOfContrast).toInt()
          val _tmpGamma: Int
          _tmpGamma = _stmt.getLong(_columnIndexOfGamma).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _tmpDevicePictureSettings = DevicePictureSettings(_tmpPictureMode,_tmpBrightness,_tmpContrast,_tmpGamma,_tmpColor)
          val _tmpAutoDateTime: AutoDateTime
          val _tmpIsActivate: Boolean
          _tmpIsActivate = _stmt.getLong(_columnIndexOfIsActivate).toInt() != 0
          val _tmpSetDate: LocalDate
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSetDate)
          _tmpSetDate = dbConverter.toLocalDate(_tmp_4)
          val _tmpTime: LocalTime
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfTime)
          _tmpTime = dbConverter.toLocalTime(_tmp_5)
          _tmpAutoDateTime = AutoDateTime(_tmpIsActivate,_tmpSetDate,_tmpTime)
          val _tmpNtpSettings: DeviceNtpSettings
          val _tmpIsActivate_1: Boolean
          _tmpIsActivate_1 = _stmt.getLong(_columnIndexOfIsActivate_1).toInt() != 0
          val _tmpServerUrl: String
          _tmpServerUrl = _stmt.getText(_columnIndexOfServerUrl)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          val _tmpTimeZoneList: List<String>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfTimeZoneList)
          _tmpTimeZoneList = dbConverter.stringToListString(_tmp_6)
          _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1,_tmpServerUrl,_tmpTimeZone,_tmpTimeZoneList)
          val _tmpDstSettings: DeviceDSTSettings
          val _tmpIsActivate_2: Boolean
          _tmpIsActivate_2 = _stmt.getLong(_columnIndexOfIsActivate_2).toInt() != 0
          val _tmpStartDate: LocalDateTime
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfStartDate)
          _tmpStartDate = dbConverter.toLocalDateTime(_tmp_7)
          val _tmpEndDate: LocalDateTime
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfEndDate)
          _tmpEndDate = dbConverter.toLocalDateTime(_tmp_8)
          val _tmpTimeOffSet: UtcOffset
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfTimeOffSet)
          _tmpTimeOffSet = stringToUtcOffset(_tmp_9)
          _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2,_tmpStartDate,_tmpEndDate,_tmpTimeOffSet)
          _result = DeviceSettingEntity(_tmpId,_tmpNetworkSSID,_tmpLanguage,_tmpDeviceOrientation,_tmpScreenRefreshTime,_tmpPin,_tmpBackgroundColor,_tmpDevicePictureSettings,_tmpIsActivateBatteryWarning,_tmpAutoSleepTime,_tmpIsActivateNetworkStandby,_tmpIsActivatePoEPlus,_tmpIsActivateButtonLock,_tmpIsActivateUSBLock,_tmpAutoDateTime,_tmpNtpSettings,_tmpDstSettings,_tmpDeviceId_1,_tmpPresetSettingId_1)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one preset by id and reruns when the preset table changes. A missing id fails the flow
   * instead of emitting null.
   */
  public override fun getPresetSetting(presetSettingId: String): Flow<PresetSettingEntity> {
    val _sql: String = "SELECT * FROM presetsettingentity WHERE id=?"
    return createFlow(__db, false, arrayOf("presetsettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, presetSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: PresetSettingEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _result = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.preset_setting.PresetSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking counterpart of getPresetSettingDetail, with the same three-pass read and the same
   * failure rules. It holds the calling thread for all of the queries, which run in one read-only
   * transaction.
   */
  public override fun getPresetSettingDetailById(presetSettingId: String):
      PresetSettingDetailEntity {
    val _sql: String = "SELECT * FROM presetsettingentity WHERE id=?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, presetSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionDeviceSettingEntity: ArrayMap<String, DeviceSettingEntity?> = ArrayMap()
        val _collectionContentPlayerDetailEntity: ArrayMap<String, ContentPlayerDetailEntity?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayerDetailEntity.put(_tmpKey_1, null)
        }
        _stmt.reset()
        fillDeviceSettings(_connection, _collectionDeviceSettingEntity)
        fillContentPlayers(_connection, _collectionContentPlayerDetailEntity)
        val _result: PresetSettingDetailEntity
        if (_stmt.step()) {
          val _tmpPresetSetting: PresetSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpPresetSetting = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpDeviceSettingEntityRelation: DeviceSettingEntity?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          _tmpDeviceSettingEntityRelation = _collectionDeviceSettingEntity.get(_tmpKey_2)
          if (_tmpDeviceSettingEntityRelation == null) {
            error("Relationship item 'deviceSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          val _tmpContentPlayerDetailEntityRelation: ContentPlayerDetailEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpContentPlayerDetailEntityRelation = _collectionContentPlayerDetailEntity.get(_tmpKey_3)
          if (_tmpContentPlayerDetailEntityRelation == null) {
            error("Relationship item 'contentPlayerDetailEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          _result = PresetSettingDetailEntity(_tmpPresetSetting,_tmpDeviceSettingEntityRelation,_tmpContentPlayerDetailEntityRelation)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.preset_setting.PresetSettingDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of the preset detail read. The watched tables are the six tables the result is built
   * from, so a change to any row in any of them triggers a fresh read, even a change unrelated to
   * this preset. Each emission runs the full three-pass read inside a transaction.
   */
  public override fun getPresetSettingDetailFlow(presetSettingId: String):
      Flow<PresetSettingDetailEntity> {
    val _sql: String = "SELECT * FROM presetsettingentity WHERE id=?"
    return createFlow(__db, true, arrayOf(
        "DeviceSettingEntity",
        "MobileCMSPlayerEntity",
        "UsbPlayerEntity",
        "CustomAppPlayerEntity",
        "ContentPlayerEntity",
        "presetsettingentity"
        )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, presetSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionDeviceSettingEntity: ArrayMap<String, DeviceSettingEntity?> = ArrayMap()
        val _collectionContentPlayerDetailEntity: ArrayMap<String, ContentPlayerDetailEntity?> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayerDetailEntity.put(_tmpKey_1, null)
        }
        _stmt.reset()
        fillDeviceSettings(_connection, _collectionDeviceSettingEntity)
        fillContentPlayers(_connection, _collectionContentPlayerDetailEntity)
        val _result: PresetSettingDetailEntity
        if (_stmt.step()) {
          val _tmpPresetSetting: PresetSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpPresetSetting = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpDeviceSettingEntityRelation: DeviceSettingEntity?
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          _tmpDeviceSettingEntityRelation = _collectionDeviceSettingEntity.get(_tmpKey_2)
          if (_tmpDeviceSettingEntityRelation == null) {
            error("Relationship item 'deviceSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          val _tmpContentPlayerDetailEntityRelation: ContentPlayerDetailEntity?
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpContentPlayerDetailEntityRelation = _collectionContentPlayerDetailEntity.get(_tmpKey_3)
          if (_tmpContentPlayerDetailEntityRelation == null) {
            error("Relationship item 'contentPlayerDetailEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'presetSettingId'.")
          }
          _result = PresetSettingDetailEntity(_tmpPresetSetting,_tmpDeviceSettingEntityRelation,_tmpContentPlayerDetailEntityRelation)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.preset_setting.PresetSettingDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of getPresetSettings. It emits the full list again each time the preset table
   * changes, and an empty list when the table has no rows.
   */
  public override fun getPresetSettingList(): Flow<List<PresetSettingEntity>> {
    val _sql: String = "SELECT * from presetsettingentity"
    return createFlow(__db, false, arrayOf("presetsettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPresetName: Int = getColumnIndexOrThrow(_stmt, "presetName")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: MutableList<PresetSettingEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PresetSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPresetName: String
          _tmpPresetName = _stmt.getText(_columnIndexOfPresetName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item = PresetSettingEntity(_tmpId,_tmpPresetName,_tmpCreatedAt,_tmpModifiedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one USB player by its own id and reruns when the USB table changes. A missing row fails
   * the flow.
   */
  public override fun getUsbPlayer(usbPlayerId: String): Flow<UsbPlayerEntity> {
    val _sql: String = "SELECT * FROM usbplayerentity WHERE id=?"
    return createFlow(__db, false, arrayOf("usbplayerentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, usbPlayerId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIsAutoSlideShow: Int = getColumnIndexOrThrow(_stmt, "isAutoSlideShow")
        val _columnIndexOfContentInterval: Int = getColumnIndexOrThrow(_stmt, "contentInterval")
        val _columnIndexOfContentPlayerId: Int = getColumnIndexOrThrow(_stmt, "contentPlayerId")
        val _result: UsbPlayerEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsAutoSlideShow: Boolean
          _tmpIsAutoSlideShow = _stmt.getLong(_columnIndexOfIsAutoSlideShow).toInt() != 0
          val _tmpContentInterval: Long
          _tmpContentInterval = _stmt.getLong(_columnIndexOfContentInterval)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _result = UsbPlayerEntity(_tmpId,_tmpIsAutoSlideShow,_tmpContentInterval,_tmpContentPlayerId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content_player.UsbPlayerEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs PresetSettingDao's implementation inside a suspending transaction, so the content player
   * and its child player rows are updated together or not at all.
   */
  public override suspend fun updateContentPlayerDetail(contentPlayerDetail:
      ContentPlayerDetailEntity) {
    performInTransactionSuspending(__db) {
      super@PresetSettingDaoImpl.updateContentPlayerDetail(contentPlayerDetail)
    }
  }

  /**
   * Returns the number of rows the UPDATE changed, so 0 means no custom app player had this id.
   */
  public override suspend fun updateCustomAppPlayer(customAppPlayer: CustomAppPlayerEntity): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfCustomAppPlayerEntity.handle(_connection, customAppPlayer)
    }
  }

  /**
   * Same as updateCustomAppPlayer, but for MobileCMS players. The Int is the changed-row count.
   */
  public override suspend fun updateMobileCMSPlayer(mobileCMSPlayer: MobileCMSPlayerEntity): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfMobileCMSPlayerEntity.handle(_connection, mobileCMSPlayer)
    }
  }

  /**
   * Renames a preset through the partial adapter and returns the changed-row count. The count is 0
   * when no preset has this id.
   */
  override suspend fun updatePresetSetting(presetSetting: PresetSettingPartialEntity): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfPresetSettingPartialEntity.handle(_connection, presetSetting)
    }
  }

  /**
   * Wraps PresetSettingDao's implementation in one transaction, so the preset rename, the device
   * setting and the content player detail are written as a unit.
   */
  override suspend fun updatePresettingDetail(
    presetSettingPartialEntity: PresetSettingPartialEntity,
    deviceSettingEntity: DeviceSettingEntity,
    contentPlayerDetailEntity: ContentPlayerDetailEntity,
  ) {
    performInTransactionSuspending(__db) {
      super@PresetSettingDaoImpl.updatePresettingDetail(presetSettingPartialEntity,
          deviceSettingEntity, contentPlayerDetailEntity)
    }
  }

  /**
   * Returns the changed-row count for the USB update. No row is created when the id does not
   * exist.
   */
  public override suspend fun updateUsbPlayer(usbPlayer: UsbPlayerEntity): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfUsbPlayerEntity.handle(_connection, usbPlayer)
    }
  }

  /**
   * Inserts the content player or, on a uniqueness conflict, updates it in place. Returns the
   * value from upsertAndReturnId, which on the insert path is the new row id.
   */
  public override suspend fun upsertContentPlayer(contentPlayer: ContentPlayerEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfContentPlayerEntity.upsertAndReturnId(_connection, contentPlayer)
  }

  /**
   * Inserts or updates a custom app player and returns nothing. The update path keeps the existing
   * row instead of deleting it.
   */
  public override suspend fun upsertCustomAppPlayer(customAppPlayer: CustomAppPlayerEntity) {
    performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfCustomAppPlayerEntity.upsert(_connection, customAppPlayer)
    }
  }

  /**
   * Inserts or updates a device setting and returns the value from upsertAndReturnId, which on the
   * insert path is the new row id. The pin is converted with toEncrypted on both paths.
   */
  override suspend fun upsertDeviceSetting(deviceSetting: DeviceSettingEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfDeviceSettingEntity.upsertAndReturnId(_connection, deviceSetting)
  }

  /**
   * Inserts or updates a MobileCMS player, changing an existing row in place. No result is
   * returned.
   */
  public override suspend fun upsertMobileCMSPlayer(mobileCMSPlayer: MobileCMSPlayerEntity) {
    performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfMobileCMSPlayerEntity.upsert(_connection, mobileCMSPlayer)
    }
  }

  /**
   * Inserts or updates a USB player through UsbPlayerInsertAdapter and UsbPlayerUpdateAdapter.
   */
  public override suspend fun upsertUsbPlayer(usbPlayer: UsbPlayerEntity) {
    performSuspending(__db, false, true) { _connection ->
      __upsertionAdapterOfUsbPlayerEntity.upsert(_connection, usbPlayer)
    }
  }

  /**
   * This converter and the others below store each constant under its exact name, and the matching
   * stringTo functions reverse them. Because each when is exhaustive, adding a constant fails
   * compilation until a branch is added. Renaming a constant leaves older rows holding the old
   * name, which the reader then rejects.
   */
  private fun contentTypeToString(_value: ContentType): String = when (_value) {
    ContentType.ImageContent -> "ImageContent"
    ContentType.PlaylistContent -> "PlaylistContent"
    ContentType.CanvasContent -> "CanvasContent"
    ContentType.ScheduleContent -> "ScheduleContent"
  }

  /**
   * Reverse of contentTypeToString. Any text other than the four names, including a difference in
   * letter case, throws IllegalArgumentException naming the value, and that aborts the surrounding
   * read.
   */
  private fun stringToContentType(_value: String): ContentType = when (_value) {
    "ImageContent" -> ContentType.ImageContent
    "PlaylistContent" -> ContentType.PlaylistContent
    "CanvasContent" -> ContentType.CanvasContent
    "ScheduleContent" -> ContentType.ScheduleContent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * OnOff is stored as "Off" or "On". It is used for the custom app player's developerMode.
   */
  private fun toggleToString(_value: OnOff): String = when (_value) {
    OnOff.Off -> "Off"
    OnOff.On -> "On"
  }

  /**
   * Reverse of toggleToString. Any other text throws.
   */
  private fun stringToToggle(_value: String): OnOff = when (_value) {
    "Off" -> OnOff.Off
    "On" -> OnOff.On
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Each Timeout constant is stored under its own name, not as a number. The digits in the name
   * are not parsed anywhere in this class.
   */
  private fun timeOutToString(_value: Timeout): String = when (_value) {
    Timeout.TimeOut30 -> "TimeOut30"
    Timeout.TimeOut60 -> "TimeOut60"
    Timeout.TimeOut90 -> "TimeOut90"
    Timeout.TimeOut120 -> "TimeOut120"
    Timeout.TimeOut150 -> "TimeOut150"
    Timeout.TimeOut180 -> "TimeOut180"
    Timeout.TimeOut210 -> "TimeOut210"
    Timeout.TimeOut240 -> "TimeOut240"
    Timeout.TimeOut270 -> "TimeOut270"
    Timeout.TimeOut300 -> "TimeOut300"
  }

  /**
   * Reverse of timeOutToString, used only by fillCustomAppPlayers. Unknown text throws.
   */
  private fun stringToTimeOut(_value: String): Timeout = when (_value) {
    "TimeOut30" -> Timeout.TimeOut30
    "TimeOut60" -> Timeout.TimeOut60
    "TimeOut90" -> Timeout.TimeOut90
    "TimeOut120" -> Timeout.TimeOut120
    "TimeOut150" -> Timeout.TimeOut150
    "TimeOut180" -> Timeout.TimeOut180
    "TimeOut210" -> Timeout.TimeOut210
    "TimeOut240" -> Timeout.TimeOut240
    "TimeOut270" -> Timeout.TimeOut270
    "TimeOut300" -> Timeout.TimeOut300
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The when covers One and Two, and each is stored by name in dstSettings_timeOffSet.
   */
  private fun utcOffsetToString(_value: UtcOffset): String = when (_value) {
    UtcOffset.One -> "One"
    UtcOffset.Two -> "Two"
  }

  /**
   * Reverse of utcOffsetToString, used by all three DeviceSettingEntity readers.
   */
  private fun stringToUtcOffset(_value: String): UtcOffset = when (_value) {
    "One" -> UtcOffset.One
    "Two" -> UtcOffset.Two
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * InputSource names are stored in ContentPlayerEntity.contentPlayer. VXT has a name like the
   * others, but this class reads no child player table for it.
   */
  private fun playerTypeToString(_value: InputSource): String = when (_value) {
    InputSource.MobileCMS -> "MobileCMS"
    InputSource.USB -> "USB"
    InputSource.VXT -> "VXT"
    InputSource.CustomApp -> "CustomApp"
  }

  /**
   * Reverse of playerTypeToString, used whenever content players are read. Unknown text throws.
   */
  private fun stringToPlayerType(_value: String): InputSource = when (_value) {
    "MobileCMS" -> InputSource.MobileCMS
    "USB" -> InputSource.USB
    "VXT" -> InputSource.VXT
    "CustomApp" -> InputSource.CustomApp
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * BackgroundColor constants are stored by name in the backgroundColor column.
   */
  private fun colorToString(_value: BackgroundColor): String = when (_value) {
    BackgroundColor.White -> "White"
    BackgroundColor.Black -> "Black"
    BackgroundColor.Red -> "Red"
    BackgroundColor.Green -> "Green"
    BackgroundColor.Blue -> "Blue"
    BackgroundColor.Yellow -> "Yellow"
  }

  /**
   * Reverse of colorToString. For example, the text "Red" reads as BackgroundColor.Red, while
   * "red" throws.
   */
  private fun stringToColor(_value: String): BackgroundColor = when (_value) {
    "White" -> BackgroundColor.White
    "Black" -> BackgroundColor.Black
    "Red" -> BackgroundColor.Red
    "Green" -> BackgroundColor.Green
    "Blue" -> BackgroundColor.Blue
    "Yellow" -> BackgroundColor.Yellow
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Orientation is stored as "Landscape" or "Portrait".
   */
  private fun orientationToString(_value: Orientation): String = when (_value) {
    Orientation.Landscape -> "Landscape"
    Orientation.Portrait -> "Portrait"
  }

  /**
   * Reverse of orientationToString. Unknown text throws IllegalArgumentException.
   */
  private fun stringToOrientation(_value: String): Orientation = when (_value) {
    "Landscape" -> Orientation.Landscape
    "Portrait" -> Orientation.Portrait
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * PictureMode constants are stored by name in devicePictureSettings_pictureMode.
   */
  private fun pictureModeToString(_value: PictureMode): String = when (_value) {
    PictureMode.PMODE_VIVID -> "PMODE_VIVID"
    PictureMode.PMODE_TEXT -> "PMODE_TEXT"
    PictureMode.PMODE_CUSTOM -> "PMODE_CUSTOM"
  }

  /**
   * Reverse of pictureModeToString. Unknown text throws.
   */
  private fun stringToPictureMode(_value: String): PictureMode = when (_value) {
    "PMODE_VIVID" -> PictureMode.PMODE_VIVID
    "PMODE_TEXT" -> PictureMode.PMODE_TEXT
    "PMODE_CUSTOM" -> PictureMode.PMODE_CUSTOM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Fills a map keyed by preset id with the ContentPlayerDetailEntity whose presetSettingId equals
   * each key. It loads the content player rows, runs the three child fill helpers keyed by content
   * player id, then pairs each content player with its children. Keys with no content player keep
   * their null value, which the preset detail readers turn into an error.
   */
  private fun fillContentPlayers(_connection: SQLiteConnection,
      _map: ArrayMap<String, ContentPlayerDetailEntity?>) {
    val _keySet: Set<String> = _map.keys
    // An empty key set returns at once, without preparing any statement.
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      // recursiveFetchArrayMap passes this function sub-maps small enough for one query and copies
      // their filled values back into _map. The recursive calls therefore never reach this branch
      // again.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fillContentPlayers(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is fixed, which is why the column indexes further down are plain numbers 0
    // to 3 rather than lookups by name.
    _stringBuilder.append("SELECT `id`,`contentPlayer`,`deviceId`,`presetSettingId` FROM `ContentPlayerEntity` WHERE `presetSettingId` IN (")
    val _inputSize: Int = _keySet.size
    // appendPlaceholders writes one ? per key, separated by commas. With keys "p1" and "p2" the
    // clause becomes IN (?,?), and the loop below binds the keys in the key set's iteration order,
    // starting at position 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The relation key column is looked up by name. If it is absent, the method returns and
      // every value stays null. Because the return is inside try, the finally still closes the
      // statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "presetSettingId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Column 0 is the content player id, which is what the child tables store in
      // contentPlayerId. _itemKeyIndex, by contrast, points at the preset id.
      val _columnIndexOfId: Int = 0
      val _collectionMobileCMSPlayerEntity: ArrayMap<String, MobileCMSPlayerEntity?> = ArrayMap()
      val _collectionUsbPlayerEntity: ArrayMap<String, UsbPlayerEntity?> = ArrayMap()
      val _collectionCustomAppPlayerEntity: ArrayMap<String, CustomAppPlayerEntity?> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        _collectionMobileCMSPlayerEntity.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        _collectionUsbPlayerEntity.put(_tmpKey_1, null)
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        _collectionCustomAppPlayerEntity.put(_tmpKey_2, null)
      }
      // Rewinds the statement, keeping its bindings, so the content player rows can be stepped a
      // second time after the child rows are loaded.
      _stmt.reset()
      fillMobileCmsPlayers(_connection, _collectionMobileCMSPlayerEntity)
      fillUsbPlayers(_connection, _collectionUsbPlayerEntity)
      fillCustomAppPlayers(_connection, _collectionCustomAppPlayerEntity)
      val _columnIndexOfId_1: Int = 0
      val _columnIndexOfContentPlayer: Int = 1
      val _columnIndexOfDeviceId: Int = 2
      val _columnIndexOfPresetSettingId: Int = 3
      // Second pass over the same rows. Example: key "p1" and content player row ("c1", "USB",
      // null, "p1"). If UsbPlayerEntity has a row with contentPlayerId "c1", the entry for "p1"
      // becomes a detail holding that row, with null for the other two types.
      while (_stmt.step()) {
        val _tmpKey_3: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_itemKeyIndex)
        }
        // Content players with no presetSettingId cannot match any key, so they are skipped. The
        // IN clause already excludes them; this check only handles the nullable read.
        if (_tmpKey_3 == null) {
          continue
        }
        if (_map.containsKey(_tmpKey_3)) {
          val _tmpInner: ContentPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
          val _tmpContentPlayer: InputSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentPlayer)
          _tmpContentPlayer = stringToPlayerType(_tmp)
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpPresetSettingId: String?
          if (_stmt.isNull(_columnIndexOfPresetSettingId)) {
            _tmpPresetSettingId = null
          } else {
            _tmpPresetSettingId = _stmt.getText(_columnIndexOfPresetSettingId)
          }
          _tmpInner = ContentPlayerEntity(_tmpId,_tmpContentPlayer,_tmpDeviceId,_tmpPresetSettingId)
          val _tmpMobileCMSPlayerEntityRelation: MobileCMSPlayerEntity?
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfId_1)
          _tmpMobileCMSPlayerEntityRelation = _collectionMobileCMSPlayerEntity.get(_tmpKey_4)
          val _tmpUsbPlayerEntityRelation: UsbPlayerEntity?
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfId_1)
          _tmpUsbPlayerEntityRelation = _collectionUsbPlayerEntity.get(_tmpKey_5)
          val _tmpCustomAppPlayerEntityRelation: CustomAppPlayerEntity?
          val _tmpKey_6: String
          _tmpKey_6 = _stmt.getText(_columnIndexOfId_1)
          _tmpCustomAppPlayerEntityRelation = _collectionCustomAppPlayerEntity.get(_tmpKey_6)
          val _item_1: ContentPlayerDetailEntity =
              ContentPlayerDetailEntity(_tmpInner,_tmpMobileCMSPlayerEntityRelation,_tmpUsbPlayerEntityRelation,_tmpCustomAppPlayerEntityRelation)
          // If several content players point at the same preset, each put replaces the previous
          // one, so the last stepped row is kept.
          _map.put(_tmpKey_3, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map keyed by content player id with the CustomAppPlayerEntity whose contentPlayerId
   * matches each key. Keys without such a row keep null, and callers pass that on as a missing
   * custom app player. When several rows share a contentPlayerId, the last stepped one is kept.
   */
  private fun fillCustomAppPlayers(_connection: SQLiteConnection,
      _map: ArrayMap<String, CustomAppPlayerEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fillCustomAppPlayers(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows are selected by contentPlayerId, so the map keys here are content player ids collected
    // by the caller, not preset ids.
    _stringBuilder.append("SELECT `id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled` FROM `CustomAppPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentPlayerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUrl: Int = 1
      val _columnIndexOfTimeout: Int = 2
      val _columnIndexOfDeveloperMode: Int = 3
      val _columnIndexOfPcAddress: Int = 4
      val _columnIndexOfContentPlayerId: Int = 5
      val _columnIndexOfIsInstalled: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        // The key is read as non-null text, unlike in the preset-keyed helpers, because
        // contentPlayerId is a non-null field of CustomAppPlayerEntity.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: CustomAppPlayerEntity?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTimeout: Timeout
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTimeout)
          // Unknown timeout text throws here, and that fails the whole outer read, not just this
          // player.
          _tmpTimeout = stringToTimeOut(_tmp)
          val _tmpDeveloperMode: OnOff
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDeveloperMode)
          _tmpDeveloperMode = stringToToggle(_tmp_1)
          val _tmpPcAddress: String
          _tmpPcAddress = _stmt.getText(_columnIndexOfPcAddress)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          val _tmpIsInstalled: Boolean
          _tmpIsInstalled = _stmt.getLong(_columnIndexOfIsInstalled).toInt() != 0
          _item_1 = CustomAppPlayerEntity(_tmpId,_tmpUrl,_tmpTimeout,_tmpDeveloperMode,_tmpPcAddress,_tmpContentPlayerId,_tmpIsInstalled)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map keyed by preset id with the DeviceSettingEntity whose presetSettingId matches each
   * key, reading all 31 columns by fixed position. Keys without a matching row keep null, which
   * getPresetSettingDetail and its sibling readers reject with an error.
   */
  private fun fillDeviceSettings(_connection: SQLiteConnection,
      _map: ArrayMap<String, DeviceSettingEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fillDeviceSettings(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SELECT lists the columns in the same order as the insert adapter's column list, and the
    // fixed indexes 0 to 30 below depend on that order.
    _stringBuilder.append("SELECT `id`,`networkSSID`,`language`,`deviceOrientation`,`screenRefreshTime`,`pin`,`backgroundColor`,`isActivateBatteryWarning`,`autoSleepTime`,`isActivateNetworkStandby`,`isActivatePoEPlus`,`isActivateButtonLock`,`isActivateUSBLock`,`deviceId`,`presetSettingId`,`devicePictureSettings_pictureMode`,`devicePictureSettings_brightness`,`devicePictureSettings_contrast`,`devicePictureSettings_gamma`,`devicePictureSettings_color`,`autoDateTime_isActivate`,`autoDateTime_setDate`,`autoDateTime_time`,`ntpSettings_isActivate`,`ntpSettings_serverUrl`,`ntpSettings_timeZone`,`ntpSettings_timeZoneList`,`dstSettings_isActivate`,`dstSettings_startDate`,`dstSettings_endDate`,`dstSettings_timeOffSet` FROM `DeviceSettingEntity` WHERE `presetSettingId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "presetSettingId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Each index is the column's position in the SELECT list above: pin is 5, presetSettingId is
      // 14 and the DST offset is 30. Adding a column in the middle shifts every index after it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfNetworkSSID: Int = 1
      val _columnIndexOfLanguage: Int = 2
      val _columnIndexOfDeviceOrientation: Int = 3
      val _columnIndexOfScreenRefreshTime: Int = 4
      val _columnIndexOfPin: Int = 5
      val _columnIndexOfBackgroundColor: Int = 6
      val _columnIndexOfIsActivateBatteryWarning: Int = 7
      val _columnIndexOfAutoSleepTime: Int = 8
      val _columnIndexOfIsActivateNetworkStandby: Int = 9
      val _columnIndexOfIsActivatePoEPlus: Int = 10
      val _columnIndexOfIsActivateButtonLock: Int = 11
      val _columnIndexOfIsActivateUSBLock: Int = 12
      val _columnIndexOfDeviceId: Int = 13
      val _columnIndexOfPresetSettingId: Int = 14
      val _columnIndexOfPictureMode: Int = 15
      val _columnIndexOfBrightness: Int = 16
      val _columnIndexOfContrast: Int = 17
      val _columnIndexOfGamma: Int = 18
      val _columnIndexOfColor: Int = 19
      val _columnIndexOfIsActivate: Int = 20
      val _columnIndexOfSetDate: Int = 21
      val _columnIndexOfTime: Int = 22
      val _columnIndexOfIsActivate_1: Int = 23
      val _columnIndexOfServerUrl: Int = 24
      val _columnIndexOfTimeZone: Int = 25
      val _columnIndexOfTimeZoneList: Int = 26
      val _columnIndexOfIsActivate_2: Int = 27
      val _columnIndexOfStartDate: Int = 28
      val _columnIndexOfEndDate: Int = 29
      val _columnIndexOfTimeOffSet: Int = 30
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        // Device settings with a NULL presetSettingId are never selected by the IN clause. This
        // check only handles the nullable read.
        if (_tmpKey == null) {
          continue
        }
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DeviceSettingEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNetworkSSID: String
          _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpDeviceOrientation: Orientation
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceOrientation)
          _tmpDeviceOrientation = stringToOrientation(_tmp)
          val _tmpScreenRefreshTime: Int
          _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPin)
          val _tmpPin = StringEncrypted(encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
          val _tmpBackgroundColor: BackgroundColor
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
          _tmpBackgroundColor = stringToColor(_tmp_2)
          val _tmpIsActivateBatteryWarning: Boolean
          _tmpIsActivateBatteryWarning = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt() != 0
          val _tmpAutoSleepTime: Long
          _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
          val _tmpIsActivateNetworkStandby: Boolean
          _tmpIsActivateNetworkStandby = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt() != 0
          val _tmpIsActivatePoEPlus: Boolean
          _tmpIsActivatePoEPlus = _stmt.getLong(_columnIndexOfIsActivatePoEPlus).toInt() != 0
          val _tmpIsActivateButtonLock: Boolean
          _tmpIsActivateButtonLock = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt() != 0
          val _tmpIsActivateUSBLock: Boolean
          _tmpIsActivateUSBLock = _stmt.getLong(_columnIndexOfIsActivateUSBLock).toInt() != 0
          val _tmpDeviceId: String?
          if (_stmt.isNull(_columnIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          }
          val _tmpPresetSettingId: String?
          if (_stmt.isNull(_columnIndexOfPresetSettingId)) {
            _tmpPresetSettingId = null
          } else {
            _tmpPresetSettingId = _stmt.getText(_columnIndexOfPresetSettingId)
          }
          val _tmpDevicePictureSettings: DevicePictureSettings
          val _tmpPictureMode: PictureMode
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPictureMode)
          _tmpPictureMode = stringToPictureMode(_tmp_3)
          val _tmpBrightness: Int
          _tmpBrightness = _stmt.getLong(_columnIndexOfBrightness).toInt()
          val _tmpContrast: Int
          _tmpContrast = _stmt.getLong(_columnIndexOfContrast).toInt()
          val _tmpGamma: Int
          _tmpGamma = _stmt.getLong(_columnIndexOfGamma).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _tmpDevicePictureSettings = DevicePictureSettings(_tmpPictureMode,_tmpBrightness,_tmpContrast,_tmpGamma,_tmpColor)
          val _tmpAutoDateTime: AutoDateTime
          val _tmpIsActivate: Boolean
          _tmpIsActivate = _stmt.getLong(_columnIndexOfIsActivate).toInt() != 0
          val _tmpSetDate: LocalDate
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSetDate)
          _tmpSetDate = dbConverter.toLocalDate(_tmp_4)
          val _tmpTime: LocalTime
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfTime)
          _tmpTime = dbConverter.toLocalTime(_tmp_5)
          _tmpAutoDateTime = AutoDateTime(_tmpIsActivate,_tmpSetDate,_tmpTime)
          val _tmpNtpSettings: DeviceNtpSettings
          val _tmpIsActivate_1: Boolean
          _tmpIsActivate_1 = _stmt.getLong(_columnIndexOfIsActivate_1).toInt() != 0
          val _tmpServerUrl: String
          _tmpServerUrl = _stmt.getText(_columnIndexOfServerUrl)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          val _tmpTimeZoneList: List<String>
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfTimeZoneList)
          _tmpTimeZoneList = dbConverter.stringToListString(_tmp_6)
          _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1,_tmpServerUrl,_tmpTimeZone,_tmpTimeZoneList)
          val _tmpDstSettings: DeviceDSTSettings
          val _tmpIsActivate_2: Boolean
          _tmpIsActivate_2 = _stmt.getLong(_columnIndexOfIsActivate_2).toInt() != 0
          val _tmpStartDate: LocalDateTime
          val _tmp_7: String
          _tmp_7 = _stmt.getText(_columnIndexOfStartDate)
          _tmpStartDate = dbConverter.toLocalDateTime(_tmp_7)
          val _tmpEndDate: LocalDateTime
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfEndDate)
          _tmpEndDate = dbConverter.toLocalDateTime(_tmp_8)
          val _tmpTimeOffSet: UtcOffset
          val _tmp_9: String
          _tmp_9 = _stmt.getText(_columnIndexOfTimeOffSet)
          _tmpTimeOffSet = stringToUtcOffset(_tmp_9)
          _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2,_tmpStartDate,_tmpEndDate,_tmpTimeOffSet)
          _item_1 = DeviceSettingEntity(_tmpId,_tmpNetworkSSID,_tmpLanguage,_tmpDeviceOrientation,_tmpScreenRefreshTime,_tmpPin,_tmpBackgroundColor,_tmpDevicePictureSettings,_tmpIsActivateBatteryWarning,_tmpAutoSleepTime,_tmpIsActivateNetworkStandby,_tmpIsActivatePoEPlus,_tmpIsActivateButtonLock,_tmpIsActivateUSBLock,_tmpAutoDateTime,_tmpNtpSettings,_tmpDstSettings,_tmpDeviceId,_tmpPresetSettingId)
          // A later row with the same presetSettingId replaces an earlier one in the map.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map keyed by content player id with the MobileCMSPlayerEntity whose contentPlayerId
   * matches each key. Keys with no such row keep null, and when several rows match, the last one
   * wins.
   */
  private fun fillMobileCmsPlayers(_connection: SQLiteConnection,
      _map: ArrayMap<String, MobileCMSPlayerEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fillMobileCmsPlayers(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`contentType`,`contentId`,`contentPlayerId` FROM `MobileCMSPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentPlayerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentType: Int = 1
      val _columnIndexOfContentId: Int = 2
      val _columnIndexOfContentPlayerId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: MobileCMSPlayerEntity?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentType: ContentType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentType)
          // An unknown contentType name throws IllegalArgumentException and ends the outer read.
          _tmpContentType = stringToContentType(_tmp)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _item_1 = MobileCMSPlayerEntity(_tmpId,_tmpContentType,_tmpContentId,_tmpContentPlayerId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map keyed by content player id with the UsbPlayerEntity that points at it. The null
   * and last-row rules are the same as in the other child helpers.
   */
  private fun fillUsbPlayers(_connection: SQLiteConnection,
      _map: ArrayMap<String, UsbPlayerEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-argument limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        fillUsbPlayers(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId` FROM `UsbPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentPlayerId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfIsAutoSlideShow: Int = 1
      val _columnIndexOfContentInterval: Int = 2
      val _columnIndexOfContentPlayerId: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: UsbPlayerEntity?
        if (_map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsAutoSlideShow: Boolean
          // isAutoSlideShow is read as "nonzero". contentInterval comes back as the Long that was
          // bound, with no unit conversion.
          _tmpIsAutoSlideShow = _stmt.getLong(_columnIndexOfIsAutoSlideShow).toInt() != 0
          val _tmpContentInterval: Long
          _tmpContentInterval = _stmt.getLong(_columnIndexOfContentInterval)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _item_1 = UsbPlayerEntity(_tmpId,_tmpIsAutoSlideShow,_tmpContentInterval,_tmpContentPlayerId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Insert half of __upsertionAdapterOfUsbPlayerEntity. It is a plain INSERT with no OR REPLACE,
   * so a duplicate id raises a constraint error, which the upsert adapter turns into a call to
   * UsbPlayerUpdateAdapter.
   */
  private inner class UsbPlayerInsertAdapter : EntityInsertAdapter<UsbPlayerEntity>() {
    override fun createQuery(): String {
      val _sql: String =
          "INSERT INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"
      return _sql
    }

    override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
    }
  }

  /**
   * Update half of the USB upsert. It rewrites every column of the row whose id matches, binding
   * the id again at position 5 for the WHERE clause.
   */
  private inner class UsbPlayerUpdateAdapter : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
    override fun createQuery(): String {
      val _sql: String = "UPDATE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"
      return _sql
    }

    override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
      statement.bindText(5, entity.id)
    }
  }

  public companion object {
    /**
     * Returns an empty list. The converters this class uses are the DbConverter and
     * EncryptedStringConverter instances it creates in its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
