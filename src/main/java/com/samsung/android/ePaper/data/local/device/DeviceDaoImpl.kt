/*
 * Stores and reads devices, their settings and their content players through Room on SQLite,
 * implementing DeviceDao with explicit SQL, binders and row readers. Writes go through adapter
 * fields built once per instance: OR REPLACE inserts, deletes and updates keyed by id, and upserts
 * that try a plain INSERT and fall back to a plain UPDATE. Reads prepare a statement on the
 * connection that performSuspending, performBlocking or createFlow supplies, find columns by name
 * and rebuild each entity, turning stored enum names, 1/0 flags and converter text back into
 * values. Nested results come from three steps: a first pass that collects parent keys, batch
 * lookups that fill key-to-child maps, and a second pass over the same rows. Three composite
 * writes run the interface's default bodies inside one transaction.
 */
package com.samsung.android.ePaper.data.local.device

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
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
import androidx.sqlite.db.SupportSQLiteQuery
import com.samsung.android.ePaper.data.local.DbConverter
import com.samsung.android.ePaper.data.local.database_util.EncryptedStringConverter
import app.security.StringEncrypted
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.AutoDateTime
import com.samsung.android.ePaper.domain.repository.device.model.ContactSamsung
import com.samsung.android.ePaper.domain.repository.device.model.DeviceDSTSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.DeviceNtpSettings
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import app.contentplayer.ContentPlayerDetailEntity
import app.contentplayer.ContentPlayerEntity
import app.contentplayer.CustomAppPlayerEntity
import app.contentplayer.MobileCMSPlayerEntity
import app.contentplayer.UsbPlayerEntity
import app.device.options.OnOff
import app.device.options.Timeout
import app.device.BackgroundColor
import app.device.InputSource
import app.device.Orientation
import app.device.DeviceStatus
import app.device.PowerSource
import app.device.UtcOffset
import thumbnail.DynamicImage
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * All fields are vals set at construction, and every call takes its connection from the database
 * passed in, so no call depends on one made earlier on the same instance. The query methods close
 * their statements in finally blocks. The unchecked-cast suppression applies to the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class DeviceDaoImpl(
  private val database: RoomDatabase,
) : DeviceDao {
  /**
   * This one DbConverter turns thumbnails, LocalDate, LocalTime, LocalDateTime and the time-zone
   * list into text on writes and back on reads. Each to/from pair has to round-trip, because the
   * readers call the reverse method on whatever text the writers stored. If a format changes, rows
   * written earlier can fail to parse or come back as different values.
   */
  private val __dbConverter: DbConverter = DbConverter()

  /**
   * Every write of the pin column goes through toEncrypted (the column holds the cipher text), and
   * every read through fromEncrypted (the entity holds the plain pin), on this one instance.
   */
  private val __encryptedStringConverter: EncryptedStringConverter = EncryptedStringConverter()

  /**
   * Backs addDevice. With OR REPLACE, an id that is already stored does not fail: SQLite deletes
   * the existing row and inserts this one, so every column, deviceStatus, isDeleted and createdAt
   * included, takes the new entity's values. insertAndReturnId then gives SQLite's integer rowid
   * for the inserted row, not the text id.
   */
  private val __insertAdapterOfDeviceEntity: EntityInsertAdapter<DeviceEntity> = object :
      EntityInsertAdapter<DeviceEntity>() {
    // 29 columns: 14 device fields, 5 device_content_info_ fields and 10 ContactSamsung fields. The
    // placeholders and the bind indices 1 to 29 must stay in step.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DeviceEntity` (`id`,`deviceName`,`ip`,`macAddress`,`wifiMacAddress`,`serialNumber`,`lastUpdatedTime`,`deviceStatus`,`deviceBatteryLevel`,`devicePowerSource`,`isDeleted`,`firmwareVersion`,`createdAt`,`modifiedAt`,`device_content_info_deviceThumbnail`,`device_content_info_contentName`,`device_content_info_contentId`,`device_content_info_contentType`,`device_content_info_lastUpdatedTime`,`contact_samsung_modelCode`,`contact_samsung_serialNumber`,`contact_samsung_softwareVersion`,`contact_samsung_statusCode`,`contact_samsung_subMiComVersion`,`contact_samsung_wiredMACAddress`,`contact_samsung_wirelessMACAddress`,`contact_samsung_bleMACAddress`,`contact_samsung_uniqueID`,`contact_samsung_uniqueDeviceID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // The bind indices follow the column list exactly. Inserting or moving a column means shifting
    // every later index here and changing the placeholder count with it. Enum fields are stored by
    // constant name through the private ...String helpers near the end of the class.
    protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.deviceName)
      statement.bindText(3, entity.ip)
      statement.bindText(4, entity.macAddress)
      statement.bindText(5, entity.wifiMacAddress)
      statement.bindText(6, entity.serialNumber)
      statement.bindText(7, entity.lastUpdatedTime)
      // deviceStatusString stores the constant name, so DeviceStatus.BatteryAlert becomes the text
      // BatteryAlert. Reads send it back through deviceStatusFromString, which throws
      // IllegalArgumentException on any other text, so renaming a constant makes rows already
      // stored unreadable.
      statement.bindText(8, deviceStatusString(entity.deviceStatus))
      // The Int is widened to Long for binding. Readers narrow it back with toInt, which returns
      // the original value for anything that started as an Int: 57 stored is 57 read.
      statement.bindLong(9, entity.deviceBatteryLevel.toLong())
      statement.bindText(10, powerSourceString(entity.devicePowerSource))
      // Flags are stored as 1 or 0. Readers compare the value against zero, so any nonzero integer
      // that other SQL puts in the column also reads as true.
      statement.bindLong(11, if (entity.isDeleted) 1L else 0L)
      statement.bindText(12, entity.firmwareVersion)
      // Both timestamps are bound as raw Long values with no conversion. Readers take them back
      // unchanged with getLong.
      statement.bindLong(13, entity.createdAt)
      statement.bindLong(14, entity.modifiedAt)
      // The content info has no table of its own. Its five fields are flattened into columns 15 to
      // 19 of the device row, and updateDeviceThumbnail and updateDeviceThumbnailBySerialNumber
      // rewrite exactly those five columns.
      val _tmpDevice_content_info: DeviceContentInfo = entity.deviceContentInfo
      // The thumbnail is stored as the text fromDynamicImage returns. Every device read turns it
      // back with toDynamicImage on the same converter instance.
      statement.bindText(15, __dbConverter.fromDynamicImage(_tmpDevice_content_info.deviceThumbnail))
      statement.bindText(16, _tmpDevice_content_info.contentName)
      statement.bindText(17, _tmpDevice_content_info.contentId)
      // Stored by constant name: ContentType.CanvasContent becomes CanvasContent, and
      // contentTypeFromString maps it back on reads.
      statement.bindText(18, contentTypeString(_tmpDevice_content_info.contentType))
      statement.bindText(19, _tmpDevice_content_info.lastUpdatedTime)
      // The embedded ContactSamsung fills columns 20 to 29.
      val _tmpContact_simple: ContactSamsung = entity.contactSamsung
      // The contact fields are bound in the same order the readers pass them to the contact
      // constructor, modelCode first and uniqueDeviceID last, so a binder and its reader can be
      // checked against each other line by line.
      statement.bindText(20, _tmpContact_simple.modelCode)
      statement.bindText(21, _tmpContact_simple.serialNumber)
      statement.bindText(22, _tmpContact_simple.softwareVersion)
      statement.bindText(23, _tmpContact_simple.statusCode)
      statement.bindText(24, _tmpContact_simple.subMiComVersion)
      statement.bindText(25, _tmpContact_simple.wiredMACAddress)
      statement.bindText(26, _tmpContact_simple.wirelessMACAddress)
      statement.bindText(27, _tmpContact_simple.bleMACAddress)
      statement.bindText(28, _tmpContact_simple.uniqueID)
      statement.bindText(29, _tmpContact_simple.uniqueDeviceID)
    }
  }

  /**
   * Backs addUsbPlayer. With OR REPLACE, a repeated id overwrites the stored row instead of
   * failing. contentPlayerId is the value the USB relation reader matches against a content
   * player's id, so a row whose contentPlayerId matches no content player never appears inside a
   * content-player detail, although getUsbPlayer can still read it.
   */
  private val __usbPlayerEntityInsertAdapter: EntityInsertAdapter<UsbPlayerEntity> =
      object : EntityInsertAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      // isAutoSlideShow is stored as 1 or 0. contentInterval is already a Long and is bound
      // without conversion.
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
    }
  }

  /**
   * Backs addMobileCMSPlayer and replaces on a repeated id like the other OR REPLACE inserts. Its
   * contentType column uses the same ContentType name mapping as the device's content info, so
   * both tables hold the same spellings.
   */
  private val __mobileCMSPlayerEntityInsertAdapter: EntityInsertAdapter<MobileCMSPlayerEntity> =
      object : EntityInsertAdapter<MobileCMSPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MobileCMSPlayerEntity` (`id`,`contentType`,`contentId`,`contentPlayerId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, contentTypeString(entity.contentType))
      statement.bindText(3, entity.contentId)
      statement.bindText(4, entity.contentPlayerId)
    }
  }

  /**
   * Backs addCustomAppPlayer. Seven columns: timeout and developerMode are enums stored by
   * constant name, and isInstalled is stored as 1 or 0.
   */
  private val __customAppPlayerEntityInsertAdapter: EntityInsertAdapter<CustomAppPlayerEntity> =
      object : EntityInsertAdapter<CustomAppPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `CustomAppPlayerEntity` (`id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      // timeOutString stores the constant name: Timeout.TimeOut90 becomes the text TimeOut90, not
      // a number. Readers need timeOutFromString to turn it back, so SQL that compares this column
      // with plain numbers matches no rows.
      statement.bindText(3, timeOutString(entity.timeout))
      // OnOff.On is stored as On and OnOff.Off as Off.
      statement.bindText(4, onOffString(entity.developerMode))
      statement.bindText(5, entity.pcAddress)
      statement.bindText(6, entity.contentPlayerId)
      statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
    }
  }

  /**
   * Backs both deleteDevice overloads. It matches on id only and ignores every other field of the
   * passed entity, so an outdated copy still removes the current row. handle reports 1 when a row
   * was removed and 0 when no row had that id.
   */
  private val __deleteAdapterOfDeviceEntity: EntityDeleteOrUpdateAdapter<DeviceEntity> = object :
      EntityDeleteOrUpdateAdapter<DeviceEntity>() {
    protected override fun createQuery(): String = "DELETE FROM `DeviceEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Backs updateUsbPlayer. The entity's id is bound twice, as the new id in SET and in WHERE, so
   * the key never changes. OR REPLACE acts only when the new values break some other unique
   * constraint; SQLite then deletes the conflicting row so that the update can finish.
   */
  private val __usbPlayerEntityUpdateAdapter: EntityDeleteOrUpdateAdapter<UsbPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
      // An entity whose id is not stored updates nothing: handle returns 0 and no row is inserted.
      statement.bindText(5, entity.id)
    }
  }

  /**
   * Backs updateMobileCMSPlayer with the same pattern: index 5 repeats index 1 for the WHERE
   * clause, and a missing id updates nothing.
   */
  private val __mobileCMSPlayerEntityUpdateAdapter: EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `MobileCMSPlayerEntity` SET `id` = ?,`contentType` = ?,`contentId` = ?,`contentPlayerId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, contentTypeString(entity.contentType))
      statement.bindText(3, entity.contentId)
      statement.bindText(4, entity.contentPlayerId)
      statement.bindText(5, entity.id)
    }
  }

  /**
   * Backs updateCustomAppPlayer. Eight placeholders, the eighth repeating the id for WHERE, with
   * the same name mappings as the custom-app insert.
   */
  private val __customAppPlayerEntityUpdateAdapter: EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity> =
      object : EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `CustomAppPlayerEntity` SET `id` = ?,`url` = ?,`timeout` = ?,`developerMode` = ?,`pcAddress` = ?,`contentPlayerId` = ?,`isInstalled` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, timeOutString(entity.timeout))
      statement.bindText(4, onOffString(entity.developerMode))
      statement.bindText(5, entity.pcAddress)
      statement.bindText(6, entity.contentPlayerId)
      statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
      statement.bindText(8, entity.id)
    }
  }

  /**
   * DevicePartialEntity carries no deviceStatus, isDeleted, createdAt or device_content_info_
   * values. Those columns are left out of SET, so an update keeps what is stored in them.
   */
  private val __updateAdapterOfDeviceEntity: EntityDeleteOrUpdateAdapter<DevicePartialEntity> = object :
      EntityDeleteOrUpdateAdapter<DevicePartialEntity>() {
    // Backs updateDevice. Twenty-two placeholders: eleven device fields, the ten contact fields
    // and the WHERE id. As in the other OR REPLACE updates, id is set to its own value, so the key
    // stays the same.
    protected override fun createQuery(): String =
        "UPDATE OR REPLACE `DeviceEntity` SET `id` = ?,`deviceName` = ?,`ip` = ?,`macAddress` = ?,`wifiMacAddress` = ?,`serialNumber` = ?,`lastUpdatedTime` = ?,`deviceBatteryLevel` = ?,`devicePowerSource` = ?,`firmwareVersion` = ?,`modifiedAt` = ?,`contact_samsung_modelCode` = ?,`contact_samsung_serialNumber` = ?,`contact_samsung_softwareVersion` = ?,`contact_samsung_statusCode` = ?,`contact_samsung_subMiComVersion` = ?,`contact_samsung_wiredMACAddress` = ?,`contact_samsung_wirelessMACAddress` = ?,`contact_samsung_bleMACAddress` = ?,`contact_samsung_uniqueID` = ?,`contact_samsung_uniqueDeviceID` = ? WHERE `id` = ?"

    // These indices do not line up with the insert binder's: the battery level is at 8 here, not
    // 9, because deviceStatus and isDeleted are absent. Lines cannot be copied between the two
    // binders without renumbering.
    protected override fun bind(statement: SQLiteStatement, entity: DevicePartialEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.deviceName)
      statement.bindText(3, entity.ip)
      statement.bindText(4, entity.macAddress)
      statement.bindText(5, entity.wifiMacAddress)
      statement.bindText(6, entity.serialNumber)
      statement.bindText(7, entity.lastUpdatedTime)
      statement.bindLong(8, entity.deviceBatteryLevel.toLong())
      // Same name mapping as the insert: PowerSource.AcPower is stored as AcPower.
      statement.bindText(9, powerSourceString(entity.devicePowerSource))
      statement.bindText(10, entity.firmwareVersion)
      statement.bindLong(11, entity.modifiedAt)
      // All ten contact columns are rewritten on every partial update. A DevicePartialEntity
      // therefore has to carry the full current contact data, or the stored values are overwritten
      // with whatever it holds.
      val _tmpContact_simple: ContactSamsung = entity.contactSamsung
      statement.bindText(12, _tmpContact_simple.modelCode)
      statement.bindText(13, _tmpContact_simple.serialNumber)
      statement.bindText(14, _tmpContact_simple.softwareVersion)
      statement.bindText(15, _tmpContact_simple.statusCode)
      statement.bindText(16, _tmpContact_simple.subMiComVersion)
      statement.bindText(17, _tmpContact_simple.wiredMACAddress)
      statement.bindText(18, _tmpContact_simple.wirelessMACAddress)
      statement.bindText(19, _tmpContact_simple.bleMACAddress)
      statement.bindText(20, _tmpContact_simple.uniqueID)
      statement.bindText(21, _tmpContact_simple.uniqueDeviceID)
      // WHERE id: a DevicePartialEntity whose id matches no row changes nothing, and handle returns
      // 0.
      statement.bindText(22, entity.id)
    }
  }

  /**
   * Backs upsertDeviceSetting. Room's upsert runs this INSERT first, and if it fails on a
   * primary-key or unique conflict, it runs the UPDATE half below with the same entity. Unlike the
   * OR REPLACE inserts, an existing row is changed in place rather than deleted and reinserted.
   */
  private val __upsertAdapterOfDeviceSettingEntity: EntityUpsertAdapter<DeviceSettingEntity> =
      EntityUpsertAdapter<DeviceSettingEntity>(object : EntityInsertAdapter<DeviceSettingEntity>() {
    // The thirty-one columns are in the same order as the UPDATE's SET list and as the fixed
    // indices 0 to 30 of the full settings relation reader, which selects them in this order. All
    // three lists have to change together.
    protected override fun createQuery(): String =
        "INSERT INTO `DeviceSettingEntity` (`id`,`networkSSID`,`language`,`deviceOrientation`,`screenRefreshTime`,`pin`,`backgroundColor`,`isActivateBatteryWarning`,`autoSleepTime`,`isActivateNetworkStandby`,`isActivatePoEPlus`,`isActivateButtonLock`,`isActivateUSBLock`,`deviceId`,`presetSettingId`,`devicePictureSettings_pictureMode`,`devicePictureSettings_brightness`,`devicePictureSettings_contrast`,`devicePictureSettings_gamma`,`devicePictureSettings_color`,`autoDateTime_isActivate`,`autoDateTime_setDate`,`autoDateTime_time`,`ntpSettings_isActivate`,`ntpSettings_serverUrl`,`ntpSettings_timeZone`,`ntpSettings_timeZoneList`,`dstSettings_isActivate`,`dstSettings_startDate`,`dstSettings_endDate`,`dstSettings_timeOffSet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Indices 1 to 13 hold the top-level settings, 14 and 15 the two nullable links, and 16 to 31
    // the four embedded groups, each flattened into columns with a prefix.
    protected override fun bind(statement: SQLiteStatement, entity: DeviceSettingEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.networkSSID)
      statement.bindText(3, entity.language)
      // Orientation.Portrait is stored as Portrait and Orientation.Landscape as Landscape.
      statement.bindText(4, orientationString(entity.deviceOrientation))
      // screenRefreshTime is an Int widened for binding and narrowed with toInt on reads.
      statement.bindLong(5, entity.screenRefreshTime.toLong())
      // The pin column always holds the output of toEncrypted; reads pass it through
      // fromEncrypted.
      statement.bindText(6, __encryptedStringConverter.toEncrypted(entity.pin.value).value)
      // BackgroundColor is stored by constant name, for example Yellow, and
      // backgroundColorFromString maps it back.
      statement.bindText(7, backgroundColorString(entity.backgroundColor))
      statement.bindLong(8, if (entity.isActivateBatteryWarning) 1L else 0L)
      // autoSleepTime is a Long and is bound unchanged.
      statement.bindLong(9, entity.autoSleepTime)
      statement.bindLong(10, if (entity.isActivateNetworkStandby) 1L else 0L)
      // The property is isActivatePoEPlus but the column is isActivatePoEPlus; reads map it back
      // by the column name.
      statement.bindLong(11, if (entity.isActivatePoEPlus) 1L else 0L)
      statement.bindLong(12, if (entity.isActivateButtonLock) 1L else 0L)
      statement.bindLong(13, if (entity.isActivateUSBLock) 1L else 0L)
      // deviceId and presetSettingId are the nullable columns here, and null is bound as SQL NULL.
      // The relation readers keyed by deviceId skip rows whose deviceId is NULL, so a settings row
      // tied only to a preset never appears in any device's details or info.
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
      // The picture settings fill columns 16 to 20: the mode by constant name, then brightness,
      // contrast, gamma and color as integers.
      val _tmpDevicePictureSettings: DevicePictureSettings = entity.devicePictureSettings
      statement.bindText(16, pictureModeString(_tmpDevicePictureSettings.pictureMode))
      statement.bindLong(17, _tmpDevicePictureSettings.brightness.toLong())
      statement.bindLong(18, _tmpDevicePictureSettings.contrast.toLong())
      statement.bindLong(19, _tmpDevicePictureSettings.gamma.toLong())
      statement.bindLong(20, _tmpDevicePictureSettings.color.toLong())
      // AutoDateTime fills columns 21 to 23: the flag as 1 or 0, then the date and the time as
      // text from DbConverter.
      val _tmpAutoDateTime: AutoDateTime = entity.autoDateTime
      statement.bindLong(21, if (_tmpAutoDateTime.isActivate) 1L else 0L)
      statement.bindText(22, __dbConverter.fromLocalDate(_tmpAutoDateTime.setDate))
      statement.bindText(23, __dbConverter.fromLocalTime(_tmpAutoDateTime.time))
      // The NTP settings fill columns 24 to 27. The time-zone list is joined into one text value
      // by listStringToString and split again by stringToListString on reads.
      val _tmpNtpSettings: DeviceNtpSettings = entity.ntpSettings
      statement.bindLong(24, if (_tmpNtpSettings.isActivate) 1L else 0L)
      statement.bindText(25, _tmpNtpSettings.serverUrl)
      statement.bindText(26, _tmpNtpSettings.timeZone)
      statement.bindText(27, __dbConverter.listStringToString(_tmpNtpSettings.timeZoneList))
      // The DST settings fill columns 28 to 31: the flag, both LocalDateTime bounds as converter
      // text, and the offset by constant name.
      val _tmpDstSettings: DeviceDSTSettings = entity.dstSettings
      statement.bindLong(28, if (_tmpDstSettings.isActivate) 1L else 0L)
      statement.bindText(29, __dbConverter.fromLocalDateTime(_tmpDstSettings.startDate))
      statement.bindText(30, __dbConverter.fromLocalDateTime(_tmpDstSettings.endDate))
      // UtcOffset.One is stored as One and UtcOffset.Two as Two.
      statement.bindText(31, timeOffsetString(_tmpDstSettings.timeOffSet))
    }
  }, object : EntityDeleteOrUpdateAdapter<DeviceSettingEntity>() {
    // The fallback is a plain UPDATE, not UPDATE OR REPLACE, so it never deletes another row. A
    // clash on some other unique column makes it throw instead.
    protected override fun createQuery(): String =
        "UPDATE `DeviceSettingEntity` SET `id` = ?,`networkSSID` = ?,`language` = ?,`deviceOrientation` = ?,`screenRefreshTime` = ?,`pin` = ?,`backgroundColor` = ?,`isActivateBatteryWarning` = ?,`autoSleepTime` = ?,`isActivateNetworkStandby` = ?,`isActivatePoEPlus` = ?,`isActivateButtonLock` = ?,`isActivateUSBLock` = ?,`deviceId` = ?,`presetSettingId` = ?,`devicePictureSettings_pictureMode` = ?,`devicePictureSettings_brightness` = ?,`devicePictureSettings_contrast` = ?,`devicePictureSettings_gamma` = ?,`devicePictureSettings_color` = ?,`autoDateTime_isActivate` = ?,`autoDateTime_setDate` = ?,`autoDateTime_time` = ?,`ntpSettings_isActivate` = ?,`ntpSettings_serverUrl` = ?,`ntpSettings_timeZone` = ?,`ntpSettings_timeZoneList` = ?,`dstSettings_isActivate` = ?,`dstSettings_startDate` = ?,`dstSettings_endDate` = ?,`dstSettings_timeOffSet` = ? WHERE `id` = ?"

    // Same values in the same order as the insert binder, plus the id again at index 32 for WHERE.
    protected override fun bind(statement: SQLiteStatement, entity: DeviceSettingEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.networkSSID)
      statement.bindText(3, entity.language)
      statement.bindText(4, orientationString(entity.deviceOrientation))
      statement.bindLong(5, entity.screenRefreshTime.toLong())
      // The pin goes through toEncrypted on this path too, so the column holds the converter's
      // output whether the upsert inserted or updated.
      statement.bindText(6, __encryptedStringConverter.toEncrypted(entity.pin.value).value)
      statement.bindText(7, backgroundColorString(entity.backgroundColor))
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
      statement.bindText(16, pictureModeString(_tmpDevicePictureSettings.pictureMode))
      statement.bindLong(17, _tmpDevicePictureSettings.brightness.toLong())
      statement.bindLong(18, _tmpDevicePictureSettings.contrast.toLong())
      statement.bindLong(19, _tmpDevicePictureSettings.gamma.toLong())
      statement.bindLong(20, _tmpDevicePictureSettings.color.toLong())
      val _tmpAutoDateTime: AutoDateTime = entity.autoDateTime
      statement.bindLong(21, if (_tmpAutoDateTime.isActivate) 1L else 0L)
      statement.bindText(22, __dbConverter.fromLocalDate(_tmpAutoDateTime.setDate))
      statement.bindText(23, __dbConverter.fromLocalTime(_tmpAutoDateTime.time))
      val _tmpNtpSettings: DeviceNtpSettings = entity.ntpSettings
      statement.bindLong(24, if (_tmpNtpSettings.isActivate) 1L else 0L)
      statement.bindText(25, _tmpNtpSettings.serverUrl)
      statement.bindText(26, _tmpNtpSettings.timeZone)
      statement.bindText(27, __dbConverter.listStringToString(_tmpNtpSettings.timeZoneList))
      val _tmpDstSettings: DeviceDSTSettings = entity.dstSettings
      statement.bindLong(28, if (_tmpDstSettings.isActivate) 1L else 0L)
      statement.bindText(29, __dbConverter.fromLocalDateTime(_tmpDstSettings.startDate))
      statement.bindText(30, __dbConverter.fromLocalDateTime(_tmpDstSettings.endDate))
      statement.bindText(31, timeOffsetString(_tmpDstSettings.timeOffSet))
      statement.bindText(32, entity.id)
    }
  })

  /**
   * Backs upsertContentPlayer. A content player can belong to a device, to a preset, or to
   * neither, since both links are nullable and are bound as NULL when absent.
   */
  private val __upsertAdapterOfContentPlayerEntity: EntityUpsertAdapter<ContentPlayerEntity> =
      EntityUpsertAdapter<ContentPlayerEntity>(object : EntityInsertAdapter<ContentPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `ContentPlayerEntity` (`id`,`contentPlayer`,`deviceId`,`presetSettingId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ContentPlayerEntity) {
      statement.bindText(1, entity.id)
      // InputSource is stored by constant name: MobileCMS, USB, VXT or CustomApp.
      statement.bindText(2, contentPlayerTypeString(entity.contentPlayer))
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
  }, object : EntityDeleteOrUpdateAdapter<ContentPlayerEntity>() {
    // Plain UPDATE keyed by id, with the id bound again at index 5.
    protected override fun createQuery(): String =
        "UPDATE `ContentPlayerEntity` SET `id` = ?,`contentPlayer` = ?,`deviceId` = ?,`presetSettingId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ContentPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, contentPlayerTypeString(entity.contentPlayer))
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
  })

  /**
   * Backs upsertUsbPlayer: insert first, update on a key conflict. This insert has no OR REPLACE,
   * unlike the adapter behind addUsbPlayer; with OR REPLACE the insert would never conflict and
   * the update path would never run.
   */
  private val __upsertAdapterOfUsbPlayerEntity: EntityUpsertAdapter<UsbPlayerEntity> =
      EntityUpsertAdapter<UsbPlayerEntity>(object : EntityInsertAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `UsbPlayerEntity` (`id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
    }
  }, object : EntityDeleteOrUpdateAdapter<UsbPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `UsbPlayerEntity` SET `id` = ?,`isAutoSlideShow` = ?,`contentInterval` = ?,`contentPlayerId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UsbPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, if (entity.isAutoSlideShow) 1L else 0L)
      statement.bindLong(3, entity.contentInterval)
      statement.bindText(4, entity.contentPlayerId)
      statement.bindText(5, entity.id)
    }
  })

  /**
   * Backs upsertMobileCMSPlayer with the same insert-then-update behavior and the same column
   * order as the mobile CMS insert adapter.
   */
  private val __upsertAdapterOfMobileCMSPlayerEntity: EntityUpsertAdapter<MobileCMSPlayerEntity> =
      EntityUpsertAdapter<MobileCMSPlayerEntity>(object : EntityInsertAdapter<MobileCMSPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `MobileCMSPlayerEntity` (`id`,`contentType`,`contentId`,`contentPlayerId`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, contentTypeString(entity.contentType))
      statement.bindText(3, entity.contentId)
      statement.bindText(4, entity.contentPlayerId)
    }
  }, object : EntityDeleteOrUpdateAdapter<MobileCMSPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `MobileCMSPlayerEntity` SET `id` = ?,`contentType` = ?,`contentId` = ?,`contentPlayerId` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: MobileCMSPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, contentTypeString(entity.contentType))
      statement.bindText(3, entity.contentId)
      statement.bindText(4, entity.contentPlayerId)
      statement.bindText(5, entity.id)
    }
  })

  /**
   * Backs upsertCustomAppPlayer with the same insert-then-update behavior; columns and conversions
   * match the custom-app insert adapter.
   */
  private val __upsertAdapterOfCustomAppPlayerEntity: EntityUpsertAdapter<CustomAppPlayerEntity> =
      EntityUpsertAdapter<CustomAppPlayerEntity>(object : EntityInsertAdapter<CustomAppPlayerEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `CustomAppPlayerEntity` (`id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, timeOutString(entity.timeout))
      statement.bindText(4, onOffString(entity.developerMode))
      statement.bindText(5, entity.pcAddress)
      statement.bindText(6, entity.contentPlayerId)
      statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
    }
  }, object : EntityDeleteOrUpdateAdapter<CustomAppPlayerEntity>() {
    protected override fun createQuery(): String =
        "UPDATE `CustomAppPlayerEntity` SET `id` = ?,`url` = ?,`timeout` = ?,`developerMode` = ?,`pcAddress` = ?,`contentPlayerId` = ?,`isInstalled` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CustomAppPlayerEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, timeOutString(entity.timeout))
      statement.bindText(4, onOffString(entity.developerMode))
      statement.bindText(5, entity.pcAddress)
      statement.bindText(6, entity.contentPlayerId)
      statement.bindLong(7, if (entity.isInstalled) 1L else 0L)
      statement.bindText(8, entity.id)
    }
  })

  /**
   * The two flags passed to performSuspending are isReadOnly and inTransaction, so false and true
   * give a writable connection inside a transaction. The result is handle's count: 1 if the device
   * was stored, otherwise 0.
   */
  public override suspend fun deleteDevice(device: DeviceEntity): Int = performSuspending(database,
      false, true) { _connection ->
    val _result: Int = __deleteAdapterOfDeviceEntity.handle(_connection, device)
    _result
  }

  /**
   * Runs the DeviceDao default body for this overload inside one write transaction. The writes it
   * makes are committed together, and an exception from any of them leaves none in place.
   */
  public override suspend fun updateDeviceDetail(
    id: String,
    deviceId: String,
    name: String,
  ): Unit = performInTransactionSuspending(database) {
    // super@DeviceDaoImpl calls the interface's default implementation, not this override; an
    // unqualified call would call this method again.
    super@DeviceDaoImpl.updateDeviceDetail(id, deviceId, name)
  }

  /**
   * handleMultiple runs the id-only DELETE once per entity and adds up the changed-row counts. All
   * the deletes share one transaction, so an exception part way through rolls back the earlier
   * ones. An empty list deletes nothing and returns 0.
   */
  public override suspend fun deleteDevice(devices: List<DeviceEntity>): Int =
      performSuspending(database, false, true) { _connection ->
    val _result: Int = __deleteAdapterOfDeviceEntity.handleMultiple(_connection, devices)
    _result
  }

  /**
   * Same pattern as the other transactional overload: the default body receives the partial
   * device, the settings and the player detail and runs inside one transaction.
   */
  public override suspend fun updateDeviceDetail(
    device: DevicePartialEntity,
    deviceSetting: DeviceSettingEntity,
    contentPlayerDetail: ContentPlayerDetailEntity,
  ): Unit = performInTransactionSuspending(database) {
    super@DeviceDaoImpl.updateDeviceDetail(device, deviceSetting, contentPlayerDetail)
  }

  /**
   * Returns SQLite's rowid for the inserted row, or for the row that replaced an existing one. The
   * entity's own id is text, so this Long shows where the row was written, not what its id is.
   */
  public override suspend fun addCustomAppPlayer(item: CustomAppPlayerEntity): Long =
      performSuspending(database, false, true) { _connection ->
    val _result: Long =
        __customAppPlayerEntityInsertAdapter.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Same rowid result as the other adds. Because of OR REPLACE, adding a device that is already
   * stored replaces the stored row completely instead of failing.
   */
  public override suspend fun addDevice(e: DeviceEntity): Long = performSuspending(database,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDeviceEntity.insertAndReturnId(_connection, e)
    _result
  }

  /**
   * The default body receives all three parts and runs inside one transaction, so the device, its
   * settings and its player rows are written together, and an exception leaves none of them
   * written.
   */
  public override suspend fun addDeviceWithSettingAndContentPlayer(
    device: DeviceEntity,
    deviceSetting: DeviceSettingEntity,
    contentPlayerDetail: ContentPlayerDetailEntity,
  ): Unit = performInTransactionSuspending(database) {
    super@DeviceDaoImpl.addDeviceWithSettingAndContentPlayer(device, deviceSetting,
        contentPlayerDetail)
  }

  /**
   * Returns the rowid; a repeated id replaces the stored mobile CMS row.
   */
  public override suspend fun addMobileCMSPlayer(item: MobileCMSPlayerEntity): Long =
      performSuspending(database, false, true) { _connection ->
    val _result: Long =
        __mobileCMSPlayerEntityInsertAdapter.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Returns the rowid; a repeated id replaces the stored USB row.
   */
  public override suspend fun addUsbPlayer(item: UsbPlayerEntity): Long =
      performSuspending(database, false, true) { _connection ->
    val _result: Long = __usbPlayerEntityInsertAdapter.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * Deletes every device row; there is no WHERE clause. getTotalChangedRows reads SQLite's
   * changes() count for the statement just stepped, so the result is the number of rows deleted,
   * or 0 on an empty table.
   */
  public override suspend fun deleteAllDevice(): Int {
    val _sql: String = "DELETE FROM deviceentity"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same one-statement delete, limited to one id. It returns 1 when that device existed and 0
   * otherwise; the other device rows are untouched.
   */
  public override suspend fun deleteDeviceById(id: String): Int {
    val _sql: String = "DELETE FROM deviceentity WHERE id=?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the content-player detail for one device, and emits again whenever any of the four
   * listed tables changes. Player rows are matched through the content player's own id, not the
   * device id. If no content player row has this deviceId, the run throws and the flow ends with
   * that exception instead of emitting.
   */
  public override fun getContentPlayerDetailByDeviceId(deviceId: String): Flow<ContentPlayerDetailEntity> {
    val _sql: String = "SELECT * FROM contentplayerentity WHERE deviceId=?"
    // The true flag runs each pass inside a read transaction, so the parent query and the three
    // child lookups see one state of the database. The table list controls re-runs: a change to
    // any player table re-runs the block, although only the parent query names
    // contentplayerentity.
    return createFlow(database, true, arrayOf("MobileCMSPlayerEntity", "UsbPlayerEntity",
        "CustomAppPlayerEntity", "contentplayerentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        // Column positions are looked up by name once per run, so the table's column order does
        // not matter; a missing column makes getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentPlayer: Int = getColumnIndexOrThrow(_stmt, "contentPlayer")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        // Each map is keyed by content player id and starts with null values. The relation readers
        // overwrite an entry only when they find a matching child row.
        val _collectionMobileCMSPlayerEntity: ArrayMap<String, MobileCMSPlayerEntity?> =
            ArrayMap<String, MobileCMSPlayerEntity?>()
        val _collectionUsbPlayerEntity: ArrayMap<String, UsbPlayerEntity?> =
            ArrayMap<String, UsbPlayerEntity?>()
        val _collectionCustomAppPlayerEntity: ArrayMap<String, CustomAppPlayerEntity?> =
            ArrayMap<String, CustomAppPlayerEntity?>()
        // First pass: every matching content player id becomes a key in all three maps, so each
        // player kind is looked up for every content player found.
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
        // reset rewinds the statement and keeps the bound deviceId, so the second pass reads the
        // same rows again.
        _stmt.reset()
        // Each of these three calls runs one IN query against its player table for every 999 keys
        // and fills the matching map entries.
        __fetchRelationshipMobileCMSPlayerEntityAsMobileCMSPlayerEntity(_connection,
            _collectionMobileCMSPlayerEntity)
        __fetchRelationshipUsbPlayerEntityAsUsbPlayerEntity(_connection, _collectionUsbPlayerEntity)
        __fetchRelationshipCustomAppPlayerEntityAsCustomAppPlayerEntity(_connection,
            _collectionCustomAppPlayerEntity)
        // Only the first row becomes the result. Further rows with the same deviceId were read in
        // the first pass, and their players looked up, but they are not used here.
        val _result: ContentPlayerDetailEntity
        if (_stmt.step()) {
          val _tmpContentPlayerEntity: ContentPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayer: InputSource
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentPlayer)
          _tmpContentPlayer = contentPlayerTypeFromString(_tmp)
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
          _tmpContentPlayerEntity = ContentPlayerEntity(_tmpId, _tmpContentPlayer, _tmpDeviceId,
              _tmpPresetSettingId)
          // Each lookup returns null when this content player has no row in that player table, and
          // the null goes into the result unchanged.
          val _tmpMobileCMSPlayerEntity: MobileCMSPlayerEntity? =
              _collectionMobileCMSPlayerEntity.get(_stmt.getText(_columnIndexOfId))
          val _tmpUsbPlayerEntity: UsbPlayerEntity? =
              _collectionUsbPlayerEntity.get(_stmt.getText(_columnIndexOfId))
          val _tmpCustomAppPlayerEntity: CustomAppPlayerEntity? =
              _collectionCustomAppPlayerEntity.get(_stmt.getText(_columnIndexOfId))
          _result = ContentPlayerDetailEntity(_tmpContentPlayerEntity, _tmpMobileCMSPlayerEntity,
              _tmpUsbPlayerEntity, _tmpCustomAppPlayerEntity)
        } else {
          // error throws IllegalStateException with this message; inside a flow, that ends the
          // flow.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content_player.ContentPlayerDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the device with this id and emits again after every change to the device table. No
   * relations are loaded, so the block runs outside a transaction (false). If the device is
   * deleted, the next run throws, and the flow ends with IllegalStateException instead of
   * emitting.
   */
  public override fun getDevice(deviceId: String): Flow<DeviceEntity> {
    val _sql: String = "SELECT * FROM deviceentity WHERE id=?"
    return createFlow(database, false, arrayOf("deviceentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        // Because the indices are found by name, the column order of SELECT * does not matter. If
        // a column is dropped from the table, getColumnIndexOrThrow throws on the first run.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // The embedded groups are found by their prefixed names, which must match the names the
        // insert adapter writes; renaming a prefix on one side only makes this lookup throw.
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _result: DeviceEntity
        // One step: only the first matching row is read, and an empty result goes to the error
        // branch.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          // Turns the stored name back into DeviceStatus. Text written by other SQL that is not
          // one of the six names throws here and fails the whole query.
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          // Stored as a 64-bit integer and narrowed to Int.
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          // Nonzero reads as true and zero as false.
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          // The stored text goes back through the same DbConverter instance that wrote it.
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          // The content type uses the same name mapping as the mobile CMS rows; unknown text
          // throws.
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          // Builds the embedded content info from the five prefixed columns read just above.
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          // Builds the embedded contact object in the same field order the insert binder used.
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          // The constructor order is not the column order: the content info comes after the power
          // source, the contact object after firmwareVersion, and the two timestamps last. The
          // arguments are positional, so they must follow the DeviceEntity constructor, not the
          // table.
          _result =
              DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress, _tmpWifiMacAddress,
              _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus, _tmpDeviceBatteryLevel,
              _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted, _tmpFirmwareVersion,
              _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
        } else {
          // Thrown when no device has this id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-time lookup by serial number, read-only and outside a transaction because it is one query
   * with no relations. If several rows share the serial, the first row SQLite returns is used. If
   * none matches, the call throws IllegalStateException.
   */
  public override suspend fun getDeviceBySerial(serialNumber: String): DeviceEntity {
    val _sql: String = "SELECT * FROM deviceentity WHERE serialNumber=?"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, serialNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _result: DeviceEntity
        // Only the first row is read; any other rows with the same serial are not read.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _result =
              DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress, _tmpWifiMacAddress,
              _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus, _tmpDeviceBatteryLevel,
              _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted, _tmpFirmwareVersion,
              _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
        } else {
          // Thrown when no device has this serial number.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the device together with its full settings row and its content-player detail. It runs
   * read-only inside a transaction, so the parent query and the nested lookups see the same data.
   * It throws when the device is missing, when no settings row has this deviceId, or when no
   * content player row has this deviceId.
   */
  public override suspend fun getDeviceDetail(deviceId: String): DeviceInfoDetailEntity {
    val _sql: String = "SELECT * FROM deviceentity WHERE id=?"
    // isReadOnly true and inTransaction true: the relation lookups run extra queries, and the
    // transaction keeps them in step with the parent row.
    return performSuspending(database, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        // Both maps are keyed by device id. The settings map receives a full DeviceSettingEntity,
        // and the player map a ContentPlayerDetailEntity that holds its own nested players.
        val _collectionDeviceInfoSettingEntity: ArrayMap<String, DeviceSettingEntity?> =
            ArrayMap<String, DeviceSettingEntity?>()
        val _collectionContentPlayerDetailEntity: ArrayMap<String, ContentPlayerDetailEntity?> =
            ArrayMap<String, ContentPlayerDetailEntity?>()
        // First pass: only the device id is read from each row, one key per row.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceInfoSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayerDetailEntity.put(_tmpKey_1, null)
        }
        // Rewinds and keeps the binding, so the second pass can read the same row again after the
        // lookups.
        _stmt.reset()
        // Fills the settings map from the settings rows whose deviceId is among the keys. When
        // several settings rows share a deviceId, the row stepped last is kept.
        __fetchRelationshipDeviceSettingEntityAsDeviceSettingEntity(_connection,
            _collectionDeviceInfoSettingEntity)
        // Fills the player map. Inside this call the three player tables are queried by content
        // player id, so this one line runs the content-player query and then one query for each
        // player table.
        __fetchRelationshipContentPlayerEntityAsContentPlayerDetailEntity(_connection,
            _collectionContentPlayerDetailEntity)
        val _result: DeviceInfoDetailEntity
        // The second pass reads the same single row, now with both maps filled.
        if (_stmt.step()) {
          val _tmpDeviceEntity: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _tmpDeviceEntity =
              DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress, _tmpWifiMacAddress,
              _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus, _tmpDeviceBatteryLevel,
              _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted, _tmpFirmwareVersion,
              _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          // The key is the device id read again from the current row, the same value used as the
          // map key in the first pass.
          val _tmpDeviceInfoSettingEntityKey: String
          _tmpDeviceInfoSettingEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceInfoSettingEntity: DeviceSettingEntity?
          _tmpDeviceInfoSettingEntity =
              _collectionDeviceInfoSettingEntity.get(_tmpDeviceInfoSettingEntityKey)
          // A device without a settings row makes the whole call throw; no partial result is
          // returned.
          if (_tmpDeviceInfoSettingEntity == null) {
            error("Relationship item 'deviceInfoSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          val _tmpContentPlayerDetailEntityKey: String
          _tmpContentPlayerDetailEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayerDetailEntity: ContentPlayerDetailEntity?
          _tmpContentPlayerDetailEntity =
              _collectionContentPlayerDetailEntity.get(_tmpContentPlayerDetailEntityKey)
          // A device without a content player row also throws here.
          if (_tmpContentPlayerDetailEntity == null) {
            error("Relationship item 'contentPlayerDetailEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          // Both values were checked for null above, so the constructor receives non-null values.
          _result = DeviceInfoDetailEntity(_tmpDeviceEntity, _tmpDeviceInfoSettingEntity,
              _tmpContentPlayerDetailEntity)
        } else {
          // Thrown when no device has this id; the relation checks above run only when the row
          // exists.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceInfoDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observable form of getDeviceDetail: the same queries and the same three failure cases, run
   * again after any change to the device, settings or content player table or to any of the three
   * player tables. A run that throws ends the flow with that exception.
   */
  public override fun getDeviceDetailFlow(deviceId: String): Flow<DeviceInfoDetailEntity> {
    val _sql: String = "SELECT * FROM deviceentity WHERE id=?"
    // All six tables that feed the result are listed, so a change to a nested player row also
    // produces a new emission.
    return createFlow(database, true, arrayOf("DeviceSettingEntity",
        "MobileCMSPlayerEntity", "UsbPlayerEntity", "CustomAppPlayerEntity", "ContentPlayerEntity",
        "deviceentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _collectionDeviceInfoSettingEntity: ArrayMap<String, DeviceSettingEntity?> =
            ArrayMap<String, DeviceSettingEntity?>()
        val _collectionContentPlayerDetailEntity: ArrayMap<String, ContentPlayerDetailEntity?> =
            ArrayMap<String, ContentPlayerDetailEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceInfoSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayerDetailEntity.put(_tmpKey_1, null)
        }
        // Without this reset the second pass would start at the end of the result and find no row,
        // and the call would always end in the empty-result error.
        _stmt.reset()
        __fetchRelationshipDeviceSettingEntityAsDeviceSettingEntity(_connection,
            _collectionDeviceInfoSettingEntity)
        __fetchRelationshipContentPlayerEntityAsContentPlayerDetailEntity(_connection,
            _collectionContentPlayerDetailEntity)
        val _result: DeviceInfoDetailEntity
        // Single-row step, as in getDeviceDetail: only the first matching device becomes the
        // result.
        if (_stmt.step()) {
          val _tmpDeviceEntity: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          // Same status mapping as every other device reader; a device row with an unknown status
          // makes this run throw.
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _tmpDeviceEntity = DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress,
              _tmpWifiMacAddress, _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus,
              _tmpDeviceBatteryLevel, _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted,
              _tmpFirmwareVersion, _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          val _tmpDeviceInfoSettingEntityKey: String
          _tmpDeviceInfoSettingEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceInfoSettingEntity: DeviceSettingEntity?
          _tmpDeviceInfoSettingEntity =
              _collectionDeviceInfoSettingEntity.get(_tmpDeviceInfoSettingEntityKey)
          // If the device's settings row is deleted while the flow is being collected, the next
          // run throws here and the flow ends.
          if (_tmpDeviceInfoSettingEntity == null) {
            error("Relationship item 'deviceInfoSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          val _tmpContentPlayerDetailEntityKey: String
          _tmpContentPlayerDetailEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayerDetailEntity: ContentPlayerDetailEntity?
          _tmpContentPlayerDetailEntity =
              _collectionContentPlayerDetailEntity.get(_tmpContentPlayerDetailEntityKey)
          if (_tmpContentPlayerDetailEntity == null) {
            error("Relationship item 'contentPlayerDetailEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          // The device, its settings and its player detail were read in one transaction, so they
          // reflect the same moment of the database.
          _result = DeviceInfoDetailEntity(_tmpDeviceEntity, _tmpDeviceInfoSettingEntity,
              _tmpContentPlayerDetailEntity)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceInfoDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-time blocking read of one device: performBlocking holds the calling thread until the query
   * finishes. Read-only, with no transaction, since there is one query and no relations. Throws
   * IllegalStateException when no device has this id.
   */
  public override fun getDeviceInfo(deviceId: String): DeviceEntity {
    val _sql: String = "SELECT * FROM deviceentity WHERE id=?"
    return performBlocking(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _result: DeviceEntity
        // Same row mapping as the other device readers; only the first matching row is read.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _result =
              DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress, _tmpWifiMacAddress,
              _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus, _tmpDeviceBatteryLevel,
              _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted, _tmpFirmwareVersion,
              _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
        } else {
          // Thrown when no device has this id; a blocking caller receives it directly.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every device with a reduced settings view and the InputSource of its content player, and
   * emits again when the device, settings or content player table changes. The player rows are not
   * loaded, so their tables are not observed. One device without a settings row or a content
   * player row makes the run throw, so the whole list is not emitted.
   */
  public override fun getDeviceInfos(): Flow<List<DeviceInfoEntity>> {
    val _sql: String = "SELECT * from deviceentity"
    // Three observed tables, one for each query a run makes.
    return createFlow(database, true, arrayOf("DeviceSettingEntity", "ContentPlayerEntity",
        "deviceentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        // Keys are device ids; the values will be DeviceInfoSetting views, not full settings rows.
        val _collectionDeviceInfoSettingEntity: ArrayMap<String, DeviceInfoSetting?> =
            ArrayMap<String, DeviceInfoSetting?>()
        // The values here are just the InputSource enum, one per device.
        val _collectionContentPlayer: ArrayMap<String, InputSource?> =
            ArrayMap<String, InputSource?>()
        // First pass: every device id becomes a key. With more than 999 devices, the relation
        // readers look the keys up in chunks.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceInfoSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayer.put(_tmpKey_1, null)
        }
        _stmt.reset()
        // Loads only the reduced DeviceInfoSetting view for each device, not the full
        // settings row.
        __fetchRelationshipDeviceSettingEntityAsDeviceInfoSettingEntity(_connection,
            _collectionDeviceInfoSettingEntity)
        // Loads only the InputSource of each device's content player, not its player rows.
        __fetchRelationshipContentPlayerAsContentPlayerType(_connection, _collectionContentPlayer)
        // The list follows the order in which SQLite returns the rows, since the query has no
        // ORDER BY.
        val _result: MutableList<DeviceInfoEntity> = mutableListOf()
        // Second pass: one DeviceInfoEntity per device row.
        while (_stmt.step()) {
          val _item: DeviceInfoEntity
          val _tmpDeviceEntity: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _tmpDeviceEntity = DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress,
              _tmpWifiMacAddress, _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus,
              _tmpDeviceBatteryLevel, _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted,
              _tmpFirmwareVersion, _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          val _tmpDeviceInfoSettingEntityKey: String
          _tmpDeviceInfoSettingEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceInfoSettingEntity: DeviceInfoSetting?
          _tmpDeviceInfoSettingEntity =
              _collectionDeviceInfoSettingEntity.get(_tmpDeviceInfoSettingEntityKey)
          // One device without a settings row stops the whole list.
          if (_tmpDeviceInfoSettingEntity == null) {
            error("Relationship item 'deviceInfoSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          val _tmpContentPlayerKey: String
          _tmpContentPlayerKey = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayer: InputSource?
          _tmpContentPlayer = _collectionContentPlayer.get(_tmpContentPlayerKey)
          // A device without a content player row stops the list in the same way.
          if (_tmpContentPlayer == null) {
            error("Relationship item 'contentPlayer' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          // Each entry pairs the device with its settings view and its player type.
          _item = DeviceInfoEntity(_tmpDeviceEntity, _tmpDeviceInfoSettingEntity, _tmpContentPlayer)
          _result.add(_item)
        }
        // An empty device table gives an empty list: both passes skip their loop bodies, and the
        // relation readers return at once on an empty key set.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits only the ip column of one device. It runs again after any change to the device table,
   * including changes to other columns or other devices, since flows observe tables, not rows, so
   * collectors can see the same ip several times. A missing device makes the run throw.
   */
  public override fun getDeviceIpFlow(deviceId: String): Flow<String> {
    val _sql: String = "SELECT ip FROM deviceentity WHERE id=?"
    return createFlow(database, true, arrayOf("deviceentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _result: String
        if (_stmt.step()) {
          val _tmp: String
          // Index 0 because the query selects a single column.
          _tmp = _stmt.getText(0)
          _result = _tmp
        } else {
          // Thrown when no device has this id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every device row as a plain DeviceEntity, with no settings or players, and runs again
   * after each change to the device table. An empty table emits an empty list.
   */
  public override fun getDeviceList(): Flow<List<DeviceEntity>> {
    val _sql: String = "SELECT * from deviceentity"
    // There are no relation lookups, so no transaction is requested (false).
    return createFlow(database, false, arrayOf("deviceentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        // The rows appear in the order SQLite returns them; the query has no ORDER BY.
        val _result: MutableList<DeviceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _item =
              DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress, _tmpWifiMacAddress,
              _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus, _tmpDeviceBatteryLevel,
              _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted, _tmpFirmwareVersion,
              _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one settings row found by its own id, not by device id, and emits again after each
   * change to the settings table. Every column is mapped back, the pin included. A missing row
   * makes the run throw and ends the flow.
   */
  public override fun getDeviceSetting(deviceSettingId: String): Flow<DeviceSettingEntity> {
    val _sql: String = "SELECT * FROM devicesettingentity WHERE id=?"
    // Only the settings table is observed, since nothing else feeds this result.
    return createFlow(database, false, arrayOf("devicesettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceSettingId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNetworkSSID: Int = getColumnIndexOrThrow(_stmt, "networkSSID")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "deviceOrientation")
        val _columnIndexOfScreenRefreshTime: Int = getColumnIndexOrThrow(_stmt, "screenRefreshTime")
        // The pin column is found by name like the others; its text is still in stored form until
        // it is decoded below.
        val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfIsActivateBatteryWarning: Int = getColumnIndexOrThrow(_stmt,
            "isActivateBatteryWarning")
        val _columnIndexOfAutoSleepTime: Int = getColumnIndexOrThrow(_stmt, "autoSleepTime")
        val _columnIndexOfIsActivateNetworkStandby: Int = getColumnIndexOrThrow(_stmt,
            "isActivateNetworkStandby")
        // The lookup uses the column name isActivatePoEPlus; the spelling of the local variable
        // has no effect.
        val _columnIndexOfIsActivatePoePlus: Int = getColumnIndexOrThrow(_stmt, "isActivatePoEPlus")
        val _columnIndexOfIsActivateButtonLock: Int = getColumnIndexOrThrow(_stmt,
            "isActivateButtonLock")
        val _columnIndexOfIsActivateUsbLock: Int = getColumnIndexOrThrow(_stmt, "isActivateUSBLock")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        val _columnIndexOfDevicePictureSettingsPictureMode: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_pictureMode")
        val _columnIndexOfDevicePictureSettingsBrightness: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_brightness")
        val _columnIndexOfDevicePictureSettingsContrast: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_contrast")
        val _columnIndexOfDevicePictureSettingsGamma: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_gamma")
        val _columnIndexOfDevicePictureSettingsColor: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_color")
        val _columnIndexOfAutoDateTimeIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "autoDateTime_isActivate")
        val _columnIndexOfAutoDateTimeSetDate: Int = getColumnIndexOrThrow(_stmt,
            "autoDateTime_setDate")
        val _columnIndexOfAutoDateTimeTime: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_time")
        val _columnIndexOfNtpSettingsIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_isActivate")
        val _columnIndexOfNtpSettingsServerUrl: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_serverUrl")
        val _columnIndexOfNtpSettingsTimeZone: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_timeZone")
        val _columnIndexOfNtpSettingsTimeZoneList: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_timeZoneList")
        val _columnIndexOfDstSettingsIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_isActivate")
        val _columnIndexOfDstSettingsStartDate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_startDate")
        val _columnIndexOfDstSettingsEndDate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_endDate")
        val _columnIndexOfDstSettingsTimeOffset: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_timeOffSet")
        val _result: DeviceSettingEntity
        // Only the first row is mapped.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNetworkSSID: String
          _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpOrientation: Orientation
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = orientationFromString(_tmp)
          val _tmpScreenRefreshTime: Int
          // Narrowed from the stored 64-bit value to Int.
          _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPin)
          // The pin is read back through fromEncrypted, the reverse of the toEncrypted used on
          // writes.
          val _tmpPin = StringEncrypted(__encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
          val _tmpBackgroundColor: BackgroundColor
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
          _tmpBackgroundColor = backgroundColorFromString(_tmp_2)
          val _tmpIsActivateBatteryWarning: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt()
          _tmpIsActivateBatteryWarning = _tmp_3 != 0
          val _tmpAutoSleepTime: Long
          _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
          val _tmpIsActivateNetworkStandby: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt()
          _tmpIsActivateNetworkStandby = _tmp_4 != 0
          val _tmpIsActivatePoePlus: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsActivatePoePlus).toInt()
          _tmpIsActivatePoePlus = _tmp_5 != 0
          val _tmpIsActivateButtonLock: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt()
          _tmpIsActivateButtonLock = _tmp_6 != 0
          val _tmpIsActivateUsbLock: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsActivateUsbLock).toInt()
          _tmpIsActivateUsbLock = _tmp_7 != 0
          // A NULL deviceId stays null here, and the settings row is still returned, whereas the
          // relation readers keyed by deviceId skip such rows.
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
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfDevicePictureSettingsPictureMode)
          // pictureModeFromString accepts only PMODE_VIVID, PMODE_TEXT and PMODE_CUSTOM and throws
          // on any other text.
          _tmpPictureMode = pictureModeFromString(_tmp_8)
          val _tmpBrightness: Int
          _tmpBrightness = _stmt.getLong(_columnIndexOfDevicePictureSettingsBrightness).toInt()
          val _tmpContrast: Int
          _tmpContrast = _stmt.getLong(_columnIndexOfDevicePictureSettingsContrast).toInt()
          val _tmpGamma: Int
          _tmpGamma = _stmt.getLong(_columnIndexOfDevicePictureSettingsGamma).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfDevicePictureSettingsColor).toInt()
          _tmpDevicePictureSettings =
              DevicePictureSettings(_tmpPictureMode, _tmpBrightness, _tmpContrast, _tmpGamma,
              _tmpColor)
          val _tmpAutoDateTime: AutoDateTime
          val _tmpIsActivate: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAutoDateTimeIsActivate).toInt()
          _tmpIsActivate = _tmp_9 != 0
          val _tmpSetDate: LocalDate
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfAutoDateTimeSetDate)
          // The date text goes back through toLocalDate, the inverse of the fromLocalDate used on
          // writes.
          _tmpSetDate = __dbConverter.toLocalDate(_tmp_10)
          val _tmpTime: LocalTime
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfAutoDateTimeTime)
          _tmpTime = __dbConverter.toLocalTime(_tmp_11)
          _tmpAutoDateTime = AutoDateTime(_tmpIsActivate, _tmpSetDate, _tmpTime)
          val _tmpNtpSettings: DeviceNtpSettings
          val _tmpIsActivate_1: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfNtpSettingsIsActivate).toInt()
          _tmpIsActivate_1 = _tmp_12 != 0
          val _tmpServerUrl: String
          _tmpServerUrl = _stmt.getText(_columnIndexOfNtpSettingsServerUrl)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfNtpSettingsTimeZone)
          val _tmpTimeZoneList: List<String>
          val _tmp_13: String
          _tmp_13 = _stmt.getText(_columnIndexOfNtpSettingsTimeZoneList)
          // stringToListString splits the single text column back into the list.
          _tmpTimeZoneList = __dbConverter.stringToListString(_tmp_13)
          _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1, _tmpServerUrl, _tmpTimeZone,
              _tmpTimeZoneList)
          val _tmpDstSettings: DeviceDSTSettings
          val _tmpIsActivate_2: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfDstSettingsIsActivate).toInt()
          _tmpIsActivate_2 = _tmp_14 != 0
          val _tmpStartDate: LocalDateTime
          val _tmp_15: String
          _tmp_15 = _stmt.getText(_columnIndexOfDstSettingsStartDate)
          // Both DST bounds are parsed with toLocalDateTime.
          _tmpStartDate = __dbConverter.toLocalDateTime(_tmp_15)
          val _tmpEndDate: LocalDateTime
          val _tmp_16: String
          _tmp_16 = _stmt.getText(_columnIndexOfDstSettingsEndDate)
          _tmpEndDate = __dbConverter.toLocalDateTime(_tmp_16)
          val _tmpTimeOffset: UtcOffset
          val _tmp_17: String
          _tmp_17 = _stmt.getText(_columnIndexOfDstSettingsTimeOffset)
          // Turns One or Two back into UtcOffset; any other text throws.
          _tmpTimeOffset = timeOffsetFromString(_tmp_17)
          _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2, _tmpStartDate, _tmpEndDate,
              _tmpTimeOffset)
          // The positional arguments follow the DeviceSettingEntity constructor, not the column
          // order: the picture settings come right after backgroundColor, the three embedded date
          // and time groups after the flags, and the two links last.
          _result =
              DeviceSettingEntity(_tmpId, _tmpNetworkSSID, _tmpLanguage, _tmpOrientation,
              _tmpScreenRefreshTime, _tmpPin, _tmpBackgroundColor, _tmpDevicePictureSettings,
              _tmpIsActivateBatteryWarning, _tmpAutoSleepTime, _tmpIsActivateNetworkStandby,
              _tmpIsActivatePoePlus, _tmpIsActivateButtonLock, _tmpIsActivateUsbLock,
              _tmpAutoDateTime, _tmpNtpSettings, _tmpDstSettings, _tmpDeviceId,
              _tmpPresetSettingId)
        } else {
          // Thrown when no settings row has this id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the settings row whose deviceId matches and runs again after changes to the settings
   * table. If several rows share the deviceId, only the first is used; if none does, the run
   * throws and the flow ends.
   */
  public override fun getDeviceSettingByDeviceId(deviceId: String): Flow<DeviceSettingEntity> {
    val _sql: String = "SELECT * FROM devicesettingentity WHERE deviceId=?"
    // Only the settings table is observed; the device row itself is never read.
    return createFlow(database, false, arrayOf("devicesettingentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNetworkSSID: Int = getColumnIndexOrThrow(_stmt, "networkSSID")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "deviceOrientation")
        val _columnIndexOfScreenRefreshTime: Int = getColumnIndexOrThrow(_stmt, "screenRefreshTime")
        val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
        val _columnIndexOfBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "backgroundColor")
        val _columnIndexOfIsActivateBatteryWarning: Int = getColumnIndexOrThrow(_stmt,
            "isActivateBatteryWarning")
        val _columnIndexOfAutoSleepTime: Int = getColumnIndexOrThrow(_stmt, "autoSleepTime")
        val _columnIndexOfIsActivateNetworkStandby: Int = getColumnIndexOrThrow(_stmt,
            "isActivateNetworkStandby")
        val _columnIndexOfIsActivatePoePlus: Int = getColumnIndexOrThrow(_stmt, "isActivatePoEPlus")
        val _columnIndexOfIsActivateButtonLock: Int = getColumnIndexOrThrow(_stmt,
            "isActivateButtonLock")
        val _columnIndexOfIsActivateUsbLock: Int = getColumnIndexOrThrow(_stmt, "isActivateUSBLock")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfPresetSettingId: Int = getColumnIndexOrThrow(_stmt, "presetSettingId")
        val _columnIndexOfDevicePictureSettingsPictureMode: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_pictureMode")
        val _columnIndexOfDevicePictureSettingsBrightness: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_brightness")
        val _columnIndexOfDevicePictureSettingsContrast: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_contrast")
        val _columnIndexOfDevicePictureSettingsGamma: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_gamma")
        val _columnIndexOfDevicePictureSettingsColor: Int = getColumnIndexOrThrow(_stmt,
            "devicePictureSettings_color")
        val _columnIndexOfAutoDateTimeIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "autoDateTime_isActivate")
        val _columnIndexOfAutoDateTimeSetDate: Int = getColumnIndexOrThrow(_stmt,
            "autoDateTime_setDate")
        val _columnIndexOfAutoDateTimeTime: Int = getColumnIndexOrThrow(_stmt, "autoDateTime_time")
        val _columnIndexOfNtpSettingsIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_isActivate")
        val _columnIndexOfNtpSettingsServerUrl: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_serverUrl")
        val _columnIndexOfNtpSettingsTimeZone: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_timeZone")
        val _columnIndexOfNtpSettingsTimeZoneList: Int = getColumnIndexOrThrow(_stmt,
            "ntpSettings_timeZoneList")
        val _columnIndexOfDstSettingsIsActivate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_isActivate")
        val _columnIndexOfDstSettingsStartDate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_startDate")
        val _columnIndexOfDstSettingsEndDate: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_endDate")
        val _columnIndexOfDstSettingsTimeOffset: Int = getColumnIndexOrThrow(_stmt,
            "dstSettings_timeOffSet")
        val _result: DeviceSettingEntity
        // From here the mapping matches getDeviceSetting field for field.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpNetworkSSID: String
          _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpOrientation: Orientation
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = orientationFromString(_tmp)
          val _tmpScreenRefreshTime: Int
          _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPin)
          // Same converter pairing as the writes: toEncrypted to store, fromEncrypted to read.
          val _tmpPin = StringEncrypted(__encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
          val _tmpBackgroundColor: BackgroundColor
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
          _tmpBackgroundColor = backgroundColorFromString(_tmp_2)
          val _tmpIsActivateBatteryWarning: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt()
          _tmpIsActivateBatteryWarning = _tmp_3 != 0
          val _tmpAutoSleepTime: Long
          _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
          val _tmpIsActivateNetworkStandby: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt()
          _tmpIsActivateNetworkStandby = _tmp_4 != 0
          val _tmpIsActivatePoePlus: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsActivatePoePlus).toInt()
          _tmpIsActivatePoePlus = _tmp_5 != 0
          val _tmpIsActivateButtonLock: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt()
          _tmpIsActivateButtonLock = _tmp_6 != 0
          val _tmpIsActivateUsbLock: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsActivateUsbLock).toInt()
          _tmpIsActivateUsbLock = _tmp_7 != 0
          // Since WHERE deviceId=? never matches NULL, this branch always takes the getText path
          // for rows this query finds.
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
          val _tmp_8: String
          _tmp_8 = _stmt.getText(_columnIndexOfDevicePictureSettingsPictureMode)
          _tmpPictureMode = pictureModeFromString(_tmp_8)
          val _tmpBrightness: Int
          _tmpBrightness = _stmt.getLong(_columnIndexOfDevicePictureSettingsBrightness).toInt()
          val _tmpContrast: Int
          _tmpContrast = _stmt.getLong(_columnIndexOfDevicePictureSettingsContrast).toInt()
          val _tmpGamma: Int
          _tmpGamma = _stmt.getLong(_columnIndexOfDevicePictureSettingsGamma).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfDevicePictureSettingsColor).toInt()
          _tmpDevicePictureSettings =
              DevicePictureSettings(_tmpPictureMode, _tmpBrightness, _tmpContrast, _tmpGamma,
              _tmpColor)
          val _tmpAutoDateTime: AutoDateTime
          val _tmpIsActivate: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfAutoDateTimeIsActivate).toInt()
          _tmpIsActivate = _tmp_9 != 0
          val _tmpSetDate: LocalDate
          val _tmp_10: String
          _tmp_10 = _stmt.getText(_columnIndexOfAutoDateTimeSetDate)
          _tmpSetDate = __dbConverter.toLocalDate(_tmp_10)
          val _tmpTime: LocalTime
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfAutoDateTimeTime)
          _tmpTime = __dbConverter.toLocalTime(_tmp_11)
          _tmpAutoDateTime = AutoDateTime(_tmpIsActivate, _tmpSetDate, _tmpTime)
          val _tmpNtpSettings: DeviceNtpSettings
          val _tmpIsActivate_1: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfNtpSettingsIsActivate).toInt()
          _tmpIsActivate_1 = _tmp_12 != 0
          val _tmpServerUrl: String
          _tmpServerUrl = _stmt.getText(_columnIndexOfNtpSettingsServerUrl)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfNtpSettingsTimeZone)
          val _tmpTimeZoneList: List<String>
          val _tmp_13: String
          _tmp_13 = _stmt.getText(_columnIndexOfNtpSettingsTimeZoneList)
          _tmpTimeZoneList = __dbConverter.stringToListString(_tmp_13)
          _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1, _tmpServerUrl, _tmpTimeZone,
              _tmpTimeZoneList)
          val _tmpDstSettings: DeviceDSTSettings
          val _tmpIsActivate_2: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfDstSettingsIsActivate).toInt()
          _tmpIsActivate_2 = _tmp_14 != 0
          val _tmpStartDate: LocalDateTime
          val _tmp_15: String
          _tmp_15 = _stmt.getText(_columnIndexOfDstSettingsStartDate)
          _tmpStartDate = __dbConverter.toLocalDateTime(_tmp_15)
          val _tmpEndDate: LocalDateTime
          val _tmp_16: String
          _tmp_16 = _stmt.getText(_columnIndexOfDstSettingsEndDate)
          _tmpEndDate = __dbConverter.toLocalDateTime(_tmp_16)
          val _tmpTimeOffset: UtcOffset
          val _tmp_17: String
          _tmp_17 = _stmt.getText(_columnIndexOfDstSettingsTimeOffset)
          _tmpTimeOffset = timeOffsetFromString(_tmp_17)
          _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2, _tmpStartDate, _tmpEndDate,
              _tmpTimeOffset)
          // Same argument order as the constructor call in getDeviceSetting.
          _result =
              DeviceSettingEntity(_tmpId, _tmpNetworkSSID, _tmpLanguage, _tmpOrientation,
              _tmpScreenRefreshTime, _tmpPin, _tmpBackgroundColor, _tmpDevicePictureSettings,
              _tmpIsActivateBatteryWarning, _tmpAutoSleepTime, _tmpIsActivateNetworkStandby,
              _tmpIsActivatePoePlus, _tmpIsActivateButtonLock, _tmpIsActivateUsbLock,
              _tmpAutoDateTime, _tmpNtpSettings, _tmpDstSettings, _tmpDeviceId,
              _tmpPresetSettingId)
        } else {
          // Thrown when no settings row refers to this device.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.device.DeviceSettingEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-time form of getDeviceInfos: the same three queries, run read-only inside a transaction,
   * returning the list once instead of observing tables. It throws when any device lacks a
   * settings row or a content player row.
   */
  public override suspend fun getDevices(): List<DeviceInfoEntity> {
    val _sql: String = "SELECT * from deviceentity"
    // isReadOnly true and inTransaction true, so the lookups see the same device rows as the
    // parent query.
    return performSuspending(database, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _collectionDeviceInfoSettingEntity: ArrayMap<String, DeviceInfoSetting?> =
            ArrayMap<String, DeviceInfoSetting?>()
        val _collectionContentPlayer: ArrayMap<String, InputSource?> =
            ArrayMap<String, InputSource?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceInfoSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayer.put(_tmpKey_1, null)
        }
        // Rewinds for the second pass; the query has no bound arguments, so nothing needs binding
        // again.
        _stmt.reset()
        __fetchRelationshipDeviceSettingEntityAsDeviceInfoSettingEntity(_connection,
            _collectionDeviceInfoSettingEntity)
        // Runs in the same read transaction as the parent query, so each device's player type
        // matches the device rows just read.
        __fetchRelationshipContentPlayerAsContentPlayerType(_connection, _collectionContentPlayer)
        val _result: MutableList<DeviceInfoEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeviceInfoEntity
          val _tmpDeviceEntity: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _tmpDeviceEntity = DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress,
              _tmpWifiMacAddress, _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus,
              _tmpDeviceBatteryLevel, _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted,
              _tmpFirmwareVersion, _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          val _tmpDeviceInfoSettingEntityKey: String
          _tmpDeviceInfoSettingEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceInfoSettingEntity: DeviceInfoSetting?
          _tmpDeviceInfoSettingEntity =
              _collectionDeviceInfoSettingEntity.get(_tmpDeviceInfoSettingEntityKey)
          // The same all-or-nothing rule as the flow version: one incomplete device makes the
          // whole call throw.
          if (_tmpDeviceInfoSettingEntity == null) {
            error("Relationship item 'deviceInfoSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          val _tmpContentPlayerKey: String
          _tmpContentPlayerKey = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayer: InputSource?
          _tmpContentPlayer = _collectionContentPlayer.get(_tmpContentPlayerKey)
          if (_tmpContentPlayer == null) {
            error("Relationship item 'contentPlayer' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          _item = DeviceInfoEntity(_tmpDeviceEntity, _tmpDeviceInfoSettingEntity, _tmpContentPlayer)
          _result.add(_item)
        }
        // An empty table gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns DeviceInfoEntity values for the listed device ids, with the same reduced settings and
   * player type as getDevices. The SQL text is built before the connection is taken, one
   * placeholder per id. Ids with no device are skipped, duplicate ids still give each device once,
   * and the result follows SQLite's row order, not the order of ids.
   */
  public override suspend fun getFilterDevices(ids: List<String>): List<DeviceInfoEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from deviceentity WHERE id in (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one question mark per id separated by commas: three ids give ?,?,?
    // inside the parentheses. An empty list leaves IN (), which SQLite accepts and which matches
    // no row, so the result is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(database, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The ids are bound in list order from index 1, matching the number of placeholders
        // written above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDeviceName: Int = getColumnIndexOrThrow(_stmt, "deviceName")
        val _columnIndexOfIp: Int = getColumnIndexOrThrow(_stmt, "ip")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfWifiMacAddress: Int = getColumnIndexOrThrow(_stmt, "wifiMacAddress")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfLastUpdatedTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTime")
        val _columnIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_stmt, "deviceStatus")
        val _columnIndexOfDeviceBatteryLevel: Int = getColumnIndexOrThrow(_stmt,
            "deviceBatteryLevel")
        val _columnIndexOfDevicePowerSource: Int = getColumnIndexOrThrow(_stmt, "devicePowerSource")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _columnIndexOfDeviceThumbnail: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_deviceThumbnail")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentName")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentId")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_contentType")
        val _columnIndexOfLastUpdatedTime_1: Int = getColumnIndexOrThrow(_stmt,
            "device_content_info_lastUpdatedTime")
        val _columnIndexOfModelCode: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_modelCode")
        val _columnIndexOfSerialNumber_1: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_serialNumber")
        val _columnIndexOfSoftwareVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_softwareVersion")
        val _columnIndexOfStatusCode: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_statusCode")
        val _columnIndexOfSubMiComVersion: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_subMiComVersion")
        val _columnIndexOfWiredMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wiredMACAddress")
        val _columnIndexOfWirelessMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_wirelessMACAddress")
        val _columnIndexOfBleMACAddress: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_bleMACAddress")
        val _columnIndexOfUniqueID: Int = getColumnIndexOrThrow(_stmt, "contact_samsung_uniqueID")
        val _columnIndexOfUniqueDeviceID: Int = getColumnIndexOrThrow(_stmt,
            "contact_samsung_uniqueDeviceID")
        val _collectionDeviceInfoSettingEntity: ArrayMap<String, DeviceInfoSetting?> =
            ArrayMap<String, DeviceInfoSetting?>()
        val _collectionContentPlayer: ArrayMap<String, InputSource?> =
            ArrayMap<String, InputSource?>()
        // The first pass keys the maps by the device ids actually found, not by the ids passed in.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionDeviceInfoSettingEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionContentPlayer.put(_tmpKey_1, null)
        }
        _stmt.reset()
        __fetchRelationshipDeviceSettingEntityAsDeviceInfoSettingEntity(_connection,
            _collectionDeviceInfoSettingEntity)
        __fetchRelationshipContentPlayerAsContentPlayerType(_connection, _collectionContentPlayer)
        val _result: MutableList<DeviceInfoEntity> = mutableListOf()
        // Second pass; the bindings survived the reset, so the same filtered rows come back.
        while (_stmt.step()) {
          val _item_1: DeviceInfoEntity
          val _tmpDeviceEntity: DeviceEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceName: String
          _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
          val _tmpIp: String
          _tmpIp = _stmt.getText(_columnIndexOfIp)
          val _tmpMacAddress: String
          _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          val _tmpWifiMacAddress: String
          _tmpWifiMacAddress = _stmt.getText(_columnIndexOfWifiMacAddress)
          val _tmpSerialNumber: String
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          val _tmpLastUpdatedTime: String
          _tmpLastUpdatedTime = _stmt.getText(_columnIndexOfLastUpdatedTime)
          val _tmpDeviceStatus: DeviceStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDeviceStatus)
          _tmpDeviceStatus = deviceStatusFromString(_tmp)
          val _tmpDeviceBatteryLevel: Int
          _tmpDeviceBatteryLevel = _stmt.getLong(_columnIndexOfDeviceBatteryLevel).toInt()
          val _tmpDevicePowerSource: PowerSource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDevicePowerSource)
          _tmpDevicePowerSource = powerSourceFromString(_tmp_1)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpFirmwareVersion: String
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          val _tmpDeviceContentInfo: DeviceContentInfo
          val _tmpDeviceThumbnail: DynamicImage
          val _tmpDeviceThumbnail_model: String
          _tmpDeviceThumbnail_model = _stmt.getText(_columnIndexOfDeviceThumbnail)
          _tmpDeviceThumbnail = __dbConverter.toDynamicImage(_tmpDeviceThumbnail_model)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentType: ContentType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp_3)
          val _tmpLastUpdatedTime_1: String
          _tmpLastUpdatedTime_1 = _stmt.getText(_columnIndexOfLastUpdatedTime_1)
          _tmpDeviceContentInfo = DeviceContentInfo(_tmpDeviceThumbnail, _tmpContentName,
              _tmpContentId, _tmpContentType, _tmpLastUpdatedTime_1)
          val _tmpContactSimple: ContactSamsung
          val _tmpModelCode: String
          _tmpModelCode = _stmt.getText(_columnIndexOfModelCode)
          val _tmpSerialNumber_1: String
          _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber_1)
          val _tmpSoftwareVersion: String
          _tmpSoftwareVersion = _stmt.getText(_columnIndexOfSoftwareVersion)
          val _tmpStatusCode: String
          _tmpStatusCode = _stmt.getText(_columnIndexOfStatusCode)
          val _tmpSubMiComVersion: String
          _tmpSubMiComVersion = _stmt.getText(_columnIndexOfSubMiComVersion)
          val _tmpWiredMACAddress: String
          _tmpWiredMACAddress = _stmt.getText(_columnIndexOfWiredMACAddress)
          val _tmpWirelessMACAddress: String
          _tmpWirelessMACAddress = _stmt.getText(_columnIndexOfWirelessMACAddress)
          val _tmpBleMACAddress: String
          _tmpBleMACAddress = _stmt.getText(_columnIndexOfBleMACAddress)
          val _tmpUniqueID: String
          _tmpUniqueID = _stmt.getText(_columnIndexOfUniqueID)
          val _tmpUniqueDeviceID: String
          _tmpUniqueDeviceID = _stmt.getText(_columnIndexOfUniqueDeviceID)
          _tmpContactSimple = ContactSamsung(_tmpModelCode, _tmpSerialNumber_1, _tmpSoftwareVersion,
              _tmpStatusCode, _tmpSubMiComVersion, _tmpWiredMACAddress, _tmpWirelessMACAddress,
              _tmpBleMACAddress, _tmpUniqueID, _tmpUniqueDeviceID)
          _tmpDeviceEntity = DeviceEntity(_tmpId, _tmpDeviceName, _tmpIp, _tmpMacAddress,
              _tmpWifiMacAddress, _tmpSerialNumber, _tmpLastUpdatedTime, _tmpDeviceStatus,
              _tmpDeviceBatteryLevel, _tmpDevicePowerSource, _tmpDeviceContentInfo, _tmpIsDeleted,
              _tmpFirmwareVersion, _tmpContactSimple, _tmpCreatedAt, _tmpModifiedAt)
          val _tmpDeviceInfoSettingEntityKey: String
          _tmpDeviceInfoSettingEntityKey = _stmt.getText(_columnIndexOfId)
          val _tmpDeviceInfoSettingEntity: DeviceInfoSetting?
          _tmpDeviceInfoSettingEntity =
              _collectionDeviceInfoSettingEntity.get(_tmpDeviceInfoSettingEntityKey)
          if (_tmpDeviceInfoSettingEntity == null) {
            error("Relationship item 'deviceInfoSettingEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          val _tmpContentPlayerKey: String
          _tmpContentPlayerKey = _stmt.getText(_columnIndexOfId)
          val _tmpContentPlayer: InputSource?
          _tmpContentPlayer = _collectionContentPlayer.get(_tmpContentPlayerKey)
          if (_tmpContentPlayer == null) {
            error("Relationship item 'contentPlayer' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'deviceId'.")
          }
          _item_1 = DeviceInfoEntity(_tmpDeviceEntity, _tmpDeviceInfoSettingEntity, _tmpContentPlayer)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits one USB player row by id and emits again after changes to that table. There are no
   * relations, so no transaction (false). A missing row makes the run throw and ends the flow.
   */
  public override fun getUsbPlayer(usbPlayerId: String): Flow<UsbPlayerEntity> {
    val _sql: String = "SELECT * FROM usbplayerentity WHERE id=?"
    return createFlow(database, false, arrayOf("usbplayerentity")) { _connection ->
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutoSlideShow).toInt()
          // Any nonzero stored integer reads as true.
          _tmpIsAutoSlideShow = _tmp != 0
          val _tmpContentInterval: Long
          _tmpContentInterval = _stmt.getLong(_columnIndexOfContentInterval)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _result = UsbPlayerEntity(_tmpId, _tmpIsAutoSlideShow, _tmpContentInterval,
              _tmpContentPlayerId)
        } else {
          // Thrown when no USB player has this id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content_player.UsbPlayerEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default body for the detail inside one transaction, so the content player
   * and its player rows are written together, and an exception leaves none of the writes in place.
   */
  public override suspend fun updateContentPlayerDetail(item: ContentPlayerDetailEntity): Unit =
      performInTransactionSuspending(database) {
    super@DeviceDaoImpl.updateContentPlayerDetail(item)
  }

  /**
   * A plain update keyed by id through the OR REPLACE update adapter. It returns 1 when the row
   * existed and 0 otherwise, and never inserts.
   */
  public override suspend fun updateCustomAppPlayer(item: CustomAppPlayerEntity): Int =
      performSuspending(database, false, true) { _connection ->
    val _result: Int = __customAppPlayerEntityUpdateAdapter.handle(_connection, item)
    _result
  }

  /**
   * Updates only the columns DevicePartialEntity carries. Returns 1 when a device with that id
   * exists and 0 when it does not.
   */
  public override suspend fun updateDevice(e: DevicePartialEntity): Int = performSuspending(database,
      false, true) { _connection ->
    val _result: Int = __updateAdapterOfDeviceEntity.handle(_connection, e)
    _result
  }

  /**
   * Changes only the two battery columns of one device; all other columns, modifiedAt included,
   * stay as stored. Returns the changed-row count: 1 for a stored id, 0 otherwise.
   */
  public override suspend fun updateDeviceBattery(
    id: String,
    batteryLevel: Int,
    batteryPowerSource: PowerSource,
  ): Int {
    // Placeholders in this order: level, power source, id. The indices below follow that order.
    val _sql: String = "UPDATE deviceentity SET deviceBatteryLevel=?, devicePowerSource=?  WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, batteryLevel.toLong())
        _argIndex = 2
        // The power source is stored by name: PowerSource.Wireless is stored as Wireless.
        _stmt.bindText(_argIndex, powerSourceString(batteryPowerSource))
        _argIndex = 3
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs SQL the caller supplies. copyFrom takes the query's SQL text and bound arguments into a
   * RoomSQLiteQuery, and toRoomRawQuery turns that into the SQL plus a binding function that is
   * applied to the prepared statement. The result is the first column of the first row as an Int.
   */
  public override suspend fun updateDeviceByQuery(query: SupportSQLiteQuery): Int {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        if (_stmt.step()) {
          // The first column is read as a Long and narrowed to Int.
          _stmt.getLong(0).toInt()
        } else {
          // When step finds no row, the method returns 0; the changed-row count is not read.
          0
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the deviceStatus column of one device. Returns 1 for a stored id and 0 otherwise.
   */
  public override suspend fun updateDeviceStatus(id: String, status: DeviceStatus): Int {
    val _sql: String = "UPDATE deviceentity SET deviceStatus=? WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status is stored by name: DeviceStatus.Connecting is stored as Connecting.
        _stmt.bindText(_argIndex, deviceStatusString(status))
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites the five content-info columns of one device in one statement and returns the
   * changed-row count, 1 for a stored id and 0 otherwise. The other device columns, modifiedAt
   * included, stay as they were.
   */
  public override suspend fun updateDeviceThumbnail(
    id: String,
    deviceThumbnail: DynamicImage,
    contentName: String,
    contentId: String,
    contentType: ContentType,
    lastUpdatedTime: String,
  ): Int {
    // The line breaks and indentation inside the SQL are plain whitespace to SQLite. Six
    // placeholders, the last for WHERE id.
    val _sql: String =
        "UPDATE deviceentity SET device_content_info_deviceThumbnail=?, \n        device_content_info_contentName=?, \n        device_content_info_contentId=?,\n        device_content_info_contentType=?,\n        device_content_info_lastUpdatedTime=?\n        WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The thumbnail is converted with the same fromDynamicImage the insert adapter uses, so
        // the readers decode it the same way.
        _stmt.bindText(_argIndex,
            __dbConverter.fromDynamicImage(deviceThumbnail))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentName)
        _argIndex = 3
        _stmt.bindText(_argIndex, contentId)
        _argIndex = 4
        _stmt.bindText(_argIndex, contentTypeString(contentType))
        _argIndex = 5
        _stmt.bindText(_argIndex, lastUpdatedTime)
        _argIndex = 6
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same five-column rewrite, matched on serialNumber instead of id. Every device with that
   * serial is changed, so the count can be more than 1; 0 means no device had it.
   */
  public override suspend fun updateDeviceThumbnailBySerialNumber(
    serialNumber: String,
    deviceThumbnail: DynamicImage,
    contentName: String,
    contentId: String,
    contentType: ContentType,
    lastUpdatedTime: String,
  ): Int {
    val _sql: String =
        "UPDATE deviceentity SET device_content_info_deviceThumbnail=?, \n        device_content_info_contentName=?, \n        device_content_info_contentId=?,\n        device_content_info_contentType=?,\n        device_content_info_lastUpdatedTime=?\n        WHERE serialNumber = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex,
            __dbConverter.fromDynamicImage(deviceThumbnail))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentName)
        _argIndex = 3
        _stmt.bindText(_argIndex, contentId)
        _argIndex = 4
        _stmt.bindText(_argIndex, contentTypeString(contentType))
        _argIndex = 5
        _stmt.bindText(_argIndex, lastUpdatedTime)
        _argIndex = 6
        // Sixth placeholder: the serial number for WHERE.
        _stmt.bindText(_argIndex, serialNumber)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the ip column. Returns 1 for a stored id and 0 otherwise. When a row changes,
   * getDeviceIpFlow and the other flows that observe the device table run again.
   */
  public override suspend fun updateIpNetworkDevice(id: String, ip: String): Int {
    val _sql: String = "UPDATE deviceentity SET ip=? WHERE id = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ip)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A plain update of one mobile CMS row keyed by id. Returns 1 or 0 and never inserts.
   */
  public override suspend fun updateMobileCMSPlayer(item: MobileCMSPlayerEntity): Int =
      performSuspending(database, false, true) { _connection ->
    val _result: Int = __mobileCMSPlayerEntityUpdateAdapter.handle(_connection, item)
    _result
  }

  /**
   * Writes to the settings table, not the device table, matching on deviceId rather than on the
   * settings id. Every settings row with this deviceId gets the new SSID, so the count can be more
   * than 1. Rows whose deviceId is NULL never match.
   */
  public override suspend fun updateNetworkName(deviceId: String, networkName: String): Int {
    val _sql: String = "UPDATE devicesettingentity SET networkSSID=? WHERE deviceId = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, networkName)
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A plain update of one USB row keyed by id. Returns 1 or 0 and never inserts.
   */
  public override suspend fun updateUsbPlayer(item: UsbPlayerEntity): Int =
      performSuspending(database, false, true) { _connection ->
    val _result: Int = __usbPlayerEntityUpdateAdapter.handle(_connection, item)
    _result
  }

  /**
   * Upsert keyed by id. The Long is the new rowid when the insert went through; when the row
   * already existed and the update ran, Room's upsert returns -1.
   */
  public override suspend fun upsertContentPlayer(item: ContentPlayerEntity): Long =
      performSuspending(database, false, true) { _connection ->
    val _result: Long =
        __upsertAdapterOfContentPlayerEntity.upsertAndReturnId(_connection, item)
    _result
  }

  /**
   * Upsert with no result: inserts a new custom-app row, or updates the one that has the same id.
   */
  public override suspend fun upsertCustomAppPlayer(item: CustomAppPlayerEntity): Unit =
      performSuspending(database, false, true) { _connection ->
    __upsertAdapterOfCustomAppPlayerEntity.upsert(_connection, item)
  }

  /**
   * The same upsert result rule: the new rowid after an insert, -1 when an existing settings row
   * was updated.
   */
  public override suspend fun upsertDeviceSetting(item: DeviceSettingEntity): Long =
      performSuspending(database, false, true) { _connection ->
    val _result: Long = __upsertAdapterOfDeviceSettingEntity.upsertAndReturnId(_connection,
        item)
    _result
  }

  /**
   * Inserts a new mobile CMS row, or updates the one that has the same id; nothing is returned.
   */
  public override suspend fun upsertMobileCMSPlayer(item: MobileCMSPlayerEntity): Unit =
      performSuspending(database, false, true) { _connection ->
    __upsertAdapterOfMobileCMSPlayerEntity.upsert(_connection, item)
  }

  /**
   * Inserts a new USB row, or updates the one that has the same id; nothing is returned.
   */
  public override suspend fun upsertUsbPlayer(item: UsbPlayerEntity): Unit =
      performSuspending(database, false, true) { _connection ->
    __upsertAdapterOfUsbPlayerEntity.upsert(_connection, item)
  }

  /**
   * Writes the enum as its constant name. contentTypeFromString is its exact inverse, and the two
   * must list the same names, or stored rows stop reading back.
   */
  private fun contentTypeString(_value: ContentType): String = when (_value) {
    ContentType.ImageContent -> "ImageContent"
    ContentType.PlaylistContent -> "PlaylistContent"
    ContentType.CanvasContent -> "CanvasContent"
    ContentType.ScheduleContent -> "ScheduleContent"
  }

  /**
   * Any text other than the four names throws IllegalArgumentException, which fails the whole read
   * that meets it.
   */
  private fun contentTypeFromString(_value: String): ContentType = when (_value) {
    "ImageContent" -> ContentType.ImageContent
    "PlaylistContent" -> ContentType.PlaylistContent
    "CanvasContent" -> ContentType.CanvasContent
    "ScheduleContent" -> ContentType.ScheduleContent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Two-way mapping for OnOff, used only for custom-app rows.
   */
  private fun onOffString(_value: OnOff): String = when (_value) {
    OnOff.Off -> "Off"
    OnOff.On -> "On"
  }

  /**
   * Any text other than Off or On throws.
   */
  private fun onOffFromString(_value: String): OnOff = when (_value) {
    "Off" -> OnOff.Off
    "On" -> OnOff.On
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Ten constants, each stored under its own name.
   */
  private fun timeOutString(_value: Timeout): String = when (_value) {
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
   * Exact match: case and spelling must be what timeOutString wrote, so timeout30 throws.
   */
  private fun timeOutFromString(_value: String): Timeout = when (_value) {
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
   * There are only two offsets, so the DST offset column holds One or Two.
   */
  private fun timeOffsetString(_value: UtcOffset): String = when (_value) {
    UtcOffset.One -> "One"
    UtcOffset.Two -> "Two"
  }

  /**
   * Any other text throws IllegalArgumentException.
   */
  private fun timeOffsetFromString(_value: String): UtcOffset = when (_value) {
    "One" -> UtcOffset.One
    "Two" -> UtcOffset.Two
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Written to the contentPlayer column; both the full content-player reader and the reader that
   * loads only the player type read it back.
   */
  private fun contentPlayerTypeString(_value: InputSource): String = when (_value) {
    InputSource.MobileCMS -> "MobileCMS"
    InputSource.USB -> "USB"
    InputSource.VXT -> "VXT"
    InputSource.CustomApp -> "CustomApp"
  }

  /**
   * Shared by getContentPlayerDetailByDeviceId and both content-player relation readers; unknown
   * text throws.
   */
  private fun contentPlayerTypeFromString(_value: String): InputSource = when (_value) {
    "MobileCMS" -> InputSource.MobileCMS
    "USB" -> InputSource.USB
    "VXT" -> InputSource.VXT
    "CustomApp" -> InputSource.CustomApp
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Six statuses, written by the device insert and by updateDeviceStatus.
   */
  private fun deviceStatusString(_value: DeviceStatus): String = when (_value) {
    DeviceStatus.PowerOn -> "PowerOn"
    DeviceStatus.NetworkStandbyOn -> "NetworkStandbyOn"
    DeviceStatus.NetworkStandbyOff -> "NetworkStandbyOff"
    DeviceStatus.PowerOff -> "PowerOff"
    DeviceStatus.BatteryAlert -> "BatteryAlert"
    DeviceStatus.Connecting -> "Connecting"
  }

  /**
   * Every device reader goes through this function, so one unknown status text in any row makes a
   * list query throw.
   */
  private fun deviceStatusFromString(_value: String): DeviceStatus = when (_value) {
    "PowerOn" -> DeviceStatus.PowerOn
    "NetworkStandbyOn" -> DeviceStatus.NetworkStandbyOn
    "NetworkStandbyOff" -> DeviceStatus.NetworkStandbyOff
    "PowerOff" -> DeviceStatus.PowerOff
    "BatteryAlert" -> DeviceStatus.BatteryAlert
    "Connecting" -> DeviceStatus.Connecting
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Written by both settings binders.
   */
  private fun backgroundColorString(_value: BackgroundColor): String = when (_value) {
    BackgroundColor.White -> "White"
    BackgroundColor.Black -> "Black"
    BackgroundColor.Red -> "Red"
    BackgroundColor.Green -> "Green"
    BackgroundColor.Blue -> "Blue"
    BackgroundColor.Yellow -> "Yellow"
  }

  /**
   * Used by the full settings readers and by the reduced DeviceInfoSetting reader.
   */
  private fun backgroundColorFromString(_value: String): BackgroundColor = when (_value) {
    "White" -> BackgroundColor.White
    "Black" -> BackgroundColor.Black
    "Red" -> BackgroundColor.Red
    "Green" -> BackgroundColor.Green
    "Blue" -> BackgroundColor.Blue
    "Yellow" -> BackgroundColor.Yellow
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Portrait or Landscape, as stored in deviceOrientation.
   */
  private fun orientationString(_value: Orientation): String = when (_value) {
    Orientation.Landscape -> "Landscape"
    Orientation.Portrait -> "Portrait"
  }

  /**
   * Any other text throws.
   */
  private fun orientationFromString(_value: String): Orientation = when (_value) {
    "Landscape" -> Orientation.Landscape
    "Portrait" -> Orientation.Portrait
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Picture modes are stored by name in the picture-mode column.
   */
  private fun pictureModeString(_value: PictureMode): String = when (_value) {
    PictureMode.PMODE_VIVID -> "PMODE_VIVID"
    PictureMode.PMODE_TEXT -> "PMODE_TEXT"
    PictureMode.PMODE_CUSTOM -> "PMODE_CUSTOM"
  }

  /**
   * Only these three names are accepted.
   */
  private fun pictureModeFromString(_value: String): PictureMode = when (_value) {
    "PMODE_VIVID" -> PictureMode.PMODE_VIVID
    "PMODE_TEXT" -> PictureMode.PMODE_TEXT
    "PMODE_CUSTOM" -> PictureMode.PMODE_CUSTOM
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Written by the device insert, the partial update and updateDeviceBattery.
   */
  private fun powerSourceString(_value: PowerSource): String = when (_value) {
    PowerSource.None -> "None"
    PowerSource.AcPower -> "AcPower"
    PowerSource.Usb -> "Usb"
    PowerSource.Wireless -> "Wireless"
  }

  /**
   * Usb here and USB in the InputSource mapping are separate spellings for separate columns, and
   * the two mappings cannot be used for each other.
   */
  private fun powerSourceFromString(_value: String): PowerSource = when (_value) {
    "None" -> PowerSource.None
    "AcPower" -> PowerSource.AcPower
    "Usb" -> PowerSource.Usb
    "Wireless" -> PowerSource.Wireless
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Fills _map, keyed by device id, with a ContentPlayerDetailEntity for each device that has a
   * content player row. It queries the content players by deviceId, runs the three player lookups
   * keyed by content player id, then builds one detail per row. Keys with no player row keep null,
   * and callers that require a player turn that null into an error.
   */
  private fun __fetchRelationshipContentPlayerEntityAsContentPlayerDetailEntity(_connection: SQLiteConnection, _map: ArrayMap<String, ContentPlayerDetailEntity?>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      // recursiveFetchArrayMap calls this method with sub-maps of at most 999 keys and copies
      // their filled values back into _map; 2500 device ids, for example, become calls with 999,
      // 999 and 502 keys.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipContentPlayerEntityAsContentPlayerDetailEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // The columns are listed explicitly, so the fixed indices 0 to 3 below follow this order, not
    // the table's.
    _sb.append("SELECT `id`,`contentPlayer`,`deviceId`,`presetSettingId` FROM `ContentPlayerEntity` WHERE `deviceId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Each key binds one placeholder in key-set order; IN ignores order, so any order gives the
    // same rows.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. If the result had no deviceId column, the method would
      // return with the map unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deviceId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions taken from the explicit SELECT list above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentPlayer: Int = 1
      val _columnIndexOfDeviceId: Int = 2
      val _columnIndexOfPresetSettingId: Int = 3
      val _collectionMobileCMSPlayerEntity: ArrayMap<String, MobileCMSPlayerEntity?> =
          ArrayMap<String, MobileCMSPlayerEntity?>()
      val _collectionUsbPlayerEntity: ArrayMap<String, UsbPlayerEntity?> =
          ArrayMap<String, UsbPlayerEntity?>()
      val _collectionCustomAppPlayerEntity: ArrayMap<String, CustomAppPlayerEntity?> =
          ArrayMap<String, CustomAppPlayerEntity?>()
      // First pass: collects the content player ids as keys for the three player maps.
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        _collectionMobileCMSPlayerEntity.put(_tmpKey_1, null)
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        _collectionUsbPlayerEntity.put(_tmpKey_2, null)
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        _collectionCustomAppPlayerEntity.put(_tmpKey_3, null)
      }
      // Rewinds and keeps the bindings, so the second pass sees the same rows.
      _stmt.reset()
      __fetchRelationshipMobileCMSPlayerEntityAsMobileCMSPlayerEntity(_connection,
          _collectionMobileCMSPlayerEntity)
      __fetchRelationshipUsbPlayerEntityAsUsbPlayerEntity(_connection, _collectionUsbPlayerEntity)
      __fetchRelationshipCustomAppPlayerEntityAsCustomAppPlayerEntity(_connection,
          _collectionCustomAppPlayerEntity)
      // Second pass: rows whose deviceId is NULL or not among the keys are skipped.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _item_1: ContentPlayerDetailEntity
            val _tmpContentPlayerEntity: ContentPlayerEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpContentPlayer: InputSource
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfContentPlayer)
            _tmpContentPlayer = contentPlayerTypeFromString(_tmp)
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
            _tmpContentPlayerEntity = ContentPlayerEntity(_tmpId, _tmpContentPlayer, _tmpDeviceId,
                _tmpPresetSettingId)
            val _tmpMobileCMSPlayerEntity: MobileCMSPlayerEntity? =
                _collectionMobileCMSPlayerEntity.get(_stmt.getText(_columnIndexOfId))
            val _tmpUsbPlayerEntity: UsbPlayerEntity? =
                _collectionUsbPlayerEntity.get(_stmt.getText(_columnIndexOfId))
            val _tmpCustomAppPlayerEntity: CustomAppPlayerEntity? =
                _collectionCustomAppPlayerEntity.get(_stmt.getText(_columnIndexOfId))
            _item_1 = ContentPlayerDetailEntity(_tmpContentPlayerEntity, _tmpMobileCMSPlayerEntity,
                _tmpUsbPlayerEntity, _tmpCustomAppPlayerEntity)
            // When a device has several content player rows, each put replaces the one before, so
            // the detail built from the row stepped last is the one kept.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      // Runs on every path, including the early return when the key column is missing.
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by device id, with only the InputSource of the device's content player, read
   * from two columns. Keys with no content player row keep null. As in the detail reader, a later
   * row for the same device replaces an earlier one.
   */
  private fun __fetchRelationshipContentPlayerAsContentPlayerType(_connection: SQLiteConnection, _map: ArrayMap<String, InputSource?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipContentPlayerAsContentPlayerType(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Only contentPlayer and deviceId are selected: index 0 below is contentPlayer, and deviceId
    // is found by name.
    _sb.append("SELECT `contentPlayer`,`deviceId` FROM `ContentPlayerEntity` WHERE `deviceId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deviceId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The only value read is the player type, so no ContentPlayerEntity is built in this reader.
      val _columnIndexOfContentPlayer: Int = 0
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _item_1: InputSource
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfContentPlayer)
            _item_1 = contentPlayerTypeFromString(_tmp)
            // The map receives the enum value directly.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by content player id, with the custom-app row whose contentPlayerId matches.
   * Keys with no custom-app row keep null.
   */
  private fun __fetchRelationshipCustomAppPlayerEntityAsCustomAppPlayerEntity(_connection: SQLiteConnection, _map: ArrayMap<String, CustomAppPlayerEntity?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipCustomAppPlayerEntityAsCustomAppPlayerEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Seven columns in the order of the fixed indices 0 to 6 below.
    _sb.append("SELECT `id`,`url`,`timeout`,`developerMode`,`pcAddress`,`contentPlayerId`,`isInstalled` FROM `CustomAppPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentPlayerId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions must follow the SELECT list above; none of them is found by name.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfUrl: Int = 1
      val _columnIndexOfTimeOut: Int = 2
      val _columnIndexOfDeveloperMode: Int = 3
      val _columnIndexOfPcAddress: Int = 4
      val _columnIndexOfContentPlayerId: Int = 5
      val _columnIndexOfIsInstalled: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        // The key is read without a null check, unlike the readers keyed by deviceId; every write
        // of contentPlayerId in this class binds a non-null String.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CustomAppPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpTimeOut: Timeout
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTimeOut)
          // timeOutFromString and onOffFromString throw on names they do not know, which fails the
          // parent query as well.
          _tmpTimeOut = timeOutFromString(_tmp)
          val _tmpDeveloperMode: OnOff
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDeveloperMode)
          _tmpDeveloperMode = onOffFromString(_tmp_1)
          val _tmpPcAddress: String
          _tmpPcAddress = _stmt.getText(_columnIndexOfPcAddress)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          val _tmpIsInstalled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsInstalled).toInt()
          _tmpIsInstalled = _tmp_2 != 0
          _item_1 = CustomAppPlayerEntity(_tmpId, _tmpUrl, _tmpTimeOut, _tmpDeveloperMode,
              _tmpPcAddress, _tmpContentPlayerId, _tmpIsInstalled)
          // A later custom-app row for the same content player replaces an earlier one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by device id, with a reduced DeviceInfoSetting built from five
   * settings columns. Keys with no settings row keep null.
   */
  private fun __fetchRelationshipDeviceSettingEntityAsDeviceInfoSettingEntity(_connection: SQLiteConnection, _map: ArrayMap<String, DeviceInfoSetting?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDeviceSettingEntityAsDeviceInfoSettingEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Positions follow this list: orientation at 0, pin at 2, network standby at 3, the auto
    // date-time flag at 4 and background color at 5; deviceId is found by name.
    _sb.append("SELECT `deviceOrientation`,`networkSSID`,`pin`,`isActivateNetworkStandby`,`autoDateTime_isActivate`,`backgroundColor`,`deviceId` FROM `DeviceSettingEntity` WHERE `deviceId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name; rows with a NULL deviceId are skipped below.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deviceId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions from the SELECT list; moving a column in that list means changing the
      // matching index here.
      val _columnIndexOfDeviceOrientation: Int = 0
      val _columnIndexOfPin: Int = 2
      val _columnIndexOfIsActivateNetworkStandby: Int = 3
      val _columnIndexOfAutoDateTimeIsActivate: Int = 4
      val _columnIndexOfBackgroundColor: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _item_1: DeviceInfoSetting
            val _tmpDeviceOrientation: Orientation
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfDeviceOrientation)
            _tmpDeviceOrientation = orientationFromString(_tmp)
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfPin)
            // The pin goes through fromEncrypted here exactly as in the full settings reads, so both
            // views hold the same form.
            val _tmpPin = StringEncrypted(__encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
            val _tmpIsActivateNetworkStandby: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt()
            _tmpIsActivateNetworkStandby = _tmp_2 != 0
            val _tmpIsActivate: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfAutoDateTimeIsActivate).toInt()
            _tmpIsActivate = _tmp_3 != 0
            val _tmpBackgroundColor: BackgroundColor
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfBackgroundColor)
            _tmpBackgroundColor = backgroundColorFromString(_tmp_4)
            // The view is made of these five values.
            _item_1 =
                DeviceInfoSetting(_tmpDeviceOrientation, _tmpPin,
                _tmpIsActivateNetworkStandby, _tmpIsActivate, _tmpBackgroundColor)
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by device id, with the full DeviceSettingEntity whose deviceId matches. Keys
   * with no settings row keep null, and when several rows share a deviceId, the row stepped last
   * replaces the others.
   */
  private fun __fetchRelationshipDeviceSettingEntityAsDeviceSettingEntity(_connection: SQLiteConnection, _map: ArrayMap<String, DeviceSettingEntity?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDeviceSettingEntityAsDeviceSettingEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Explicit column list; the fixed indices 0 to 30 below follow it and must change with it.
    _sb.append("SELECT `id`,`networkSSID`,`language`,`deviceOrientation`,`screenRefreshTime`,`pin`,`backgroundColor`,`isActivateBatteryWarning`,`autoSleepTime`,`isActivateNetworkStandby`,`isActivatePoEPlus`,`isActivateButtonLock`,`isActivateUSBLock`,`deviceId`,`presetSettingId`,`devicePictureSettings_pictureMode`,`devicePictureSettings_brightness`,`devicePictureSettings_contrast`,`devicePictureSettings_gamma`,`devicePictureSettings_color`,`autoDateTime_isActivate`,`autoDateTime_setDate`,`autoDateTime_time`,`ntpSettings_isActivate`,`ntpSettings_serverUrl`,`ntpSettings_timeZone`,`ntpSettings_timeZoneList`,`dstSettings_isActivate`,`dstSettings_startDate`,`dstSettings_endDate`,`dstSettings_timeOffSet` FROM `DeviceSettingEntity` WHERE `deviceId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "deviceId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions come from the SELECT list above, not from a name lookup, so reordering
      // that list without updating them makes every field read the wrong column.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfNetworkSSID: Int = 1
      val _columnIndexOfLanguage: Int = 2
      val _columnIndexOfOrientation: Int = 3
      val _columnIndexOfScreenRefreshTime: Int = 4
      val _columnIndexOfPin: Int = 5
      val _columnIndexOfBackgroundColor: Int = 6
      val _columnIndexOfIsActivateBatteryWarning: Int = 7
      val _columnIndexOfAutoSleepTime: Int = 8
      val _columnIndexOfIsActivateNetworkStandby: Int = 9
      val _columnIndexOfIsActivatePoePlus: Int = 10
      val _columnIndexOfIsActivateButtonLock: Int = 11
      val _columnIndexOfIsActivateUsbLock: Int = 12
      val _columnIndexOfDeviceId: Int = 13
      val _columnIndexOfPresetSettingId: Int = 14
      val _columnIndexOfDevicePictureSettingsPictureMode: Int = 15
      val _columnIndexOfDevicePictureSettingsBrightness: Int = 16
      val _columnIndexOfDevicePictureSettingsContrast: Int = 17
      val _columnIndexOfDevicePictureSettingsGamma: Int = 18
      val _columnIndexOfDevicePictureSettingsColor: Int = 19
      val _columnIndexOfAutoDateTimeIsActivate: Int = 20
      val _columnIndexOfAutoDateTimeSetDate: Int = 21
      val _columnIndexOfAutoDateTimeTime: Int = 22
      val _columnIndexOfNtpSettingsIsActivate: Int = 23
      val _columnIndexOfNtpSettingsServerUrl: Int = 24
      val _columnIndexOfNtpSettingsTimeZone: Int = 25
      val _columnIndexOfNtpSettingsTimeZoneList: Int = 26
      val _columnIndexOfDstSettingsIsActivate: Int = 27
      val _columnIndexOfDstSettingsStartDate: Int = 28
      val _columnIndexOfDstSettingsEndDate: Int = 29
      val _columnIndexOfDstSettingsTimeOffset: Int = 30
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _item_1: DeviceSettingEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpNetworkSSID: String
            _tmpNetworkSSID = _stmt.getText(_columnIndexOfNetworkSSID)
            val _tmpLanguage: String
            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
            val _tmpOrientation: Orientation
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfOrientation)
            _tmpOrientation = orientationFromString(_tmp)
            val _tmpScreenRefreshTime: Int
            _tmpScreenRefreshTime = _stmt.getLong(_columnIndexOfScreenRefreshTime).toInt()
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfPin)
            // The decoded pin is wrapped in StringEncrypted again because that is the type of the
            // entity's pin field.
            val _tmpPin = StringEncrypted(__encryptedStringConverter.fromEncrypted(StringEncrypted(_tmp_1)))
            val _tmpBackgroundColor: BackgroundColor
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfBackgroundColor)
            _tmpBackgroundColor = backgroundColorFromString(_tmp_2)
            val _tmpIsActivateBatteryWarning: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfIsActivateBatteryWarning).toInt()
            _tmpIsActivateBatteryWarning = _tmp_3 != 0
            val _tmpAutoSleepTime: Long
            _tmpAutoSleepTime = _stmt.getLong(_columnIndexOfAutoSleepTime)
            val _tmpIsActivateNetworkStandby: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsActivateNetworkStandby).toInt()
            _tmpIsActivateNetworkStandby = _tmp_4 != 0
            val _tmpIsActivatePoePlus: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfIsActivatePoePlus).toInt()
            _tmpIsActivatePoePlus = _tmp_5 != 0
            val _tmpIsActivateButtonLock: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfIsActivateButtonLock).toInt()
            _tmpIsActivateButtonLock = _tmp_6 != 0
            val _tmpIsActivateUsbLock: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsActivateUsbLock).toInt()
            _tmpIsActivateUsbLock = _tmp_7 != 0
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
            val _tmp_8: String
            _tmp_8 = _stmt.getText(_columnIndexOfDevicePictureSettingsPictureMode)
            _tmpPictureMode = pictureModeFromString(_tmp_8)
            val _tmpBrightness: Int
            _tmpBrightness = _stmt.getLong(_columnIndexOfDevicePictureSettingsBrightness).toInt()
            val _tmpContrast: Int
            _tmpContrast = _stmt.getLong(_columnIndexOfDevicePictureSettingsContrast).toInt()
            val _tmpGamma: Int
            _tmpGamma = _stmt.getLong(_columnIndexOfDevicePictureSettingsGamma).toInt()
            val _tmpColor: Int
            _tmpColor = _stmt.getLong(_columnIndexOfDevicePictureSettingsColor).toInt()
            _tmpDevicePictureSettings =
                DevicePictureSettings(_tmpPictureMode, _tmpBrightness, _tmpContrast, _tmpGamma,
                _tmpColor)
            val _tmpAutoDateTime: AutoDateTime
            val _tmpIsActivate: Boolean
            val _tmp_9: Int
            _tmp_9 = _stmt.getLong(_columnIndexOfAutoDateTimeIsActivate).toInt()
            _tmpIsActivate = _tmp_9 != 0
            val _tmpSetDate: LocalDate
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfAutoDateTimeSetDate)
            _tmpSetDate = __dbConverter.toLocalDate(_tmp_10)
            val _tmpTime: LocalTime
            val _tmp_11: String
            _tmp_11 = _stmt.getText(_columnIndexOfAutoDateTimeTime)
            _tmpTime = __dbConverter.toLocalTime(_tmp_11)
            _tmpAutoDateTime = AutoDateTime(_tmpIsActivate, _tmpSetDate, _tmpTime)
            val _tmpNtpSettings: DeviceNtpSettings
            val _tmpIsActivate_1: Boolean
            val _tmp_12: Int
            _tmp_12 = _stmt.getLong(_columnIndexOfNtpSettingsIsActivate).toInt()
            _tmpIsActivate_1 = _tmp_12 != 0
            val _tmpServerUrl: String
            _tmpServerUrl = _stmt.getText(_columnIndexOfNtpSettingsServerUrl)
            val _tmpTimeZone: String
            _tmpTimeZone = _stmt.getText(_columnIndexOfNtpSettingsTimeZone)
            val _tmpTimeZoneList: List<String>
            val _tmp_13: String
            _tmp_13 = _stmt.getText(_columnIndexOfNtpSettingsTimeZoneList)
            _tmpTimeZoneList = __dbConverter.stringToListString(_tmp_13)
            _tmpNtpSettings = DeviceNtpSettings(_tmpIsActivate_1, _tmpServerUrl, _tmpTimeZone,
                _tmpTimeZoneList)
            val _tmpDstSettings: DeviceDSTSettings
            val _tmpIsActivate_2: Boolean
            val _tmp_14: Int
            _tmp_14 = _stmt.getLong(_columnIndexOfDstSettingsIsActivate).toInt()
            _tmpIsActivate_2 = _tmp_14 != 0
            val _tmpStartDate: LocalDateTime
            val _tmp_15: String
            _tmp_15 = _stmt.getText(_columnIndexOfDstSettingsStartDate)
            _tmpStartDate = __dbConverter.toLocalDateTime(_tmp_15)
            val _tmpEndDate: LocalDateTime
            val _tmp_16: String
            _tmp_16 = _stmt.getText(_columnIndexOfDstSettingsEndDate)
            _tmpEndDate = __dbConverter.toLocalDateTime(_tmp_16)
            val _tmpTimeOffset: UtcOffset
            val _tmp_17: String
            _tmp_17 = _stmt.getText(_columnIndexOfDstSettingsTimeOffset)
            _tmpTimeOffset = timeOffsetFromString(_tmp_17)
            _tmpDstSettings = DeviceDSTSettings(_tmpIsActivate_2, _tmpStartDate, _tmpEndDate,
                _tmpTimeOffset)
            // Same positional constructor order as in the single-row settings readers.
            _item_1 =
                DeviceSettingEntity(_tmpId, _tmpNetworkSSID, _tmpLanguage, _tmpOrientation,
                _tmpScreenRefreshTime, _tmpPin, _tmpBackgroundColor, _tmpDevicePictureSettings,
                _tmpIsActivateBatteryWarning, _tmpAutoSleepTime, _tmpIsActivateNetworkStandby,
                _tmpIsActivatePoePlus, _tmpIsActivateButtonLock, _tmpIsActivateUsbLock,
                _tmpAutoDateTime, _tmpNtpSettings, _tmpDstSettings, _tmpDeviceId,
                _tmpPresetSettingId)
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by content player id, with the mobile CMS row whose contentPlayerId matches.
   * Keys without a row keep null, and a later row for the same key replaces an earlier one.
   */
  private fun __fetchRelationshipMobileCMSPlayerEntityAsMobileCMSPlayerEntity(_connection: SQLiteConnection, _map: ArrayMap<String, MobileCMSPlayerEntity?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipMobileCMSPlayerEntityAsMobileCMSPlayerEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Four columns, matching the fixed indices 0 to 3 below.
    _sb.append("SELECT `id`,`contentType`,`contentId`,`contentPlayerId` FROM `MobileCMSPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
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
        // Read without a null check; every write of contentPlayerId in this class binds a non-null
        // String.
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: MobileCMSPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentType: ContentType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = contentTypeFromString(_tmp)
          val _tmpContentId: String
          _tmpContentId = _stmt.getText(_columnIndexOfContentId)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _item_1 = MobileCMSPlayerEntity(_tmpId, _tmpContentType, _tmpContentId,
              _tmpContentPlayerId)
          // The entry for this content player now holds the row instead of null.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills _map, keyed by content player id, with the USB row whose contentPlayerId matches. Keys
   * without a row keep null, and a later row for the same key replaces an earlier one.
   */
  private fun __fetchRelationshipUsbPlayerEntityAsUsbPlayerEntity(_connection: SQLiteConnection, _map: ArrayMap<String, UsbPlayerEntity?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipUsbPlayerEntityAsUsbPlayerEntity(_connection, _tmpMap)
      }
      return
    }
    val _sb: StringBuilder = StringBuilder()
    // Four columns, matching the fixed indices 0 to 3 below.
    _sb.append("SELECT `id`,`isAutoSlideShow`,`contentInterval`,`contentPlayerId` FROM `UsbPlayerEntity` WHERE `contentPlayerId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_sb, _inputSize)
    _sb.append(")")
    val _sql: String = _sb.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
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
        if (_map.containsKey(_tmpKey)) {
          val _item_1: UsbPlayerEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpIsAutoSlideShow: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutoSlideShow).toInt()
          // isAutoSlideShow is true for any nonzero stored value.
          _tmpIsAutoSlideShow = _tmp != 0
          val _tmpContentInterval: Long
          _tmpContentInterval = _stmt.getLong(_columnIndexOfContentInterval)
          val _tmpContentPlayerId: String
          _tmpContentPlayerId = _stmt.getText(_columnIndexOfContentPlayerId)
          _item_1 = UsbPlayerEntity(_tmpId, _tmpIsAutoSlideShow, _tmpContentInterval,
              _tmpContentPlayerId)
          // Replaces the null that the caller's first pass put under this key.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists no converters to be supplied from outside; the two converter classes this DAO uses are
   * created directly as fields.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
