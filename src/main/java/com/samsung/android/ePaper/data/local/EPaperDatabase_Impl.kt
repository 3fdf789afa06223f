/*
 * Implements the Room database behind this package: it builds, drops and checks fifteen tables,
 * turns on foreign-key enforcement whenever a connection opens, and hands out four DAO objects.
 * Room asks createOpenDelegate for one delegate. On a new file the delegate's createAllTables
 * runs. On an existing file, onValidateSchema compares each table on disk with a description built
 * in code and refuses the open at the first difference. The DAOs are built lazily from this same
 * instance. The table names must stay identical across createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and createInvalidationTracker, since each keeps its own copy of
 * the list.
 */
package com.samsung.android.ePaper.data.local

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.debuglog.DebugLogDaoImpl
import com.samsung.android.ePaper.data.local.content.ContentInfoDao
import com.samsung.android.ePaper.data.local.content.ContentInfoDao_Impl
import com.samsung.android.ePaper.data.local.device.DeviceDao
import com.samsung.android.ePaper.data.local.device.DeviceDaoImpl
import com.samsung.android.ePaper.data.local.log.DebugLogDao
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDaoImpl
import com.samsung.android.ePaper.data.local.preset_setting.PresetSettingDao
import kotlin.reflect.KClass

/**
 * Room creates this subclass of the abstract EPaperDatabase and calls its overrides while opening,
 * clearing and observing the database. Callers reach data only through the four DAO accessors at
 * the bottom. Those accessors return objects that keep a reference back to this instance for their
 * connections and for invalidation.
 */
class EPaperDatabase_Impl : EPaperDatabase() {
  /**
   * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls to
   * deviceDao() still build exactly one DeviceDaoImpl for this database. The instance is kept for
   * the life of the database object. The lambda passes this, so the DAO runs its queries against
   * this database and not against another instance.
   */
  private val deviceDaoLazy: Lazy<DeviceDaoImpl> = lazy {
    DeviceDaoImpl(this)
  }

  /**
   * Built the same way as the device DAO. presetSettingDao() returns the same PresetSettingDaoImpl
   * on every call once the first call has created it.
   */
  private val presetSettingDaoLazy: Lazy<PresetSettingDaoImpl> = lazy {
    PresetSettingDaoImpl(this)
  }

  /**
   * Holds the content DAO. Its type is the ContentInfoDao_Impl class from the content package,
   * whose name is spelled with an underscore, unlike the other three implementation classes.
   */
  private val contentInfoDaoLazy: Lazy<ContentInfoDao_Impl> = lazy {
    ContentInfoDao_Impl(this)
  }

  /**
   * The debug log DAO comes from the app.debuglog package, while the interface it is exposed as,
   * DebugLogDao, is imported from this package's log subpackage. The two must stay compatible,
   * because debugLogDao() returns one as the other.
   */
  private val debugLogDaoLazy: Lazy<DebugLogDaoImpl> = lazy {
    DebugLogDaoImpl(this)
  }

  /**
   * Room calls this once while opening the database. The returned delegate decides what happens on
   * a new file (createAllTables), on each open (onOpen) and after migrations (onPostMigrate). It
   * also checks whether an existing file matches the expected schema (onValidateSchema).
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first constructor argument is the schema version, 2. The first hash string must be
    // exactly the value that createAllTables writes into room_master_table. If the stored hash and
    // this one differ, Room treats the file as having a different schema. So any change to one
    // hash must be made to the other as well.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "557d66978255a78d1172640bb2e4eb40", "8d73d922ac2601bb81dfd61dcb017ec3") {
      // All statements use IF NOT EXISTS, so running this on a partly built file skips tables that
      // already exist. SQLite checks the parent table of a foreign key only when rows are written,
      // not at CREATE time. That is why DeviceSettingEntity can name PresetSettingEntity before
      // that table has been created further down.
      override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL, so an insert must supply all thirty values or SQLite rejects
        // the row. The device_content_info_ and contact_ prefixed columns are nested value groups
        // flattened into this one table. They get no table of their own and vanish with the device
        // row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DeviceEntity` (`id` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `ip` TEXT NOT NULL, `macAddress` TEXT NOT NULL, `wifiMacAddress` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `lastUpdatedTime` TEXT NOT NULL, `deviceStatus` TEXT NOT NULL, `deviceBatteryLevel` INTEGER NOT NULL, `devicePowerSource` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `firmwareVersion` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `device_content_info_deviceThumbnail` TEXT NOT NULL, `device_content_info_contentName` TEXT NOT NULL, `device_content_info_contentId` TEXT NOT NULL, `device_content_info_contentType` TEXT NOT NULL, `device_content_info_lastUpdatedTime` TEXT NOT NULL, `contact_samsung_modelCode` TEXT NOT NULL, `contact_samsung_serialNumber` TEXT NOT NULL, `contact_samsung_softwareVersion` TEXT NOT NULL, `contact_samsung_statusCode` TEXT NOT NULL, `contact_samsung_subMiComVersion` TEXT NOT NULL, `contact_samsung_wiredMACAddress` TEXT NOT NULL, `contact_samsung_wirelessMACAddress` TEXT NOT NULL, `contact_samsung_bleMACAddress` TEXT NOT NULL, `contact_samsung_uniqueID` TEXT NOT NULL, `contact_samsung_uniqueDeviceID` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Because this index is UNIQUE, no two devices can share a serialNumber. Inserting a
        // second row with an existing serial and a new id is a constraint violation, even though
        // the primary key differs.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeviceEntity_serialNumber` ON `DeviceEntity` (`serialNumber`)")
        // deviceId and presetSettingId are the only nullable columns here, so a settings row may
        // hang off a device, off a preset, or off neither. SQLite skips foreign-key checks for
        // NULL values. With foreign keys on, deleting a device or preset deletes its settings rows
        // by cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DeviceSettingEntity` (`id` TEXT NOT NULL, `networkSSID` TEXT NOT NULL, `language` TEXT NOT NULL, `deviceOrientation` TEXT NOT NULL, `screenRefreshTime` INTEGER NOT NULL, `pin` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `isActivateBatteryWarning` INTEGER NOT NULL, `autoSleepTime` INTEGER NOT NULL, `isActivateNetworkStandby` INTEGER NOT NULL, `isActivatePoEPlus` INTEGER NOT NULL, `isActivateButtonLock` INTEGER NOT NULL, `isActivateUSBLock` INTEGER NOT NULL, `deviceId` TEXT, `presetSettingId` TEXT, `devicePictureSettings_pictureMode` TEXT NOT NULL, `devicePictureSettings_brightness` INTEGER NOT NULL, `devicePictureSettings_contrast` INTEGER NOT NULL, `devicePictureSettings_gamma` INTEGER NOT NULL, `devicePictureSettings_color` INTEGER NOT NULL, `autoDateTime_isActivate` INTEGER NOT NULL, `autoDateTime_setDate` TEXT NOT NULL, `autoDateTime_time` TEXT NOT NULL, `ntpSettings_isActivate` INTEGER NOT NULL, `ntpSettings_serverUrl` TEXT NOT NULL, `ntpSettings_timeZone` TEXT NOT NULL, `ntpSettings_timeZoneList` TEXT NOT NULL, `dstSettings_isActivate` INTEGER NOT NULL, `dstSettings_startDate` TEXT NOT NULL, `dstSettings_endDate` TEXT NOT NULL, `dstSettings_timeOffSet` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`deviceId`) REFERENCES `DeviceEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`presetSettingId`) REFERENCES `PresetSettingEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Without these indexes on the child columns, each delete of a DeviceEntity or
        // PresetSettingEntity row would make SQLite scan the whole DeviceSettingEntity table to
        // find rows to cascade.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DeviceSettingEntity_deviceId` ON `DeviceSettingEntity` (`deviceId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DeviceSettingEntity_presetSettingId` ON `DeviceSettingEntity` (`presetSettingId`)")
        // PresetSettingEntity has no foreign keys of its own. It is a parent for both
        // DeviceSettingEntity and ContentPlayerEntity, so deleting a preset removes the settings
        // and content-player rows that point at it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PresetSettingEntity` (`id` TEXT NOT NULL, `presetName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // This table mirrors DeviceSettingEntity's ownership pattern: optional links to a device
        // and to a preset, each cascading on delete. The contentPlayer column is a non-null text
        // value. The three player tables below hang off this one through contentPlayerId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentPlayerEntity` (`id` TEXT NOT NULL, `contentPlayer` TEXT NOT NULL, `deviceId` TEXT, `presetSettingId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`deviceId`) REFERENCES `DeviceEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`presetSettingId`) REFERENCES `PresetSettingEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentPlayerEntity_deviceId` ON `ContentPlayerEntity` (`deviceId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ContentPlayerEntity_presetSettingId` ON `ContentPlayerEntity` (`presetSettingId`)")
        // Deletes cascade over two levels here. Take device D owning content player P, and P
        // owning USB player row U. Deleting D deletes P by the DeviceEntity key, and deleting P
        // deletes U by this key. Since contentPlayerId is NOT NULL, a USB row cannot exist without
        // a content player.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UsbPlayerEntity` (`id` TEXT NOT NULL, `isAutoSlideShow` INTEGER NOT NULL, `contentInterval` INTEGER NOT NULL, `contentPlayerId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentPlayerId`) REFERENCES `ContentPlayerEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_UsbPlayerEntity_contentPlayerId` ON `UsbPlayerEntity` (`contentPlayerId`)")
        // Same one-level child of ContentPlayerEntity as the USB table. contentId and contentType
        // here are plain text with no foreign key. SQLite does not check that the contentId
        // matches any ContentInfoEntity row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MobileCMSPlayerEntity` (`id` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` TEXT NOT NULL, `contentPlayerId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentPlayerId`) REFERENCES `ContentPlayerEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_MobileCMSPlayerEntity_contentPlayerId` ON `MobileCMSPlayerEntity` (`contentPlayerId`)")
        // timeout and developerMode are stored as TEXT, not INTEGER. Any numeric or boolean
        // meaning is decided by the entity's conversion code, not by SQLite. isInstalled is an
        // INTEGER flag.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CustomAppPlayerEntity` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `timeout` TEXT NOT NULL, `developerMode` TEXT NOT NULL, `pcAddress` TEXT NOT NULL, `contentPlayerId` TEXT NOT NULL, `isInstalled` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentPlayerId`) REFERENCES `ContentPlayerEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_CustomAppPlayerEntity_contentPlayerId` ON `CustomAppPlayerEntity` (`contentPlayerId`)")
        // ContentInfoEntity is the root of the content tree. The schedule, playlist, image and
        // canvas tables, and both cross-reference tables, point at it with cascading deletes.
        // Removing one content row therefore removes every item built on it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentInfoEntity` (`id` TEXT NOT NULL, `contentName` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `orientation` TEXT NOT NULL, `contentType` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Every schedule belongs to exactly one ContentInfoEntity row, because contentInfoId is
        // NOT NULL. ScheduleCrossRef rows then tie further content rows to this schedule.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleEntity` (`id` TEXT NOT NULL, `contentInfoId` TEXT NOT NULL, `imagePreview` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleEntity_contentInfoId` ON `ScheduleEntity` (`contentInfoId`)")
        // Each row links one schedule to one content item at a startTime. The row goes when either
        // the schedule or the content item is deleted, since both keys cascade.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleCrossRef` (`id` TEXT NOT NULL, `scheduleId` TEXT NOT NULL, `contentInfoId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`scheduleId`) REFERENCES `ScheduleEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The unique triple lets one content item appear in a schedule several times, but only at
        // different start times. Take schedule S and content C: rows (S, C, 900) and (S, C, 1000)
        // can both exist. A second (S, C, 900) with a new id is rejected.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ScheduleCrossRef_scheduleId_contentInfoId_startTime` ON `ScheduleCrossRef` (`scheduleId`, `contentInfoId`, `startTime`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleCrossRef_scheduleId` ON `ScheduleCrossRef` (`scheduleId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ScheduleCrossRef_contentInfoId` ON `ScheduleCrossRef` (`contentInfoId`)")
        // interval is a non-null INTEGER. Like a schedule, a playlist row is owned by one
        // ContentInfoEntity row and is removed when that content row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`id` TEXT NOT NULL, `interval` INTEGER NOT NULL, `contentInfoId` TEXT NOT NULL, `imagePreview` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistEntity_contentInfoId` ON `PlaylistEntity` (`contentInfoId`)")
        // The column `index` is a reserved word in SQL, so the backticks around it are required in
        // every statement that names it. Dropping them in hand-written queries against this table
        // causes a syntax error.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistCrossRef` (`id` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `contentInfoId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`playlistId`) REFERENCES `PlaylistEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // A content item may appear in a playlist more than once, but not twice at the same index.
        // For playlist L and content C, the rows (L, C, 0) and (L, C, 3) are allowed, and a second
        // (L, C, 0) is refused.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PlaylistCrossRef_playlistId_contentInfoId_index` ON `PlaylistCrossRef` (`playlistId`, `contentInfoId`, `index`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistCrossRef_playlistId` ON `PlaylistCrossRef` (`playlistId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistCrossRef_contentInfoId` ON `PlaylistCrossRef` (`contentInfoId`)")
        // image and thumbnail are TEXT columns, so whatever the entity holds is stored as text.
        // Each image is owned by one content row and is deleted with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ImageEntity` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `contentInfoId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ImageEntity_contentInfoId` ON `ImageEntity` (`contentInfoId`)")
        // images and texts are single TEXT columns, so their contents are stored as encoded text
        // rather than as child rows. bgColors is one INTEGER. width and height are non-null
        // INTEGERs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CanvasEntity` (`id` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `category` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `bgColors` INTEGER NOT NULL, `images` TEXT NOT NULL, `texts` TEXT NOT NULL, `contentInfoId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contentInfoId`) REFERENCES `ContentInfoEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_CanvasEntity_contentInfoId` ON `CanvasEntity` (`contentInfoId`)")
        // DebugLogEntity stands alone: it has no foreign keys and no indexes. tag is its only
        // nullable column, and message and localDateTime are required text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DebugLogEntity` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `tag` TEXT, `message` TEXT NOT NULL, `localDateTime` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table is not part of the entity list. It holds the identity hash that Room
        // reads on later opens to decide whether the file matches this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again
        // overwrites the stored hash instead of adding a second row. The hash literal must equal
        // the first hash passed to the delegate's constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '557d66978255a78d1172640bb2e4eb40')")
      }

      // Drops the fifteen entity tables, and SQLite drops each table's indexes with it.
      // room_master_table is left in place, and a later createAllTables overwrites its row. A
      // table added to createAllTables but not here would survive a rebuild with its old shape,
      // and IF NOT EXISTS would then skip recreating it.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DeviceEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DeviceSettingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PresetSettingEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ContentPlayerEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `UsbPlayerEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `MobileCMSPlayerEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CustomAppPlayerEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ContentInfoEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ScheduleEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ScheduleCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PlaylistCrossRef`")
        connection.execSQL("DROP TABLE IF EXISTS `ImageEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `CanvasEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `DebugLogEntity`")
      }

      // Nothing extra runs after a new file's tables are built. All setup lives in createAllTables
      // and in onOpen, which runs on every open including the first.
      override fun onCreate(connection: SQLiteConnection): Unit {
      }

      override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // No work is done before migrations run. Any preparation a migration needs must be inside
      // the migration itself.
      override fun onPreMigrate(connection: SQLiteConnection): Unit {
      }

      // After migrations, the Room helper drops full-text-search sync triggers from the
      // connection. None of the tables here are FTS tables, and createInvalidationTracker passes
      // an empty shadow table map.
      override fun onPostMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      // Checks the fifteen tables in the same order createAllTables uses. For each one it builds
      // the expected TableInfo, reads the actual one from the connection and returns a failure at
      // the first difference, so later tables are not checked. It returns success only when all
      // fifteen match. Room checks the existing file against this schema with it.
      override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column takes a name, a declared type, a not-null flag, a primary-key position, a
        // default value and its origin. A position of 1 marks id as the first and only key column,
        // and 0 means the column is not part of the key. No column here has a default, so every
        // value is null.
        val _columnsDeviceEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsDeviceEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("deviceName", TableInfo.Column("deviceName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("ip", TableInfo.Column("ip", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("macAddress", TableInfo.Column("macAddress", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("wifiMacAddress", TableInfo.Column("wifiMacAddress", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("lastUpdatedTime", TableInfo.Column("lastUpdatedTime", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("deviceStatus", TableInfo.Column("deviceStatus", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("deviceBatteryLevel", TableInfo.Column("deviceBatteryLevel",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("devicePowerSource", TableInfo.Column("devicePowerSource", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("firmwareVersion", TableInfo.Column("firmwareVersion", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("device_content_info_deviceThumbnail",
            TableInfo.Column("device_content_info_deviceThumbnail", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("device_content_info_contentName",
            TableInfo.Column("device_content_info_contentName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("device_content_info_contentId",
            TableInfo.Column("device_content_info_contentId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("device_content_info_contentType",
            TableInfo.Column("device_content_info_contentType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("device_content_info_lastUpdatedTime",
            TableInfo.Column("device_content_info_lastUpdatedTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_modelCode",
            TableInfo.Column("contact_samsung_modelCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_serialNumber",
            TableInfo.Column("contact_samsung_serialNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_softwareVersion",
            TableInfo.Column("contact_samsung_softwareVersion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_statusCode",
            TableInfo.Column("contact_samsung_statusCode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_subMiComVersion",
            TableInfo.Column("contact_samsung_subMiComVersion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_wiredMACAddress",
            TableInfo.Column("contact_samsung_wiredMACAddress", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_wirelessMACAddress",
            TableInfo.Column("contact_samsung_wirelessMACAddress", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_bleMACAddress",
            TableInfo.Column("contact_samsung_bleMACAddress", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_uniqueID",
            TableInfo.Column("contact_samsung_uniqueID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceEntity.put("contact_samsung_uniqueDeviceID",
            TableInfo.Column("contact_samsung_uniqueDeviceID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty set is a requirement in its own right. If the table on disk had any foreign
        // key, the comparison below would fail even when every column matched.
        val _foreignKeysDeviceEntity = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDeviceEntity = mutableSetOf<TableInfo.Index>()
        // Index arguments are the name, the unique flag, the column list and one sort order per
        // column. The unique flag true here must match the UNIQUE INDEX in createAllTables. If the
        // file held a non-unique index under this name, validation would fail.
        _indicesDeviceEntity.add(TableInfo.Index("index_DeviceEntity_serialNumber", true,
            listOf("serialNumber"), listOf("ASC")))
        val _infoDeviceEntity = TableInfo("DeviceEntity", _columnsDeviceEntity,
            _foreignKeysDeviceEntity, _indicesDeviceEntity)
        // TableInfo.read asks SQLite for the table's columns, foreign keys and indexes as they
        // exist in the file. A table that does not exist comes back with no columns, so the
        // comparison below fails.
        val _existingDeviceEntity = TableInfo.read(connection, "DeviceEntity")
        // The comparison covers columns, foreign keys and indexes together. A single altered
        // column type, nullability or key position is enough to end validation here for this
        // table.
        if (!_infoDeviceEntity.equals(_existingDeviceEntity)) {
          // The failure message names the table and entity class, then prints the expected and the
          // found description. Room uses it when it refuses to open the database, so a maintainer
          // can compare the two descriptions directly.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DeviceEntity(com.samsung.android.ePaper.data.local.device.DeviceEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceEntity)
        }
        // The rules below must agree with the CREATE statement for DeviceSettingEntity. In
        // particular deviceId and presetSettingId are declared with notNull false here. Making
        // either NOT NULL in only one place would fail validation on every open.
        val _columnsDeviceSettingEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsDeviceSettingEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("networkSSID", TableInfo.Column("networkSSID", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("language", TableInfo.Column("language", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("deviceOrientation",
            TableInfo.Column("deviceOrientation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("screenRefreshTime",
            TableInfo.Column("screenRefreshTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("pin", TableInfo.Column("pin", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("backgroundColor", TableInfo.Column("backgroundColor",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("isActivateBatteryWarning",
            TableInfo.Column("isActivateBatteryWarning", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("autoSleepTime", TableInfo.Column("autoSleepTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("isActivateNetworkStandby",
            TableInfo.Column("isActivateNetworkStandby", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("isActivatePoEPlus", TableInfo.Column("isActivatePoEPlus",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("isActivateButtonLock",
            TableInfo.Column("isActivateButtonLock", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("isActivateUSBLock", TableInfo.Column("isActivateUSBLock",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("deviceId", TableInfo.Column("deviceId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("presetSettingId", TableInfo.Column("presetSettingId",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("devicePictureSettings_pictureMode",
            TableInfo.Column("devicePictureSettings_pictureMode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("devicePictureSettings_brightness",
            TableInfo.Column("devicePictureSettings_brightness", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("devicePictureSettings_contrast",
            TableInfo.Column("devicePictureSettings_contrast", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("devicePictureSettings_gamma",
            TableInfo.Column("devicePictureSettings_gamma", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("devicePictureSettings_color",
            TableInfo.Column("devicePictureSettings_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("autoDateTime_isActivate",
            TableInfo.Column("autoDateTime_isActivate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("autoDateTime_setDate",
            TableInfo.Column("autoDateTime_setDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("autoDateTime_time", TableInfo.Column("autoDateTime_time",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("ntpSettings_isActivate",
            TableInfo.Column("ntpSettings_isActivate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("ntpSettings_serverUrl",
            TableInfo.Column("ntpSettings_serverUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("ntpSettings_timeZone",
            TableInfo.Column("ntpSettings_timeZone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("ntpSettings_timeZoneList",
            TableInfo.Column("ntpSettings_timeZoneList", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("dstSettings_isActivate",
            TableInfo.Column("dstSettings_isActivate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("dstSettings_startDate",
            TableInfo.Column("dstSettings_startDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("dstSettings_endDate",
            TableInfo.Column("dstSettings_endDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceSettingEntity.put("dstSettings_timeOffSet",
            TableInfo.Column("dstSettings_timeOffSet", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeviceSettingEntity = mutableSetOf<TableInfo.ForeignKey>()
        // ForeignKey takes the parent table, the delete action, the update action, the child
        // columns and the parent columns, in that order. "CASCADE" then "NO ACTION" matches the ON
        // DELETE CASCADE and ON UPDATE NO ACTION written in the CREATE statement, even though that
        // statement lists the update action first.
        _foreignKeysDeviceSettingEntity.add(TableInfo.ForeignKey("DeviceEntity", "CASCADE",
            "NO ACTION", listOf("deviceId"), listOf("id")))
        _foreignKeysDeviceSettingEntity.add(TableInfo.ForeignKey("PresetSettingEntity", "CASCADE",
            "NO ACTION", listOf("presetSettingId"), listOf("id")))
        val _indicesDeviceSettingEntity = mutableSetOf<TableInfo.Index>()
        _indicesDeviceSettingEntity.add(TableInfo.Index("index_DeviceSettingEntity_deviceId", false,
            listOf("deviceId"), listOf("ASC")))
        _indicesDeviceSettingEntity.add(TableInfo.Index("index_DeviceSettingEntity_presetSettingId",
            false, listOf("presetSettingId"), listOf("ASC")))
        val _infoDeviceSettingEntity = TableInfo("DeviceSettingEntity",
            _columnsDeviceSettingEntity, _foreignKeysDeviceSettingEntity,
            _indicesDeviceSettingEntity)
        val _existingDeviceSettingEntity = TableInfo.read(connection, "DeviceSettingEntity")
        if (!_infoDeviceSettingEntity.equals(_existingDeviceSettingEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DeviceSettingEntity(com.samsung.android.ePaper.data.local.device.DeviceSettingEntity).
              | Expected:
              |""".trimMargin() + _infoDeviceSettingEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDeviceSettingEntity)
        }
        // PresetSettingEntity's description has four columns and, matching its CREATE statement,
        // an empty foreign-key set and an empty index set.
        val _columnsPresetSettingEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsPresetSettingEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPresetSettingEntity.put("presetName", TableInfo.Column("presetName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPresetSettingEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPresetSettingEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPresetSettingEntity = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPresetSettingEntity = mutableSetOf<TableInfo.Index>()
        val _infoPresetSettingEntity = TableInfo("PresetSettingEntity",
            _columnsPresetSettingEntity, _foreignKeysPresetSettingEntity,
            _indicesPresetSettingEntity)
        val _existingPresetSettingEntity = TableInfo.read(connection, "PresetSettingEntity")
        if (!_infoPresetSettingEntity.equals(_existingPresetSettingEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PresetSettingEntity(com.samsung.android.ePaper.data.local.preset_setting.PresetSettingEntity).
              | Expected:
              |""".trimMargin() + _infoPresetSettingEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPresetSettingEntity)
        }
        // The same two nullable foreign keys and two non-unique indexes as DeviceSettingEntity. A
        // change to ownership rules for content players has to be made here and in the CREATE
        // statement together.
        val _columnsContentPlayerEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsContentPlayerEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPlayerEntity.put("contentPlayer", TableInfo.Column("contentPlayer", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPlayerEntity.put("deviceId", TableInfo.Column("deviceId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentPlayerEntity.put("presetSettingId", TableInfo.Column("presetSettingId",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentPlayerEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysContentPlayerEntity.add(TableInfo.ForeignKey("DeviceEntity", "CASCADE",
            "NO ACTION", listOf("deviceId"), listOf("id")))
        _foreignKeysContentPlayerEntity.add(TableInfo.ForeignKey("PresetSettingEntity", "CASCADE",
            "NO ACTION", listOf("presetSettingId"), listOf("id")))
        val _indicesContentPlayerEntity = mutableSetOf<TableInfo.Index>()
        _indicesContentPlayerEntity.add(TableInfo.Index("index_ContentPlayerEntity_deviceId", false,
            listOf("deviceId"), listOf("ASC")))
        _indicesContentPlayerEntity.add(TableInfo.Index(
            "index_ContentPlayerEntity_presetSettingId", false, listOf("presetSettingId"),
            listOf("ASC")))
        val _infoContentPlayerEntity = TableInfo("ContentPlayerEntity",
            _columnsContentPlayerEntity, _foreignKeysContentPlayerEntity,
            _indicesContentPlayerEntity)
        val _existingContentPlayerEntity = TableInfo.read(connection, "ContentPlayerEntity")
        if (!_infoContentPlayerEntity.equals(_existingContentPlayerEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ContentPlayerEntity(com.samsung.android.ePaper.data.local.content_player.ContentPlayerEntity).
              | Expected:
              |""".trimMargin() + _infoContentPlayerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingContentPlayerEntity)
        }
        // Unlike the parent links above, contentPlayerId is not-null in this description. The USB
        // player table therefore has one required foreign key to ContentPlayerEntity and one index
        // on that column.
        val _columnsUsbPlayerEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsUsbPlayerEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUsbPlayerEntity.put("isAutoSlideShow", TableInfo.Column("isAutoSlideShow", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsbPlayerEntity.put("contentInterval", TableInfo.Column("contentInterval", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUsbPlayerEntity.put("contentPlayerId", TableInfo.Column("contentPlayerId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUsbPlayerEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysUsbPlayerEntity.add(TableInfo.ForeignKey("ContentPlayerEntity", "CASCADE",
            "NO ACTION", listOf("contentPlayerId"), listOf("id")))
        val _indicesUsbPlayerEntity = mutableSetOf<TableInfo.Index>()
        _indicesUsbPlayerEntity.add(TableInfo.Index("index_UsbPlayerEntity_contentPlayerId", false,
            listOf("contentPlayerId"), listOf("ASC")))
        val _infoUsbPlayerEntity = TableInfo("UsbPlayerEntity", _columnsUsbPlayerEntity,
            _foreignKeysUsbPlayerEntity, _indicesUsbPlayerEntity)
        val _existingUsbPlayerEntity = TableInfo.read(connection, "UsbPlayerEntity")
        if (!_infoUsbPlayerEntity.equals(_existingUsbPlayerEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |UsbPlayerEntity(com.samsung.android.ePaper.data.local.content_player.UsbPlayerEntity).
              | Expected:
              |""".trimMargin() + _infoUsbPlayerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingUsbPlayerEntity)
        }
        // The mobile player's description matches its four-column CREATE statement, including the
        // cascading key to ContentPlayerEntity and the index on contentPlayerId.
        val _columnsMobileCMSPlayerEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsMobileCMSPlayerEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMobileCMSPlayerEntity.put("contentType", TableInfo.Column("contentType", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobileCMSPlayerEntity.put("contentId", TableInfo.Column("contentId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMobileCMSPlayerEntity.put("contentPlayerId", TableInfo.Column("contentPlayerId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMobileCMSPlayerEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysMobileCMSPlayerEntity.add(TableInfo.ForeignKey("ContentPlayerEntity", "CASCADE",
            "NO ACTION", listOf("contentPlayerId"), listOf("id")))
        val _indicesMobileCMSPlayerEntity = mutableSetOf<TableInfo.Index>()
        _indicesMobileCMSPlayerEntity.add(TableInfo.Index(
            "index_MobileCMSPlayerEntity_contentPlayerId", false, listOf("contentPlayerId"),
            listOf("ASC")))
        val _infoMobileCMSPlayerEntity = TableInfo("MobileCMSPlayerEntity",
            _columnsMobileCMSPlayerEntity, _foreignKeysMobileCMSPlayerEntity,
            _indicesMobileCMSPlayerEntity)
        val _existingMobileCMSPlayerEntity = TableInfo.read(connection, "MobileCMSPlayerEntity")
        if (!_infoMobileCMSPlayerEntity.equals(_existingMobileCMSPlayerEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |MobileCMSPlayerEntity(com.samsung.android.ePaper.data.local.content_player.MobileCMSPlayerEntity).
              | Expected:
              |""".trimMargin() + _infoMobileCMSPlayerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingMobileCMSPlayerEntity)
        }
        // Seven columns are checked here. timeout and developerMode are recorded as TEXT, so
        // storing them as INTEGER in the CREATE statement alone would fail validation.
        val _columnsCustomAppPlayerEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsCustomAppPlayerEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("timeout", TableInfo.Column("timeout", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("developerMode", TableInfo.Column("developerMode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("pcAddress", TableInfo.Column("pcAddress", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("contentPlayerId", TableInfo.Column("contentPlayerId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomAppPlayerEntity.put("isInstalled", TableInfo.Column("isInstalled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomAppPlayerEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysCustomAppPlayerEntity.add(TableInfo.ForeignKey("ContentPlayerEntity", "CASCADE",
            "NO ACTION", listOf("contentPlayerId"), listOf("id")))
        val _indicesCustomAppPlayerEntity = mutableSetOf<TableInfo.Index>()
        _indicesCustomAppPlayerEntity.add(TableInfo.Index(
            "index_CustomAppPlayerEntity_contentPlayerId", false, listOf("contentPlayerId"),
            listOf("ASC")))
        val _infoCustomAppPlayerEntity = TableInfo("CustomAppPlayerEntity",
            _columnsCustomAppPlayerEntity, _foreignKeysCustomAppPlayerEntity,
            _indicesCustomAppPlayerEntity)
        val _existingCustomAppPlayerEntity = TableInfo.read(connection, "CustomAppPlayerEntity")
        if (!_infoCustomAppPlayerEntity.equals(_existingCustomAppPlayerEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |CustomAppPlayerEntity(com.samsung.android.ePaper.data.local.content_player.CustomAppPlayerEntity).
              | Expected:
              |""".trimMargin() + _infoCustomAppPlayerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCustomAppPlayerEntity)
        }
        // ContentInfoEntity is checked with no foreign keys and no indexes. Its children carry all
        // the relationships, so adding a key here would also require the same key in
        // createAllTables.
        val _columnsContentInfoEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsContentInfoEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("contentName", TableInfo.Column("contentName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("orientation", TableInfo.Column("orientation", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("contentType", TableInfo.Column("contentType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentInfoEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentInfoEntity = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesContentInfoEntity = mutableSetOf<TableInfo.Index>()
        val _infoContentInfoEntity = TableInfo("ContentInfoEntity", _columnsContentInfoEntity,
            _foreignKeysContentInfoEntity, _indicesContentInfoEntity)
        val _existingContentInfoEntity = TableInfo.read(connection, "ContentInfoEntity")
        if (!_infoContentInfoEntity.equals(_existingContentInfoEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ContentInfoEntity(com.samsung.android.ePaper.data.local.content.ContentInfoEntity).
              | Expected:
              |""".trimMargin() + _infoContentInfoEntity + """
              |
              | Found:
              |""".trimMargin() + _existingContentInfoEntity)
        }
        // Each content child table from here on repeats one pattern: a cascading foreign key from
        // contentInfoId to ContentInfoEntity.id and a non-unique ascending index on contentInfoId.
        val _columnsScheduleEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsScheduleEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleEntity.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleEntity.put("imagePreview", TableInfo.Column("imagePreview", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduleEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysScheduleEntity.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE",
            "NO ACTION", listOf("contentInfoId"), listOf("id")))
        val _indicesScheduleEntity = mutableSetOf<TableInfo.Index>()
        _indicesScheduleEntity.add(TableInfo.Index("index_ScheduleEntity_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoScheduleEntity = TableInfo("ScheduleEntity", _columnsScheduleEntity,
            _foreignKeysScheduleEntity, _indicesScheduleEntity)
        val _existingScheduleEntity = TableInfo.read(connection, "ScheduleEntity")
        if (!_infoScheduleEntity.equals(_existingScheduleEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ScheduleEntity(com.samsung.android.ePaper.data.local.content.schedule.ScheduleEntity).
              | Expected:
              |""".trimMargin() + _infoScheduleEntity + """
              |
              | Found:
              |""".trimMargin() + _existingScheduleEntity)
        }
        // ScheduleCrossRef is the only table in this group with two parent keys and three indexes.
        // All of them must be present in the file for this table to pass.
        val _columnsScheduleCrossRef = LinkedHashMap<String, TableInfo.Column>()
        _columnsScheduleCrossRef.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleCrossRef.put("scheduleId", TableInfo.Column("scheduleId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleCrossRef.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsScheduleCrossRef.put("startTime", TableInfo.Column("startTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScheduleCrossRef = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysScheduleCrossRef.add(TableInfo.ForeignKey("ScheduleEntity", "CASCADE",
            "NO ACTION", listOf("scheduleId"), listOf("id")))
        _foreignKeysScheduleCrossRef.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE",
            "NO ACTION", listOf("contentInfoId"), listOf("id")))
        val _indicesScheduleCrossRef = mutableSetOf<TableInfo.Index>()
        // The three-column index is declared unique with one ASC entry per column. The list of
        // orders must be as long as the column list and in the same order, or the description no
        // longer matches the file.
        _indicesScheduleCrossRef.add(TableInfo.Index("index_ScheduleCrossRef_scheduleId_contentInfoId_startTime",
            true, listOf("scheduleId", "contentInfoId", "startTime"), listOf("ASC", "ASC", "ASC")))
        _indicesScheduleCrossRef.add(TableInfo.Index("index_ScheduleCrossRef_scheduleId", false,
            listOf("scheduleId"), listOf("ASC")))
        _indicesScheduleCrossRef.add(TableInfo.Index("index_ScheduleCrossRef_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoScheduleCrossRef = TableInfo("ScheduleCrossRef", _columnsScheduleCrossRef,
            _foreignKeysScheduleCrossRef, _indicesScheduleCrossRef)
        val _existingScheduleCrossRef = TableInfo.read(connection, "ScheduleCrossRef")
        if (!_infoScheduleCrossRef.equals(_existingScheduleCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ScheduleCrossRef(com.samsung.android.ePaper.data.local.content.schedule.ScheduleCrossRef).
              | Expected:
              |""".trimMargin() + _infoScheduleCrossRef + """
              |
              | Found:
              |""".trimMargin() + _existingScheduleCrossRef)
        }
        // The playlist description repeats the schedule pattern with an extra not-null INTEGER
        // interval column.
        val _columnsPlaylistEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsPlaylistEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("interval", TableInfo.Column("interval", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("imagePreview", TableInfo.Column("imagePreview", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysPlaylistEntity.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE",
            "NO ACTION", listOf("contentInfoId"), listOf("id")))
        val _indicesPlaylistEntity = mutableSetOf<TableInfo.Index>()
        _indicesPlaylistEntity.add(TableInfo.Index("index_PlaylistEntity_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoPlaylistEntity = TableInfo("PlaylistEntity", _columnsPlaylistEntity,
            _foreignKeysPlaylistEntity, _indicesPlaylistEntity)
        val _existingPlaylistEntity = TableInfo.read(connection, "PlaylistEntity")
        if (!_infoPlaylistEntity.equals(_existingPlaylistEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PlaylistEntity(com.samsung.android.ePaper.data.local.content.playlist.PlaylistEntity).
              | Expected:
              |""".trimMargin() + _infoPlaylistEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistEntity)
        }
        // The index column is registered under the plain name index. Backticks only quote it in
        // SQL text, and the name SQLite reports back has no quotes.
        val _columnsPlaylistCrossRef = LinkedHashMap<String, TableInfo.Column>()
        _columnsPlaylistCrossRef.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCrossRef.put("playlistId", TableInfo.Column("playlistId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCrossRef.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistCrossRef.put("index", TableInfo.Column("index", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistCrossRef = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysPlaylistCrossRef.add(TableInfo.ForeignKey("PlaylistEntity", "CASCADE",
            "NO ACTION", listOf("playlistId"), listOf("id")))
        _foreignKeysPlaylistCrossRef.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE",
            "NO ACTION", listOf("contentInfoId"), listOf("id")))
        val _indicesPlaylistCrossRef = mutableSetOf<TableInfo.Index>()
        // The unique playlist index follows the same rules as the schedule one: columns
        // playlistId, contentInfoId and index, each ascending, with uniqueness enforced on the
        // whole triple.
        _indicesPlaylistCrossRef.add(TableInfo.Index("index_PlaylistCrossRef_playlistId_contentInfoId_index",
            true, listOf("playlistId", "contentInfoId", "index"), listOf("ASC", "ASC", "ASC")))
        _indicesPlaylistCrossRef.add(TableInfo.Index("index_PlaylistCrossRef_playlistId", false,
            listOf("playlistId"), listOf("ASC")))
        _indicesPlaylistCrossRef.add(TableInfo.Index("index_PlaylistCrossRef_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoPlaylistCrossRef = TableInfo("PlaylistCrossRef", _columnsPlaylistCrossRef,
            _foreignKeysPlaylistCrossRef, _indicesPlaylistCrossRef)
        val _existingPlaylistCrossRef = TableInfo.read(connection, "PlaylistCrossRef")
        if (!_infoPlaylistCrossRef.equals(_existingPlaylistCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PlaylistCrossRef(com.samsung.android.ePaper.data.local.content.playlist.PlaylistCrossRef).
              | Expected:
              |""".trimMargin() + _infoPlaylistCrossRef + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistCrossRef)
        }
        // Images are checked with six not-null columns and the usual content foreign key and
        // index.
        val _columnsImageEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsImageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageEntity.put("image", TableInfo.Column("image", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageEntity.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsImageEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsImageEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImageEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysImageEntity.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE", "NO ACTION",
            listOf("contentInfoId"), listOf("id")))
        val _indicesImageEntity = mutableSetOf<TableInfo.Index>()
        _indicesImageEntity.add(TableInfo.Index("index_ImageEntity_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoImageEntity = TableInfo("ImageEntity", _columnsImageEntity,
            _foreignKeysImageEntity, _indicesImageEntity)
        val _existingImageEntity = TableInfo.read(connection, "ImageEntity")
        if (!_infoImageEntity.equals(_existingImageEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |ImageEntity(com.samsung.android.ePaper.data.local.content.image.ImageEntity).
              | Expected:
              |""".trimMargin() + _infoImageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingImageEntity)
        }
        // Canvas rows are checked with eleven columns. The list of images and texts is stored as
        // single TEXT columns, which is what makes a flat description like this one possible.
        val _columnsCanvasEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsCanvasEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("height", TableInfo.Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("bgColors", TableInfo.Column("bgColors", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("images", TableInfo.Column("images", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("texts", TableInfo.Column("texts", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("contentInfoId", TableInfo.Column("contentInfoId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCanvasEntity.put("modifiedAt", TableInfo.Column("modifiedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCanvasEntity = mutableSetOf<TableInfo.ForeignKey>()
        _foreignKeysCanvasEntity.add(TableInfo.ForeignKey("ContentInfoEntity", "CASCADE",
            "NO ACTION", listOf("contentInfoId"), listOf("id")))
        val _indicesCanvasEntity = mutableSetOf<TableInfo.Index>()
        _indicesCanvasEntity.add(TableInfo.Index("index_CanvasEntity_contentInfoId", false,
            listOf("contentInfoId"), listOf("ASC")))
        val _infoCanvasEntity = TableInfo("CanvasEntity", _columnsCanvasEntity,
            _foreignKeysCanvasEntity, _indicesCanvasEntity)
        val _existingCanvasEntity = TableInfo.read(connection, "CanvasEntity")
        if (!_infoCanvasEntity.equals(_existingCanvasEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |CanvasEntity(com.samsung.android.ePaper.data.local.content.canvas.CanvasEntity).
              | Expected:
              |""".trimMargin() + _infoCanvasEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCanvasEntity)
        }
        // The last table checked. Because tag is the only column with notNull false, writing a
        // null message or localDateTime fails at insert time, not here.
        val _columnsDebugLogEntity = LinkedHashMap<String, TableInfo.Column>()
        _columnsDebugLogEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDebugLogEntity.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // This false must match the missing NOT NULL on tag in the CREATE statement. Changing
        // either one alone causes a validation failure on every open.
        _columnsDebugLogEntity.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDebugLogEntity.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDebugLogEntity.put("localDateTime", TableInfo.Column("localDateTime", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDebugLogEntity = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesDebugLogEntity = mutableSetOf<TableInfo.Index>()
        val _infoDebugLogEntity = TableInfo("DebugLogEntity", _columnsDebugLogEntity,
            _foreignKeysDebugLogEntity, _indicesDebugLogEntity)
        val _existingDebugLogEntity = TableInfo.read(connection, "DebugLogEntity")
        if (!_infoDebugLogEntity.equals(_existingDebugLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |DebugLogEntity(com.samsung.android.ePaper.data.local.log.DebugLogEntity).
              | Expected:
              |""".trimMargin() + _infoDebugLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDebugLogEntity)
        }
        // Reached only after all fifteen tables have matched. The null message means there is
        // nothing to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Empties every table in one go; foreign keys are checked, so child rows go with their parents.
   */
  public override fun clearAllTables() {
    // The table list matches createAllTables. A table added there but not here keeps its rows
    // after clearing. room_master_table is not listed, so the stored hash survives and the next
    // open still matches. The true argument tells Room's clearing routine that foreign keys are
    // involved.
    super.performClear(true, "DeviceEntity", "DeviceSettingEntity", "PresetSettingEntity",
        "ContentPlayerEntity", "UsbPlayerEntity", "MobileCMSPlayerEntity", "CustomAppPlayerEntity",
        "ContentInfoEntity", "ScheduleEntity", "ScheduleCrossRef", "PlaylistEntity",
        "PlaylistCrossRef", "ImageEntity", "CanvasEntity", "DebugLogEntity")
  }

  /**
   * The shadow table map and the view map are both empty because there are no FTS tables and no
   * views. Only the fifteen named tables are watched. A write to a table left out of this list
   * would not notify queries observing it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DeviceEntity",
        "DeviceSettingEntity", "PresetSettingEntity", "ContentPlayerEntity", "UsbPlayerEntity",
        "MobileCMSPlayerEntity", "CustomAppPlayerEntity", "ContentInfoEntity", "ScheduleEntity",
        "ScheduleCrossRef", "PlaylistEntity", "PlaylistCrossRef", "ImageEntity", "CanvasEntity",
        "DebugLogEntity")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required. Room
   * uses the map to check that those converters are supplied when the database is built. A DAO
   * missing from this map has no converters checked.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(DeviceDao::class, DeviceDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PresetSettingDao::class, PresetSettingDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ContentInfoDao::class, ContentInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DebugLogDao::class, DebugLogDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty, so Room gets no auto-migration specs from this database class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are produced, so the returned list is always empty. Any step between
   * schema versions must come from migrations registered on the builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Returns the single lazily built device DAO. The other three accessors below work the same way,
   * each returning the one instance its lazy field created.
   */
  public override fun deviceDao(): DeviceDao = deviceDaoLazy.value

  public override fun presetSettingDao(): PresetSettingDao = presetSettingDaoLazy.value

  public override fun contentInfoDao(): ContentInfoDao = contentInfoDaoLazy.value

  public override fun debugLogDao(): DebugLogDao = debugLogDaoLazy.value
}
