/*
 * Implements ContentInfoDao on a RoomDatabase, storing a shared content record (ContentInfoEntity)
 * and per-kind detail rows for images, canvases, playlists and schedules, plus PlaylistCrossRef
 * and ScheduleCrossRef link rows. Writes go through adapters built once in init, each pairing an
 * SQL statement with a positional bind function; multi-table writes run the interface's default
 * bodies inside one transaction. Reads prepare a statement, bind arguments and map columns, and
 * attach related rows in two passes: collect parent keys into an ArrayMap, rewind the statement,
 * fill the map with one batched IN query per relation, then build results. Flow reads re-run
 * whenever a watched table changes.
 */
package com.samsung.android.ePaper.data.local.content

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
import com.samsung.android.ePaper.`data`.local.DbConverter
import canvas.CanvasEntity
import canvas.CanvasPartialEntity
import canvas.CanvasSummaryEntity
import image.ImageEntity
import image.ImagePartialEntity
import app.playlist.PlaylistCrossRef
import app.playlist.PlaylistEntity
import app.playlist.PlaylistPartialEntity
import app.playlist.PlaylistWithContent
import schedule.BasicScheduleEntity
import schedule.ScheduleCrossRef
import schedule.ScheduleEntity
import schedule.ScheduleWithContent
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import app.device.Orientation
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import app.content.model.CanvasImage
import app.content.model.CanvasText

/**
 * Each method gets its connection from __db through Room's performBlocking, performSuspending,
 * performInTransactionSuspending or createFlow. The boolean arguments pick read-only or writable
 * access and whether the block runs inside a transaction. The non-suspending, non-Flow methods
 * (addCanvas, addImage, updateCanvas, updateImage, getScheduleWithContent) hold the calling thread
 * until SQLite finishes; suspend methods suspend instead; Flow methods re-query each time one of
 * their listed tables is written.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class ContentInfoDao_Impl(
  __db: RoomDatabase
) : ContentInfoDao {
  /**
   * Source of every connection and transaction used below; the adapters and relation helpers
   * receive a connection from it per call and keep none of their own.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves every canvas read and write. It turns the images and texts lists
   * into text on write and back into lists on read, so the write methods and the read methods must
   * stay in step, or canvases already stored stop decoding.
   */
  private val __converter: DbConverter = DbConverter()

  /**
   * The five insert adapters use INSERT OR REPLACE: inserting an id that already exists deletes
   * the old row first and stores the new one, so every column, createdAt included, comes from the
   * passed entity rather than the stored row.
   */
  private val __insertionAdapterOfCanvasEntity: EntityInsertAdapter<CanvasEntity>

  private val __insertionAdapterOfImageEntity: EntityInsertAdapter<ImageEntity>

  private val __insertionAdapterOfScheduleEntity: EntityInsertAdapter<ScheduleEntity>

  private val __insertionAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

  private val __insertionAdapterOfContentInfoEntity: EntityInsertAdapter<ContentInfoEntity>

  /**
   * The update adapters take partial entities and bind only the columns their SQL lists; any
   * column left out of a SET clause keeps its stored value. handle() reports the number of rows
   * changed, 0 when no row has the given id.
   */
  private val __updateAdapterOfCanvasPartialEntity: EntityDeleteOrUpdateAdapter<CanvasPartialEntity>

  private val __updateAdapterOfImagePartialEntity: EntityDeleteOrUpdateAdapter<ImagePartialEntity>

  private val __updateAdapterOfPlaylistPartialEntity: EntityDeleteOrUpdateAdapter<PlaylistPartialEntity>

  private val __updateAdapterOfScheduleBasicContentEntity: EntityDeleteOrUpdateAdapter<BasicScheduleEntity>

  /**
   * Updates ContentInfoEntity from a BasicContentInfoEntity, so only the columns that type carries
   * can change through it.
   */
  private val __updateAdapterOfContentInfoEntity: EntityDeleteOrUpdateAdapter<BasicContentInfoEntity>

  /**
   * The two upsert adapters each pair a plain INSERT with a plain UPDATE keyed by id. Room tries
   * the insert and, when it fails on a unique-constraint conflict, runs the update for that entity
   * instead, so an existing link row is changed in place rather than deleted and re-inserted.
   */
  private val __upsertionAdapterOfPlaylistCrossRef: EntityUpsertAdapter<PlaylistCrossRef>

  private val __upsertionAdapterOfScheduleCrossRef: EntityUpsertAdapter<ScheduleCrossRef>
  /**
   * Every adapter is built once here and reused for the life of this object. In each one the
   * createQuery string and the bind function must agree column by column, because binding is by
   * 1-based position, never by name; inserting a column in the SQL without shifting the bind
   * indexes silently writes values into the wrong columns.
   */
  init {
    this.__db = __db
    // Eleven columns and eleven placeholders, bound 1 to 11 in the order listed; the SQL and the
    // bind calls below must stay in the same order.
    this.__insertionAdapterOfCanvasEntity = object : EntityInsertAdapter<CanvasEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CanvasEntity` (`id`,`thumbnail`,`category`,`width`,`height`,`bgColors`,`images`,`texts`,`contentInfoId`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CanvasEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.thumbnail)
        statement.bindText(3, entity.category)
        // width, height and bgColors are Ints widened to Long because SQLiteStatement binds
        // integers as 64-bit; every canvas read narrows them back with toInt(), so any stored
        // value outside the Int range would wrap on read.
        statement.bindLong(4, entity.width.toLong())
        statement.bindLong(5, entity.height.toLong())
        statement.bindLong(6, entity.bgColors.toLong())
        // images and texts are lists with no SQLite column type, so they are stored as the text
        // __converter produces and rebuilt on read with toImageTemplates and toTextTemplates.
        statement.bindText(7, __converter.imageTemplatesToJson(entity.images))
        statement.bindText(8, __converter.textTemplatesToJson(entity.texts))
        // contentInfoId links the canvas to its ContentInfoEntity; the canvas relation fetches
        // find a canvas by matching this column against content ids.
        statement.bindText(9, entity.contentInfoId)
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.modifiedAt)
      }
    }
    // Six columns bound in declaration order. contentInfoId is what the image relation fetch later
    // matches against ContentInfoEntity.id to attach an image to its content record.
    this.__insertionAdapterOfImageEntity = object : EntityInsertAdapter<ImageEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ImageEntity` (`id`,`image`,`thumbnail`,`contentInfoId`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ImageEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
        statement.bindText(3, entity.thumbnail)
        // The link to the owning content record; a content id with no image row gets a null image
        // in the detail reads.
        statement.bindText(4, entity.contentInfoId)
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.modifiedAt)
      }
    }
    // contentInfoId ties the schedule to its content record; the ScheduleWithContent fetch keys
    // schedules by this column, while the schedule's own id is what ScheduleCrossRef rows point
    // at.
    this.__insertionAdapterOfScheduleEntity = object : EntityInsertAdapter<ScheduleEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ScheduleEntity` (`id`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduleEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contentInfoId)
        statement.bindText(3, entity.imagePreview)
        statement.bindLong(4, entity.createdAt)
        statement.bindLong(5, entity.modifiedAt)
      }
    }
    // Playlist rows carry their own id plus contentInfoId; detail reads find a playlist by
    // contentInfoId, while PlaylistCrossRef rows point at the playlist's own id.
    this.__insertionAdapterOfPlaylistEntity = object : EntityInsertAdapter<PlaylistEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PlaylistEntity` (`id`,`interval`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistEntity) {
        statement.bindText(1, entity.id)
        // interval is already a Long, so it is bound without widening and read back with getLong
        // unchanged.
        statement.bindLong(2, entity.interval)
        statement.bindText(3, entity.contentInfoId)
        statement.bindText(4, entity.imagePreview)
        statement.bindLong(5, entity.createdAt)
        statement.bindLong(6, entity.modifiedAt)
      }
    }
    // Stores the record common to every content kind; contentType is written only here, since the
    // update adapter for this table leaves it out.
    this.__insertionAdapterOfContentInfoEntity = object : EntityInsertAdapter<ContentInfoEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ContentInfoEntity` (`id`,`contentName`,`isFavorite`,`orientation`,`contentType`,`createdAt`,`modifiedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ContentInfoEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contentName)
        // SQLite has no boolean type, so isFavorite is stored as 1 or 0; every read treats any
        // non-zero value as true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // Enums are stored by constant name through the private mappers at the bottom, for example
        // Orientation.Portrait becomes the text Portrait. Renaming a constant leaves older rows
        // unreadable, since the reverse mapper throws on text it does not know.
        statement.bindText(4, __Orientation_enumToString(entity.orientation))
        // The same stored name is what getContentCount and the filtered reads bind in their WHERE
        // clauses, so reads and writes must use the same mapper.
        statement.bindText(5, __ContentType_enumToString(entity.contentType))
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.modifiedAt)
      }
    }
    // UPDATE OR REPLACE: if the new values break a unique constraint held by some other row,
    // SQLite deletes that other row so this update can complete; without a clash it acts as a
    // plain update of the row whose id matches.
    this.__updateAdapterOfCanvasPartialEntity = object : EntityDeleteOrUpdateAdapter<CanvasPartialEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `CanvasEntity` SET `id` = ?,`thumbnail` = ?,`category` = ?,`width` = ?,`height` = ?,`bgColors` = ?,`images` = ?,`texts` = ?,`contentInfoId` = ?,`modifiedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CanvasPartialEntity) {
        // id is bound twice, at 1 for the SET list and at 11 for the WHERE clause, so the SET
        // writes the same id back and the key never changes through this adapter.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.thumbnail)
        statement.bindText(3, entity.category)
        statement.bindLong(4, entity.width.toLong())
        statement.bindLong(5, entity.height.toLong())
        statement.bindLong(6, entity.bgColors.toLong())
        // Same conversion as on insert; a partial canvas update rewrites both list columns in
        // full, not element by element.
        statement.bindText(7, __converter.imageTemplatesToJson(entity.images))
        statement.bindText(8, __converter.textTemplatesToJson(entity.texts))
        statement.bindText(9, entity.contentInfoId)
        statement.bindLong(10, entity.modifiedAt)
        // The WHERE placeholder is the last one, after ten SET values; adding a SET column means
        // moving this binding one position further.
        statement.bindText(11, entity.id)
      }
    }
    // Five SET values and a sixth WHERE placeholder; both the first and the sixth receive
    // entity.id, so the row's id stays as it was.
    this.__updateAdapterOfImagePartialEntity = object : EntityDeleteOrUpdateAdapter<ImagePartialEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `ImageEntity` SET `id` = ?,`image` = ?,`thumbnail` = ?,`contentInfoId` = ?,`modifiedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ImagePartialEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
        statement.bindText(3, entity.thumbnail)
        statement.bindText(4, entity.contentInfoId)
        statement.bindLong(5, entity.modifiedAt)
        // Binding the WHERE id picks which stored row changes; if no image has this id, nothing
        // changes and the update reports 0.
        statement.bindText(6, entity.id)
      }
    }
    // Like the canvas, image and schedule updates, this one keeps the stored createdAt.
    this.__updateAdapterOfPlaylistPartialEntity = object : EntityDeleteOrUpdateAdapter<PlaylistPartialEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `PlaylistEntity` SET `id` = ?,`interval` = ?,`contentInfoId` = ?,`imagePreview` = ?,`modifiedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistPartialEntity) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.interval)
        statement.bindText(3, entity.contentInfoId)
        statement.bindText(4, entity.imagePreview)
        statement.bindLong(5, entity.modifiedAt)
        statement.bindText(6, entity.id)
      }
    }
    // Only contentInfoId, imagePreview and modifiedAt change here; the schedule's links are
    // written separately through the ScheduleCrossRef upsert and delete methods.
    this.__updateAdapterOfScheduleBasicContentEntity = object : EntityDeleteOrUpdateAdapter<BasicScheduleEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `ScheduleEntity` SET `id` = ?,`contentInfoId` = ?,`imagePreview` = ?,`modifiedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BasicScheduleEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contentInfoId)
        statement.bindText(3, entity.imagePreview)
        statement.bindLong(4, entity.modifiedAt)
        // Fifth and last placeholder, the WHERE id; it is the same value bound at position 1.
        statement.bindText(5, entity.id)
      }
    }
    // contentType and createdAt are absent from the SET list, so this update never changes a
    // record's kind or creation time; the bound fields are id, contentName, isFavorite,
    // orientation and modifiedAt.
    this.__updateAdapterOfContentInfoEntity = object :
        EntityDeleteOrUpdateAdapter<BasicContentInfoEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `ContentInfoEntity` SET `id` = ?,`contentName` = ?,`isFavorite` = ?,`orientation` = ?,`modifiedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: BasicContentInfoEntity) {
        // id is bound at 1 and again at 6 for the WHERE clause, keeping the primary key unchanged.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contentName)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, __Orientation_enumToString(entity.orientation))
        statement.bindLong(5, entity.modifiedAt)
        statement.bindText(6, entity.id)
      }
    }
    // The insert half has no OR clause, so a duplicate id raises the conflict that makes the
    // upsert fall back to the UPDATE half for that element.
    this.__upsertionAdapterOfPlaylistCrossRef = EntityUpsertAdapter<PlaylistCrossRef>(
        object : EntityInsertAdapter<PlaylistCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT INTO `PlaylistCrossRef` (`id`,`playlistId`,`contentInfoId`,`index`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistCrossRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.playlistId)
        statement.bindText(3, entity.contentInfoId)
        // index is an Int widened to Long; the cross-ref relation fetch reads it back with
        // toInt().
        statement.bindLong(4, entity.index.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<PlaylistCrossRef>() {
      // The UPDATE half writes every column, including playlistId and contentInfoId, so an upsert
      // can move an existing link to another playlist or content record.
      protected override fun createQuery(): String =
          "UPDATE `PlaylistCrossRef` SET `id` = ?,`playlistId` = ?,`contentInfoId` = ?,`index` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistCrossRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.playlistId)
        statement.bindText(3, entity.contentInfoId)
        statement.bindLong(4, entity.index.toLong())
        statement.bindText(5, entity.id)
      }
    })
    // Same insert-then-update pairing as the playlist links, keyed by the link's own id.
    this.__upsertionAdapterOfScheduleCrossRef = EntityUpsertAdapter<ScheduleCrossRef>(
        object : EntityInsertAdapter<ScheduleCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT INTO `ScheduleCrossRef` (`id`,`scheduleId`,`contentInfoId`,`startTime`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduleCrossRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.scheduleId)
        statement.bindText(3, entity.contentInfoId)
        // startTime is an Int widened to Long for binding and narrowed again when the schedule
        // cross refs are read.
        statement.bindLong(4, entity.startTime.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<ScheduleCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE `ScheduleCrossRef` SET `id` = ?,`scheduleId` = ?,`contentInfoId` = ?,`startTime` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduleCrossRef) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.scheduleId)
        statement.bindText(3, entity.contentInfoId)
        statement.bindLong(4, entity.startTime.toLong())
        statement.bindText(5, entity.id)
      }
    })
  }

  /**
   * Writable and inside a transaction, holding the caller's thread. Returns the SQLite rowid of
   * the inserted row, not its text id; with REPLACE on an existing id the returned rowid belongs
   * to the newly inserted row.
   */
  public override fun addCanvas(canvasEntity: CanvasEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfCanvasEntity.insertAndReturnId(_connection, canvasEntity)
    _result
  }

  /**
   * Runs the interface's default body inside one suspending transaction, so whatever it writes
   * with these two entities commits together; if any step throws, Room rolls back every write made
   * in the block and rethrows the exception.
   */
  public override suspend fun addCanvasContent(
    contentInfoEntity: ContentInfoEntity,
    canvasEntity: CanvasEntity
  ): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.addCanvasContent(contentInfoEntity,
        canvasEntity)
  }

  /**
   * Suspending counterpart of the blocking inserts: writable, inside a transaction, returning the
   * rowid of the new ContentInfoEntity row.
   */
  public override suspend fun addContentInfo(contentInfoEntity: ContentInfoEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfContentInfoEntity.insertAndReturnId(_connection,
        contentInfoEntity)
    _result
  }

  /**
   * Blocking insert of an image row alone; returns the rowid, and an existing id is replaced in
   * full.
   */
  public override fun addImage(imageEntity: ImageEntity): Long = performBlocking(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfImageEntity.insertAndReturnId(_connection, imageEntity)
    _result
  }

  /**
   * Wraps the interface's default body in one transaction, so its writes with the content record
   * and the image row either all commit or all roll back.
   */
  public override suspend fun addImageContent(contentInfoEntity: ContentInfoEntity,
      imageEntity: ImageEntity): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.addImageContent(contentInfoEntity,
        imageEntity)
  }

  /**
   * Suspending insert of a playlist row; returns its rowid, and an existing id is replaced,
   * createdAt included.
   */
  public override suspend fun addPlaylist(entity: PlaylistEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfPlaylistEntity.insertAndReturnId(_connection,
        entity)
    _result
  }

  /**
   * The record, the playlist and its links are handed to the default body, which runs in one
   * transaction; a failure on any link rolls back the record and playlist writes too.
   */
  public override suspend fun addPlaylistContent(
    info: ContentInfoEntity,
    playlist: PlaylistEntity,
    crossRefs: List<PlaylistCrossRef>
  ): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.addPlaylistContent(info, playlist, crossRefs)
  }

  /**
   * Suspending insert of a schedule row with REPLACE semantics; returns the new rowid.
   */
  public override suspend fun addSchedule(entity: ScheduleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertionAdapterOfScheduleEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Schedule counterpart of addPlaylistContent: the default body's writes for the record, the
   * schedule and its links commit or roll back as one unit.
   */
  public override suspend fun addScheduleContent(
    info: ContentInfoEntity,
    schedule: ScheduleEntity,
    crossRefs: List<ScheduleCrossRef>
  ): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.addScheduleContent(info, schedule, crossRefs)
  }

  /**
   * Emits the canvas with this id and emits again after any write to the canvas table, even one
   * that does not touch this id. It runs outside a transaction because it reads one table. If no
   * row has the id, including after deleteCanvas removes it while the Flow is collected, the block
   * throws IllegalStateException and the Flow ends with that error.
   */
  public override fun getCanvas(canvasId: String): Flow<CanvasEntity> {
    val _sql: String = "SELECT * FROM canvasentity WHERE id = ?"
    return createFlow(__db, false, arrayOf("canvasentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, canvasId)
        // Column positions are looked up by name, so SELECT * still maps correctly whatever order
        // the table stores its columns in; a missing column throws instead of returning -1.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfBgColors: Int = getColumnIndexOrThrow(_stmt, "bgColors")
        val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
        val _columnIndexOfTexts: Int = getColumnIndexOrThrow(_stmt, "texts")
        val _columnIndexOfContentInfoId: Int = getColumnIndexOrThrow(_stmt, "contentInfoId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: CanvasEntity
        // Only the first row is read; any further row with the same id would be ignored.
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpWidth: Int
          // Stored as a 64-bit integer and narrowed to Int, the reverse of the widening done by
          // the insert and update adapters.
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpBgColors: Int
          _tmpBgColors = _stmt.getLong(_columnIndexOfBgColors).toInt()
          val _tmpImages: List<CanvasImage>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          // Decodes the stored text back into the image list with the same converter the write
          // side used.
          _tmpImages = __converter.toImageTemplates(_tmp)
          val _tmpTexts: List<CanvasText>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTexts)
          _tmpTexts = __converter.toTextTemplates(_tmp_1)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _result = CanvasEntity(_tmpId,_tmpThumbnail,_tmpCategory,_tmpWidth,_tmpHeight,_tmpBgColors,_tmpImages,_tmpTexts,_tmpContentInfoId,_tmpCreatedAt,_tmpModifiedAt)
        } else {
          // The return type is non-null, so an empty result cannot be expressed and is turned into
          // an IllegalStateException instead.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.canvas.CanvasEntity>.")
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement whether the row was built or error()
        // threw.
        _stmt.close()
      }
    }
  }

  /**
   * Counts content records of one kind without loading them. Read-only and outside a transaction;
   * a kind with no rows gives 0 from COUNT itself.
   */
  public override suspend fun getContentCount(contentType: ContentType): Int {
    val _sql: String = "SELECT COUNT(*) FROM contentinfoentity WHERE contentType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is bound by its stored name, the same text the insert adapter wrote into the
        // contentType column.
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        val _result: Int
        // COUNT(*) without GROUP BY yields exactly one row, so step() returns true and the else
        // branch is a fallback that gives 0.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column of the result; the Long count is narrowed to Int.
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
   * One-shot suspending read of a single record. When the id does not exist it throws
   * IllegalStateException, so a caller that needs an optional lookup must catch it or check first.
   */
  public override suspend fun getContentInfo(id: String): ContentInfoEntity {
    val _sql: String = "SELECT * from contentinfoentity WHERE id=?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: ContentInfoEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          // Any non-zero integer in isFavorite reads as true, matching the 1 or 0 the writers
          // store.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          // Text that is not a known Orientation name throws IllegalArgumentException here and
          // aborts the whole read.
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _result = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.ContentInfoEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds one DetailContentInfoEntity per record of the given kind, newest modifiedAt first, each
   * paired with the image and canvas summary whose contentInfoId equals the record's id. Because
   * ImageEntity and CanvasEntity are watched too, editing an image or canvas row emits a fresh
   * list. It runs inside a transaction so both passes and both relation queries read the same
   * data.
   */
  public override fun getContentInfoDetails(contentType: ContentType): Flow<List<DetailContentInfoEntity>> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? ORDER BY modifiedAt DESC"
    return createFlow(__db, true, arrayOf("ImageEntity", "CanvasEntity",
        "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Both maps start with every parent id mapped to null; the relation fetches overwrite the
        // entries they find, and keys left null become null fields in the result.
        val _collectionImageEntity: ArrayMap<String, ImageEntity?> = ArrayMap<String, ImageEntity?>()
        val _collectionCanvasEntity: ArrayMap<String, CanvasSummaryEntity?> = ArrayMap<String, CanvasSummaryEntity?>()
        // The first pass only gathers keys. Example: records a and b give {a=null, b=null} in both
        // maps; if only a has an image row, after the fetch the image map is {a=image, b=null}.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionImageEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionCanvasEntity.put(_tmpKey_1, null)
        }
        // reset rewinds the statement and keeps its bindings, so the second loop walks the same
        // rows from the start; without it step() would keep returning false and the result would
        // be empty.
        _stmt.reset()
        // Both relations are filled before the second pass, because the second loop only looks
        // values up in the maps and never queries.
        __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection,
            _collectionImageEntity)
        __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasSummaryEntity(_connection,
            _collectionCanvasEntity)
        val _result: MutableList<DetailContentInfoEntity> = ArrayList<DetailContentInfoEntity>()
        // The second pass yields one result per record in modifiedAt order, the same rows the
        // first pass saw, since both run inside the same transaction.
        while (_stmt.step()) {
          val _item: DetailContentInfoEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpImageObj: ImageEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpImageObj = _collectionImageEntity.get(_key)
          val _tmpCanvasObj: CanvasSummaryEntity?
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpCanvasObj = _collectionCanvasEntity.get(_key_1)
          // A record gets an image, a canvas summary, both or neither, depending on which detail
          // tables hold a row with its id; a missing detail is null, not an error.
          _item = DetailContentInfoEntity(_tmpContentInfoEntity,_tmpImageObj,_tmpCanvasObj)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same result as getContentInfoDetails, narrowed to records whose id is not in excludeContentIds
   * and whose orientation is in orientations. The SQL text is built once per call, with one
   * placeholder per list element, and each re-run of the Flow uses that same text and those same
   * lists.
   */
  public override fun getFilterContentInfoDetails(contentType: ContentType,
      excludeContentIds: List<String>, orientations: List<Orientation>): Flow<List<DetailContentInfoEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from contentinfoentity WHERE contentType=")
    _stringBuilder.append("?")
    _stringBuilder.append(" and id not in (")
    // The number of excluded ids fixes both the placeholder count and where the orientation
    // bindings start.
    val _inputSize: Int = excludeContentIds.size
    // Appends one comma-separated ? per element. With an empty exclude list the clause becomes not
    // in (), which SQLite accepts and which excludes nothing; with an empty orientation list, in
    // () matches nothing and every emission is an empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")  and orientation in (")
    val _inputSize_1: Int = orientations.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ORDER BY modifiedAt DESC")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, true, arrayOf("ImageEntity", "CanvasEntity",
        "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding positions: contentType takes 1, excluded ids take 2 to 1+n, orientations start
        // at 2+n. Example: two excluded ids and one orientation bind the ids at 2 and 3 and the
        // orientation at 4.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        for (_item: String in excludeContentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // The start of the orientation block is computed from the exclude list size rather than
        // read from the running counter; both give the same value, 2 + n.
        _argIndex = 2 + _inputSize
        for (_item_1: Orientation in orientations) {
          _stmt.bindText(_argIndex, __Orientation_enumToString(_item_1))
          _argIndex++
        }
        // Column lookup happens after binding, on the same statement; the result columns come from
        // SELECT * on contentinfoentity.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Same pair of relation maps as the unfiltered read, filled only for records that pass the
        // filters.
        val _collectionImageEntity: ArrayMap<String, ImageEntity?> = ArrayMap<String, ImageEntity?>()
        val _collectionCanvasEntity: ArrayMap<String, CanvasSummaryEntity?> = ArrayMap<String, CanvasSummaryEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionImageEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionCanvasEntity.put(_tmpKey_1, null)
        }
        // Rewinds for the second pass; the bound filter values stay in place.
        _stmt.reset()
        __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection,
            _collectionImageEntity)
        __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasSummaryEntity(_connection,
            _collectionCanvasEntity)
        val _result: MutableList<DetailContentInfoEntity> = ArrayList<DetailContentInfoEntity>()
        // Builds results in the filtered order, each record with its image and canvas summary, or
        // null for either one that is missing.
        while (_stmt.step()) {
          val _item_2: DetailContentInfoEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpImageObj: ImageEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpImageObj = _collectionImageEntity.get(_key)
          val _tmpCanvasObj: CanvasSummaryEntity?
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpCanvasObj = _collectionCanvasEntity.get(_key_1)
          _item_2 = DetailContentInfoEntity(_tmpContentInfoEntity,_tmpImageObj,_tmpCanvasObj)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filtered like getFilterContentInfoDetails, but each record is paired with its PlaylistEntity,
   * and that pairing is required: any selected record with no playlist whose contentInfoId equals
   * its id makes the read throw IllegalStateException and ends the Flow.
   */
  public override fun getFilterPlaylistDetails(contentType: ContentType,
      excludeContentIds: List<String>, orientations: List<Orientation>): Flow<List<PlaylistDetailEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from contentinfoentity WHERE contentType=")
    _stringBuilder.append("?")
    _stringBuilder.append(" and id not in (")
    val _inputSize: Int = excludeContentIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and orientation in (")
    val _inputSize_1: Int = orientations.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ORDER BY modifiedAt DESC")
    val _sql: String = _stringBuilder.toString()
    // Watches only the playlist and content tables; changes to a playlist's links or member
    // content do not re-run this read.
    return createFlow(__db, true, arrayOf("PlaylistEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        for (_item: String in excludeContentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 2 + _inputSize
        for (_item_1: Orientation in orientations) {
          _stmt.bindText(_argIndex, __Orientation_enumToString(_item_1))
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // One relation, keyed by content id; each value stays null until the playlist fetch finds
        // a row whose contentInfoId matches.
        val _collectionPlaylistEntity: ArrayMap<String, PlaylistEntity?> = ArrayMap<String, PlaylistEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionPlaylistEntity.put(_tmpKey, null)
        }
        // Rewinds after the key pass so the second loop re-reads the same filtered rows.
        _stmt.reset()
        __fetchRelationshipPlaylistEntityAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistEntity(_connection,
            _collectionPlaylistEntity)
        val _result: MutableList<PlaylistDetailEntity> = ArrayList<PlaylistDetailEntity>()
        // One result per selected record, in modifiedAt order.
        while (_stmt.step()) {
          val _item_2: PlaylistDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpPlaylistEntityObj: PlaylistEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpPlaylistEntityObj = _collectionPlaylistEntity.get(_key)
          // The null check enforces the required relation; with one missing playlist row the whole
          // list fails, not just that entry.
          if (_tmpPlaylistEntityObj != null) {
            _item_2 = PlaylistDetailEntity(_tmpContentInfoEntity,_tmpPlaylistEntityObj)
          } else {
            error("Relationship item 'playlistEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'contentInfoId'.")
          }
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each filtered record with an optional ScheduleWithContent, which is itself the schedule
   * row plus its linked contents and cross refs; a record without a schedule gets null. The
   * watched tables include ScheduleCrossRef and ContentInfoEntity because the nested schedule
   * fetch reads them.
   */
  public override fun getFilterScheduleWithContentInfoDetails(contentType: ContentType,
      excludeContentIds: List<String>, orientations: List<Orientation>):
      Flow<List<ScheduleWithContentInfoDetailEntity>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from contentinfoentity WHERE contentType=")
    _stringBuilder.append("?")
    _stringBuilder.append(" and id not in (")
    val _inputSize: Int = excludeContentIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") and orientation in (")
    val _inputSize_1: Int = orientations.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ORDER BY modifiedAt DESC")
    val _sql: String = _stringBuilder.toString()
    // A write to any of the four listed tables re-runs the whole read, nested schedule data
    // included.
    return createFlow(__db, true, arrayOf("ScheduleCrossRef", "ContentInfoEntity",
        "ScheduleEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        for (_item: String in excludeContentIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _argIndex = 2 + _inputSize
        for (_item_1: Orientation in orientations) {
          _stmt.bindText(_argIndex, __Orientation_enumToString(_item_1))
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Keyed by content id; the nested fetch below matches these keys against
        // ScheduleEntity.contentInfoId.
        val _collectionSchedule: ArrayMap<String, ScheduleWithContent?> = ArrayMap<String,
            ScheduleWithContent?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionSchedule.put(_tmpKey, null)
        }
        // Rewinds so the second loop can read the records after the schedule map is filled.
        _stmt.reset()
        __fetchRelationshipScheduleWithContentAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleWithContent(_connection,
            _collectionSchedule)
        val _result: MutableList<ScheduleWithContentInfoDetailEntity> =
            ArrayList<ScheduleWithContentInfoDetailEntity>()
        // Each selected record yields one result, its schedule looked up in the filled map.
        while (_stmt.step()) {
          val _item_2: ScheduleWithContentInfoDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpScheduleObj: ScheduleWithContent?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          // ArrayMap.get returns null for a record with no schedule row, and that null is kept in
          // the result.
          _tmpScheduleObj = _collectionSchedule.get(_key)
          _item_2 = ScheduleWithContentInfoDetailEntity(_tmpContentInfoEntity,_tmpScheduleObj)
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Image counterpart of getCanvas: re-emits after any write to the image table and throws
   * IllegalStateException when the id has no row.
   */
  public override fun getImage(imageId: String): Flow<ImageEntity> {
    val _sql: String = "SELECT * FROM imageentity WHERE id = ?"
    // No transaction is needed, since only one table is read in one statement.
    return createFlow(__db, false, arrayOf("imageentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
        val _columnIndexOfContentInfoId: Int = getColumnIndexOrThrow(_stmt, "contentInfoId")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _result: ImageEntity
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _result = ImageEntity(_tmpId,_tmpImage,_tmpThumbnail,_tmpContentInfoId,_tmpCreatedAt,_tmpModifiedAt)
        } else {
          // Same failure as getCanvas on a missing row; a deleted image ends a collected Flow with
          // this error.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.image.ImageEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-record detail read with the full CanvasEntity instead of the summary. Both contentType
   * and id must match, so a correct id with the wrong kind throws just as a missing id does.
   */
  public override fun getImageAndCanvasContentDetail(contentId: String, contentType: ContentType):
      Flow<ImageAndCanvasDetailEntity> {
    // contentType is placeholder 1 and id is placeholder 2, bound in that order below.
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? and id=?"
    return createFlow(__db, true, arrayOf("ImageEntity", "CanvasEntity",
        "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionImageEntity: ArrayMap<String, ImageEntity?> = ArrayMap<String, ImageEntity?>()
        // Full CanvasEntity map, so the canvas fetch used here is the one that decodes images and
        // texts, unlike the summary fetch used by the list reads.
        val _collectionCanvasEntity: ArrayMap<String, CanvasEntity?> = ArrayMap<String, CanvasEntity?>()
        // The key pass walks every row the query returns, though only the first one is turned into
        // a result below.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionImageEntity.put(_tmpKey, null)
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _collectionCanvasEntity.put(_tmpKey_1, null)
        }
        // Rewinds after the key pass; the two bound values stay in place for the second pass.
        _stmt.reset()
        __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection,
            _collectionImageEntity)
        __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasEntity(_connection,
            _collectionCanvasEntity)
        val _result: ImageAndCanvasDetailEntity
        // Only the first matching row becomes the result.
        if (_stmt.step()) {
          val _item: ImageAndCanvasDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpImageObj: ImageEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpImageObj = _collectionImageEntity.get(_key)
          val _tmpCanvasObj: CanvasEntity?
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpCanvasObj = _collectionCanvasEntity.get(_key_1)
          // Image and canvas are both optional here; a record with neither still yields a result
          // with two null fields.
          _item = ImageAndCanvasDetailEntity(_tmpContentInfoEntity,_tmpImageObj,_tmpCanvasObj)
          _result = _item
        } else {
          // Raised when no record matches both the id and the kind.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.ImageAndCanvasDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Two failure cases, both IllegalStateException: no record with this id and kind, or a record
   * with no PlaylistEntity whose contentInfoId equals its id.
   */
  public override fun getPlaylistDetail(contentId: String, contentType: ContentType): Flow<PlaylistDetailEntity> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? and id=?"
    // Watches only the playlist and content tables, so link changes alone do not re-emit.
    return createFlow(__db, true, arrayOf("PlaylistEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Single key at most in normal use, since the query selects by id.
        val _collectionPlaylistEntity: ArrayMap<String, PlaylistEntity?> = ArrayMap<String, PlaylistEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionPlaylistEntity.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipPlaylistEntityAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistEntity(_connection,
            _collectionPlaylistEntity)
        val _result: PlaylistDetailEntity
        // The missing-record check comes first, then the missing-playlist check inside it.
        if (_stmt.step()) {
          val _item: PlaylistDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpPlaylistEntityObj: PlaylistEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpPlaylistEntityObj = _collectionPlaylistEntity.get(_key)
          // Required relation: a record without a playlist row ends the Flow with an error rather
          // than emitting a partial result.
          if (_tmpPlaylistEntityObj != null) {
            _item = PlaylistDetailEntity(_tmpContentInfoEntity,_tmpPlaylistEntityObj)
            _result = _item
          } else {
            error("Relationship item 'playlistEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'contentInfoId'.")
          }
        } else {
          // Raised when nothing matches both contentType and id.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.PlaylistDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * List form of getPlaylistDetail for one kind, newest modifiedAt first; any record in the list
   * without a playlist row fails the whole emission.
   */
  public override fun getPlaylistDetails(contentType: ContentType): Flow<List<PlaylistDetailEntity>> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? ORDER BY modifiedAt DESC"
    // Runs in a transaction so the key pass, the playlist fetch and the build pass see the same
    // rows.
    return createFlow(__db, true, arrayOf("PlaylistEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionPlaylistEntity: ArrayMap<String, PlaylistEntity?> = ArrayMap<String, PlaylistEntity?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionPlaylistEntity.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipPlaylistEntityAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistEntity(_connection,
            _collectionPlaylistEntity)
        val _result: MutableList<PlaylistDetailEntity> = ArrayList<PlaylistDetailEntity>()
        // One PlaylistDetailEntity per record, in modifiedAt order.
        while (_stmt.step()) {
          val _item: PlaylistDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpPlaylistEntityObj: PlaylistEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpPlaylistEntityObj = _collectionPlaylistEntity.get(_key)
          // The same required-relation check as in the filtered read; one missing playlist aborts
          // the whole list.
          if (_tmpPlaylistEntityObj != null) {
            _item = PlaylistDetailEntity(_tmpContentInfoEntity,_tmpPlaylistEntityObj)
            _result.add(_item)
          } else {
            error("Relationship item 'playlistEntity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'contentInfoId'.")
          }
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every playlist row and attaches two lists to each: its member contents, found through
   * the PlaylistCrossRef junction joined to ContentInfoEntity, each with image and canvas summary,
   * and its raw cross refs. Because those nested reads are watched too, editing an image that
   * belongs to any playlist re-emits the whole list.
   */
  public override fun getPlaylistWithContent(): Flow<List<PlaylistWithContent>> {
    val _sql: String = "SELECT * from playlistentity"
    // The watch list covers every table the nested fetches read; without one of them, changes
    // there would not reach collectors.
    return createFlow(__db, true, arrayOf("ImageEntity", "CanvasEntity",
        "PlaylistCrossRef", "ContentInfoEntity", "playlistentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
        val _columnIndexOfContentInfoId: Int = getColumnIndexOrThrow(_stmt, "contentInfoId")
        val _columnIndexOfImagePreview: Int = getColumnIndexOrThrow(_stmt, "imagePreview")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // List-valued maps keyed by playlist id; every id gets an empty list up front, so a
        // playlist with no links ends with empty lists rather than null.
        val _collectionCrossRefs: ArrayMap<String, MutableList<PlaylistCrossRef>> = ArrayMap<String, MutableList<PlaylistCrossRef>>()
        // Member contents are keyed by playlist id here, because the junction query matches on
        // PlaylistCrossRef.playlistId.
        val _collectionContentInfo: ArrayMap<String, MutableList<DetailContentInfoEntity>> = ArrayMap<String, MutableList<DetailContentInfoEntity>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // containsKey keeps an existing list if the same id were stepped twice, so rows already
          // collected for it are not discarded.
          if (!_collectionContentInfo.containsKey(_tmpKey)) {
            val _tmpValue: MutableList<DetailContentInfoEntity> = ArrayList<DetailContentInfoEntity>()
            _collectionContentInfo.put(_tmpKey, _tmpValue)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionCrossRefs.containsKey(_tmpKey_1)) {
            val _tmpValue_1: MutableList<PlaylistCrossRef> = ArrayList<PlaylistCrossRef>()
            _collectionCrossRefs.put(_tmpKey_1, _tmpValue_1)
          }
        }
        // Rewinds for the build pass once the key maps are complete.
        _stmt.reset()
        // Content first, then cross refs; the two fetches fill separate maps and do not depend on
        // each other's results.
        __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentDetailContentInfoEntity(_connection,
            _collectionContentInfo)
        __fetchRelationshipPlaylistCrossRefAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistCrossRef(_connection,
            _collectionCrossRefs)
        val _result: MutableList<PlaylistWithContent> = mutableListOf()
        // Every playlist becomes one entry; the query has no ORDER BY, so the order is SQLite's
        // row order. An empty table gives an empty list.
        while (_stmt.step()) {
          val _item: PlaylistWithContent
          val _tmpPlaylist: PlaylistEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpInterval: Long
          // interval is read as a Long with no narrowing, matching how the adapters write it.
          _tmpInterval = _stmt.getLong(_columnIndexOfInterval)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpImagePreview: String
          _tmpImagePreview = _stmt.getText(_columnIndexOfImagePreview)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpPlaylist = PlaylistEntity(_tmpId,_tmpInterval,_tmpContentInfoId,_tmpImagePreview,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpContentInfoObj: MutableList<DetailContentInfoEntity>
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss here: the key pass put every id this query returns into both maps
          // before the build pass reads them.
          _tmpContentInfoObj = _collectionContentInfo.getValue(_key)
          val _tmpCrossRefsObj: MutableList<PlaylistCrossRef>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          // Cross refs come straight from PlaylistCrossRef in SQLite's row order; their index
          // values are carried along but not used for sorting here.
          _tmpCrossRefsObj = _collectionCrossRefs.getValue(_key_1)
          _item = PlaylistWithContent(_tmpPlaylist,_tmpContentInfoObj,_tmpCrossRefsObj)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Nests three levels: content record, then PlaylistWithContent found by the record's id matching
   * PlaylistEntity.contentInfoId, then member contents with image and canvas summary plus cross
   * refs. The playlist is optional here, unlike getPlaylistDetail, so a record without a playlist
   * yields null instead of throwing.
   */
  public override fun getPlaylistWithContentInfoDetail(contentId: String, contentType: ContentType):
      Flow<PlaylistWithContentInfoDetailEntity> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? and id=?"
    // Watches all six tables the nested reads touch, so a change at any level re-emits.
    return createFlow(__db, true, arrayOf("ImageEntity", "CanvasEntity",
        "PlaylistCrossRef", "ContentInfoEntity", "PlaylistEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Keyed by content id; the nested fetch fills each key with the playlist whose
        // contentInfoId matches.
        val _collectionPlaylist: ArrayMap<String, PlaylistWithContent?> = ArrayMap<String,
            PlaylistWithContent?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionPlaylist.put(_tmpKey, null)
        }
        _stmt.reset()
        // This fetch itself runs further fetches for member contents and cross refs, all on the
        // same connection and transaction.
        __fetchRelationshipPlaylistWithContentAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistWithContent(_connection,
            _collectionPlaylist)
        val _result: PlaylistWithContentInfoDetailEntity
        // Only the first matching record becomes the result; no match throws
        // IllegalStateException.
        if (_stmt.step()) {
          val _item: PlaylistWithContentInfoDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpPlaylistObj: PlaylistWithContent?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpPlaylistObj = _collectionPlaylist.get(_key)
          // A null playlist is passed through as it is, not treated as an error.
          _item = PlaylistWithContentInfoDetailEntity(_tmpContentInfoEntity,_tmpPlaylistObj)
          _result = _item
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.PlaylistWithContentInfoDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking and read-only, but inside a transaction so the schedule row, its linked contents and
   * its cross refs come from one state of the database. It looks the schedule up by its own id,
   * not by content id, and throws IllegalStateException when no schedule has that id.
   */
  public override fun getScheduleWithContent(scheduleId: String): ScheduleWithContent {
    val _sql: String = "SELECT * FROM scheduleentity WHERE id=?"
    // true and true request a read-only connection inside a transaction, which keeps the three
    // queries consistent with each other.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, scheduleId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentInfoId: Int = getColumnIndexOrThrow(_stmt, "contentInfoId")
        val _columnIndexOfImagePreview: Int = getColumnIndexOrThrow(_stmt, "imagePreview")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        // Both lists are keyed by schedule id; contents come through the ScheduleCrossRef
        // junction, so a content linked twice to one schedule appears twice.
        val _collectionContentInfo: ArrayMap<String, MutableList<ContentInfoEntity>> = ArrayMap<String, MutableList<ContentInfoEntity>>()
        // Cross refs keyed by scheduleId, filled by the schedule cross-ref fetch.
        val _collectionCrossRefs: ArrayMap<String, MutableList<ScheduleCrossRef>> = ArrayMap<String, MutableList<ScheduleCrossRef>>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionContentInfo.containsKey(_tmpKey)) {
            val _tmpValue: MutableList<ContentInfoEntity> = ArrayList<ContentInfoEntity>()
            _collectionContentInfo.put(_tmpKey, _tmpValue)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionCrossRefs.containsKey(_tmpKey_1)) {
            val _tmpValue_1: MutableList<ScheduleCrossRef> = ArrayList<ScheduleCrossRef>()
            _collectionCrossRefs.put(_tmpKey_1, _tmpValue_1)
          }
        }
        // Rewinds after collecting the key so the build step can read the schedule row again.
        _stmt.reset()
        // Fills the contents list for each schedule id; these are bare content records without
        // image or canvas data.
        __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentContentInfoEntity(_connection,
            _collectionContentInfo)
        __fetchRelationshipScheduleCrossRefAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleCrossRef(_connection,
            _collectionCrossRefs)
        val _result: ScheduleWithContent
        // Only the first row is used; a missing schedule goes to the error branch.
        if (_stmt.step()) {
          val _item: ScheduleWithContent
          val _tmpSchedule: ScheduleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpImagePreview: String
          _tmpImagePreview = _stmt.getText(_columnIndexOfImagePreview)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpSchedule = ScheduleEntity(_tmpId,_tmpContentInfoId,_tmpImagePreview,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpContentInfoObj: MutableList<ContentInfoEntity>
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          // Present for every stepped id, since the key pass created an empty list for each one.
          _tmpContentInfoObj = _collectionContentInfo.getValue(_key)
          val _tmpCrossRefsObj: MutableList<ScheduleCrossRef>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpCrossRefsObj = _collectionCrossRefs.getValue(_key_1)
          _item = ScheduleWithContent(_tmpSchedule,_tmpContentInfoObj,_tmpCrossRefsObj)
          _result = _item
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.schedule.ScheduleWithContent>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-record form of getScheduleWithContentInfoDetails: both kind and id must match, and the
   * schedule part is null when no ScheduleEntity has this contentInfoId.
   */
  public override fun getScheduleWithContentInfoDetail(contentId: String, contentType: ContentType):
      Flow<ScheduleWithContentInfoDetailEntity> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? and id=?"
    // The watch list covers the schedule, its links and the content table the nested junction read
    // uses.
    return createFlow(__db, true, arrayOf("ScheduleCrossRef",
        "ContentInfoEntity", "ScheduleEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        _argIndex = 2
        _stmt.bindText(_argIndex, contentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionSchedule: ArrayMap<String, ScheduleWithContent?> = ArrayMap<String,
            ScheduleWithContent?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionSchedule.put(_tmpKey, null)
        }
        _stmt.reset()
        // Builds the ScheduleWithContent for the record, including its nested contents and cross
        // refs.
        __fetchRelationshipScheduleWithContentAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleWithContent(_connection,
            _collectionSchedule)
        val _result: ScheduleWithContentInfoDetailEntity
        if (_stmt.step()) {
          val _item: ScheduleWithContentInfoDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpScheduleObj: ScheduleWithContent?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpScheduleObj = _collectionSchedule.get(_key)
          // A missing schedule gives a null field, not an error, unlike the playlist detail reads.
          _item = ScheduleWithContentInfoDetailEntity(_tmpContentInfoEntity,_tmpScheduleObj)
          _result = _item
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.samsung.android.ePaper.`data`.local.content.ScheduleWithContentInfoDetailEntity>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * List of records of one kind, newest modifiedAt first, each with an optional
   * ScheduleWithContent.
   */
  public override fun getScheduleWithContentInfoDetails(contentType: ContentType):
      Flow<List<ScheduleWithContentInfoDetailEntity>> {
    val _sql: String = "SELECT * from contentinfoentity WHERE contentType=? ORDER BY modifiedAt DESC"
    // Any write to the schedule, link or content tables re-runs this read.
    return createFlow(__db, true, arrayOf("ScheduleCrossRef",
        "ContentInfoEntity", "ScheduleEntity", "contentinfoentity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContentName: Int = getColumnIndexOrThrow(_stmt, "contentName")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfOrientation: Int = getColumnIndexOrThrow(_stmt, "orientation")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modifiedAt")
        val _collectionSchedule: ArrayMap<String, ScheduleWithContent?> = ArrayMap<String,
            ScheduleWithContent?>()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          _collectionSchedule.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipScheduleWithContentAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleWithContent(_connection,
            _collectionSchedule)
        val _result: MutableList<ScheduleWithContentInfoDetailEntity> =
            ArrayList<ScheduleWithContentInfoDetailEntity>()
        // One result per record; records without a schedule row carry null.
        while (_stmt.step()) {
          val _item: ScheduleWithContentInfoDetailEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpScheduleObj: ScheduleWithContent?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpScheduleObj = _collectionSchedule.get(_key)
          _item = ScheduleWithContentInfoDetailEntity(_tmpContentInfoEntity,_tmpScheduleObj)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking partial update of a canvas; returns the rows changed through the adapter, 0 when no
   * canvas has this id.
   */
  public override fun updateCanvas(canvasPartialEntity: CanvasPartialEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _total: Int = 0
    // _total starts at 0 and adds the single handle() result, so the return value is that count.
    _total +=
        __updateAdapterOfCanvasPartialEntity.handle(_connection, canvasPartialEntity)
    _total
  }

  /**
   * Runs the interface's default body with both entities in one transaction; a failure in either
   * part rolls back both.
   */
  public override suspend fun updateCanvasDetail(info: BasicContentInfoEntity,
      canvasPartialEntity: CanvasPartialEntity): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.updateCanvasDetail(info,
        canvasPartialEntity)
  }

  /**
   * Suspending update of the shared record; returns 1 when the id exists and 0 otherwise.
   */
  public override suspend fun updateContentInfo(entity: BasicContentInfoEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total +=
        __updateAdapterOfContentInfoEntity.handle(_connection, entity)
    _total
  }

  /**
   * Blocking partial update of an image row; returns the number of rows changed.
   */
  public override fun updateImage(imagePartialEntity: ImagePartialEntity): Int = performBlocking(__db, false, true) { _connection ->
    var _total: Int = 0
    _total +=
        __updateAdapterOfImagePartialEntity.handle(_connection, imagePartialEntity)
    _total
  }

  /**
   * One transaction around the default body's writes with the record and the image, so they commit
   * together or not at all.
   */
  public override suspend fun updateImageDetail(info: BasicContentInfoEntity,
      imagePartialEntity: ImagePartialEntity): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.updateImageDetail(info,
        imagePartialEntity)
  }

  /**
   * Suspending partial update of a playlist row; the return value is the number of rows changed.
   */
  public override suspend fun updatePlaylist(basicPlaylist: PlaylistPartialEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total +=
        __updateAdapterOfPlaylistPartialEntity.handle(_connection, basicPlaylist)
    _total
  }

  /**
   * Passes crossRefsAdd and crossRefsDelete to the default body as given; the whole body runs in
   * one transaction, so a failure halfway through the link changes rolls back the record and
   * playlist updates too.
   */
  public override suspend fun updatePlaylistDetail(
    info: BasicContentInfoEntity,
    playlist: PlaylistPartialEntity,
    crossRefsAdd: List<PlaylistCrossRef>,
    crossRefsDelete: List<PlaylistCrossRef>
  ): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.updatePlaylistDetail(info, playlist, crossRefsAdd,
        crossRefsDelete)
  }

  /**
   * Suspending partial update of a schedule row; returns the rows changed, 0 for an unknown id.
   */
  public override suspend fun updateSchedule(schedule: BasicScheduleEntity): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total +=
        __updateAdapterOfScheduleBasicContentEntity.handle(_connection, schedule)
    _total
  }

  /**
   * Schedule counterpart of updatePlaylistDetail, with all writes in one transaction.
   */
  public override suspend fun updateScheduleDetail(
    info: BasicContentInfoEntity,
    schedule: BasicScheduleEntity,
    crossRefsAdd: List<ScheduleCrossRef>,
    crossRefsDelete: List<ScheduleCrossRef>
  ): Unit = performInTransactionSuspending(__db) {
    super@ContentInfoDao_Impl.updateScheduleDetail(info, schedule, crossRefsAdd,
        crossRefsDelete)
  }

  /**
   * Returns the number of rows the DELETE removed, read from the connection right after step(); 0
   * when the id matched nothing.
   */
  public override suspend fun deleteContentInfo(id: String): Int {
    val _sql: String = "DELETE FROM contentinfoentity WHERE id=?"
    // Writable and inside a transaction, so the change count is read on the same connection that
    // ran the DELETE.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // A DELETE yields no result rows, so a single step() runs it to completion.
        _stmt.step()
        // getTotalChangedRows reads SQLite's count for the most recent statement on this
        // connection, which here is the DELETE just run.
        val _result: Int = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one image row by its own id; returns 1 when it existed and 0 otherwise.
   */
  public override suspend fun deleteImage(id: String): Int {
    val _sql: String = "DELETE FROM ImageEntity WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        val _result: Int = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one canvas row by id; a collected getCanvas Flow for that id then re-runs and throws,
   * since its row is gone.
   */
  public override suspend fun deleteCanvas(canvasId: String): Int {
    val _sql: String = "DELETE FROM canvasentity WHERE id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, canvasId)
        _stmt.step()
        val _result: Int = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the playlist row only and reports no count, so callers cannot tell whether the id
   * existed.
   */
  public override suspend fun deletePlaylist(id: String) {
    val _sql: String = "DELETE FROM playlistentity WHERE id=?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Running the DELETE once is enough; its outcome is not read back.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Schedule counterpart of deletePlaylist: deletes by the schedule's own id and returns nothing.
   */
  public override suspend fun deleteSchedule(id: String) {
    val _sql: String = "DELETE FROM scheduleentity WHERE id=?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes link rows by their own id, not by playlist id. Example: ids x and y build WHERE id in
   * (?,?) with x bound at 1 and y at 2; an empty list builds in () and deletes nothing.
   */
  public override suspend fun deletePlaylistCrossRefs(targetCrossRefs: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM playlistcrossref WHERE id in (")
    val _inputSize: Int = targetCrossRefs.size
    // One placeholder per id, so the SQL text depends on the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at 1; no other parameters come first.
        for (_item: String in targetCrossRefs) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step() runs the whole DELETE, however many ids are listed.
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as deletePlaylistCrossRefs, on the schedule link table.
   */
  public override suspend fun deleteScheduleCrossRefs(targetCrossRefs: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM schedulecrossref WHERE id in (")
    val _inputSize: Int = targetCrossRefs.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in targetCrossRefs) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        Unit
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every element goes through the upsert adapter in list order within one transaction; an empty
   * list writes nothing.
   */
  public override suspend fun upsertPlaylistCrossRefs(crossRefs: List<PlaylistCrossRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfPlaylistCrossRef.upsert(_connection, crossRefs)
  }

  /**
   * Schedule-link counterpart: inserts new links and updates existing ones by id, all in one
   * transaction.
   */
  public override suspend fun upsertScheduleCrossRefs(crossRefs: List<ScheduleCrossRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertionAdapterOfScheduleCrossRef.upsert(_connection, crossRefs)
  }

  /**
   * Exhaustive when with no else, so a new ContentType constant fails to compile here until it
   * gets a stored name; the reverse mapper below needs the matching branch too, or reads of such
   * rows throw.
   */
  private fun __ContentType_enumToString(_value: ContentType): String {
    return when (_value) {
      ContentType.ImageContent -> "ImageContent"
      ContentType.CanvasContent -> "CanvasContent"
      ContentType.PlaylistContent -> "PlaylistContent"
      ContentType.ScheduleContent -> "ScheduleContent"
    }
  }

  /**
   * Strict inverse of the mapper above; any other text, including one in a different letter case,
   * throws IllegalArgumentException and aborts the read that hit it.
   */
  private fun __ContentType_stringToEnum(_value: String): ContentType {
    return when (_value) {
      "ImageContent" -> ContentType.ImageContent
      "CanvasContent" -> ContentType.CanvasContent
      "PlaylistContent" -> ContentType.PlaylistContent
      "ScheduleContent" -> ContentType.ScheduleContent
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  /**
   * Stores each Orientation by its constant name; the filtered reads bind their orientation lists
   * through this same mapper.
   */
  private fun __Orientation_enumToString(_value: Orientation): String {
    return when (_value) {
      Orientation.Landscape -> "Landscape"
      Orientation.Portrait -> "Portrait"
    }
  }

  /**
   * Only the two stored names are accepted; anything else throws IllegalArgumentException.
   */
  private fun __Orientation_stringToEnum(_value: String): Orientation {
    return when (_value) {
      "Landscape" -> Orientation.Landscape
      "Portrait" -> Orientation.Portrait
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  /**
   * Fills _map in place: for every ImageEntity whose contentInfoId is a key, that key's value
   * becomes the image, and keys without a match keep null. When several images share one
   * contentInfoId, each put replaces the previous one, so the row SQLite returns last is kept.
   */
  private fun
      __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, ImageEntity?>) {
    // An empty map means there are no parents, so no query is run.
    if (_map.isEmpty()) {
      return
    }
    // 999 is the bound-parameter limit of older SQLite builds. Larger maps are split by
    // recursiveFetchArrayMap into batches of at most 999 keys and this method runs on each batch;
    // the false flag marks the values as single items, not lists.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SELECT names its columns, so the fixed positions used below do not depend on the table's
    // stored column order.
    _stringBuilder.append("SELECT `id`,`image`,`thumbnail`,`contentInfoId`,`createdAt`,`modifiedAt` FROM `ImageEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds every key in map order, one per placeholder, starting at 1.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The relation key is found by name; -1 means the column is absent, and then every value is
      // left null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions follow the SELECT list: id 0, image 1, thumbnail 2, contentInfoId 3, createdAt
      // 4, modifiedAt 5.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfImage: Int = 1
      val _columnIndexOfThumbnail: Int = 2
      val _columnIndexOfContentInfoId: Int = 3
      val _columnIndexOfCreatedAt: Int = 4
      val _columnIndexOfModifiedAt: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The IN filter already limits rows to known keys; the check stops any other row from
        // adding a key.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: ImageEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item_1 = ImageEntity(_tmpId,_tmpImage,_tmpThumbnail,_tmpContentInfoId,_tmpCreatedAt,_tmpModifiedAt)
          // Replaces the null placeholder, or an earlier image for the same content id.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same fill-in-place pattern as the image fetch, but builds the full CanvasEntity and decodes
   * images and texts through __converter; only the single-record image-and-canvas read uses it.
   */
  private fun
      __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, CanvasEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Eleven named columns; the fixed positions 0 to 10 below follow this order.
    _stringBuilder.append("SELECT `id`,`thumbnail`,`category`,`width`,`height`,`bgColors`,`images`,`texts`,`contentInfoId`,`createdAt`,`modifiedAt` FROM `CanvasEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Changing the SELECT list means renumbering these positions to match.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfThumbnail: Int = 1
      val _columnIndexOfCategory: Int = 2
      val _columnIndexOfWidth: Int = 3
      val _columnIndexOfHeight: Int = 4
      val _columnIndexOfBgColors: Int = 5
      val _columnIndexOfImages: Int = 6
      val _columnIndexOfTexts: Int = 7
      val _columnIndexOfContentInfoId: Int = 8
      val _columnIndexOfCreatedAt: Int = 9
      val _columnIndexOfModifiedAt: Int = 10
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CanvasEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpBgColors: Int
          _tmpBgColors = _stmt.getLong(_columnIndexOfBgColors).toInt()
          val _tmpImages: List<CanvasImage>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          // Each canvas in the batch decodes its images and texts lists, the cost the summary
          // fetch avoids.
          _tmpImages = __converter.toImageTemplates(_tmp)
          val _tmpTexts: List<CanvasText>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfTexts)
          _tmpTexts = __converter.toTextTemplates(_tmp_1)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item_1 = CanvasEntity(_tmpId,_tmpThumbnail,_tmpCategory,_tmpWidth,_tmpHeight,_tmpBgColors,_tmpImages,_tmpTexts,_tmpContentInfoId,_tmpCreatedAt,_tmpModifiedAt)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads only id, thumbnail and contentInfoId, so the list reads that use it never decode the
   * images and texts columns; each CanvasSummaryEntity keeps id and thumbnail.
   */
  private fun
      __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasSummaryEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, CanvasSummaryEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasSummaryEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // contentInfoId sits at position 2 and is located by name below; positions 0 and 1 hold id and
    // thumbnail.
    _stringBuilder.append("SELECT `id`,`thumbnail`,`contentInfoId` FROM `CanvasEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfThumbnail: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: CanvasSummaryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpThumbnail: String
          _tmpThumbnail = _stmt.getText(_columnIndexOfThumbnail)
          _item_1 = CanvasSummaryEntity(_tmpId,_tmpThumbnail)
          // As with the other single-value fetches, a later canvas with the same content id
          // replaces the earlier one.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills one PlaylistEntity per content id, matched on PlaylistEntity.contentInfoId; keys without
   * a playlist stay null, which the playlist detail reads then treat as an error.
   */
  private fun
      __fetchRelationshipPlaylistEntityAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, PlaylistEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipPlaylistEntityAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Six named columns; positions 0 to 5 below follow this list.
    _stringBuilder.append("SELECT `id`,`interval`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt` FROM `PlaylistEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfInterval: Int = 1
      val _columnIndexOfContentInfoId: Int = 2
      val _columnIndexOfImagePreview: Int = 3
      val _columnIndexOfCreatedAt: Int = 4
      val _columnIndexOfModifiedAt: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows for keys outside the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: PlaylistEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpInterval: Long
          _tmpInterval = _stmt.getLong(_columnIndexOfInterval)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpImagePreview: String
          _tmpImagePreview = _stmt.getText(_columnIndexOfImagePreview)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item_1 = PlaylistEntity(_tmpId,_tmpInterval,_tmpContentInfoId,_tmpImagePreview,_tmpCreatedAt,_tmpModifiedAt)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * List-valued fetch: every cross ref whose playlistId is a key is appended to that key's list,
   * so keys here are playlist ids, not content ids. The true flag passed when batching marks the
   * values as lists.
   */
  private fun
      __fetchRelationshipPlaylistCrossRefAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistCrossRef(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<PlaylistCrossRef>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // Batches of at most 999 playlist ids, each handled by this same method.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipPlaylistCrossRefAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistCrossRef(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Matches on playlistId, the column a cross ref uses to point at its playlist.
    _stringBuilder.append("SELECT `id`,`playlistId`,`contentInfoId`,`index` FROM `PlaylistCrossRef` WHERE `playlistId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Located by name; -1 leaves every list as it was.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "playlistId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPlaylistId: Int = 1
      val _columnIndexOfContentInfoId: Int = 2
      val _columnIndexOfIndex: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The list is fetched once and appended to; a key not in the map gives null and the row is
        // skipped.
        val _tmpRelation: MutableList<PlaylistCrossRef>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: PlaylistCrossRef
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPlaylistId: String
          _tmpPlaylistId = _stmt.getText(_columnIndexOfPlaylistId)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpIndex: Int
          // index is stored as a 64-bit integer and narrowed back to the Int the entity holds.
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
          _item_1 = PlaylistCrossRef(_tmpId,_tmpPlaylistId,_tmpContentInfoId,_tmpIndex)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps playlist id to a list of DetailContentInfoEntity by joining PlaylistCrossRef to
   * ContentInfoEntity, then attaches each content's image and canvas summary through a nested key
   * pass on this statement. There is one output row per cross ref, so a content linked twice to
   * one playlist appears twice, in SQLite's row order rather than by the links' index values.
   */
  private fun
      __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentDetailContentInfoEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<DetailContentInfoEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentDetailContentInfoEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The inner join drops cross refs whose contentInfoId has no content record, so such links add
    // nothing to the list.
    _stringBuilder.append("SELECT `ContentInfoEntity`.`id` AS `id`,`ContentInfoEntity`.`contentName` AS `contentName`,`ContentInfoEntity`.`isFavorite` AS `isFavorite`,`ContentInfoEntity`.`orientation` AS `orientation`,`ContentInfoEntity`.`contentType` AS `contentType`,`ContentInfoEntity`.`createdAt` AS `createdAt`,`ContentInfoEntity`.`modifiedAt` AS `modifiedAt`,_junction.`playlistId` FROM `PlaylistCrossRef` AS _junction INNER JOIN `ContentInfoEntity` ON (_junction.`contentInfoId` = `ContentInfoEntity`.`id`) WHERE _junction.`playlistId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The junction's playlistId is the eighth selected column, after the seven content columns
      // at positions 0 to 6, so its index is 7.
      val _itemKeyIndex: Int = 7
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentName: Int = 1
      val _columnIndexOfIsFavorite: Int = 2
      val _columnIndexOfOrientation: Int = 3
      val _columnIndexOfContentType: Int = 4
      val _columnIndexOfCreatedAt: Int = 5
      val _columnIndexOfModifiedAt: Int = 6
      // These nested maps are keyed by content id, not playlist id, because image and canvas rows
      // link to content records.
      val _collectionImageEntity: ArrayMap<String, ImageEntity?> = ArrayMap<String, ImageEntity?>()
      val _collectionCanvasEntity: ArrayMap<String, CanvasSummaryEntity?> = ArrayMap<String, CanvasSummaryEntity?>()
      // The key pass gathers content ids from column 0; the same content id in several playlists
      // gives one key.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        _collectionImageEntity.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        _collectionCanvasEntity.put(_tmpKey_1, null)
      }
      // Rewinds so the build loop re-reads the joined rows after both nested fetches finish.
      _stmt.reset()
      __fetchRelationshipImageEntityAscomSamsungAndroidEPaperDataLocalContentImageImageEntity(_connection,
          _collectionImageEntity)
      __fetchRelationshipCanvasEntityAscomSamsungAndroidEPaperDataLocalContentCanvasCanvasSummaryEntity(_connection,
          _collectionCanvasEntity)
      // Each joined row adds one content to the list of its playlist id at position 7.
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        // A playlist id not in the map gives null here and its row is skipped.
        val _tmpRelation: MutableList<DetailContentInfoEntity>? = _map.get(_tmpKey_2)
        if (_tmpRelation != null) {
          val _item_1: DetailContentInfoEntity
          val _tmpContentInfoEntity: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _tmpContentInfoEntity = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpImageObj: ImageEntity?
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          _tmpImageObj = _collectionImageEntity.get(_key)
          val _tmpCanvasObj: CanvasSummaryEntity?
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfId)
          _tmpCanvasObj = _collectionCanvasEntity.get(_key_1)
          _item_1 = DetailContentInfoEntity(_tmpContentInfoEntity,_tmpImageObj,_tmpCanvasObj)
          // Appending keeps the join's row order within each playlist's list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Like the playlist junction read but over ScheduleCrossRef keyed by scheduleId, and it yields
   * bare ContentInfoEntity records with no image or canvas attached.
   */
  private fun
      __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentContentInfoEntity(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<ContentInfoEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentContentInfoEntity(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The inner join keeps only links whose content record exists; one output row per link.
    _stringBuilder.append("SELECT `ContentInfoEntity`.`id` AS `id`,`ContentInfoEntity`.`contentName` AS `contentName`,`ContentInfoEntity`.`isFavorite` AS `isFavorite`,`ContentInfoEntity`.`orientation` AS `orientation`,`ContentInfoEntity`.`contentType` AS `contentType`,`ContentInfoEntity`.`createdAt` AS `createdAt`,`ContentInfoEntity`.`modifiedAt` AS `modifiedAt`,_junction.`scheduleId` FROM `ScheduleCrossRef` AS _junction INNER JOIN `ContentInfoEntity` ON (_junction.`contentInfoId` = `ContentInfoEntity`.`id`) WHERE _junction.`scheduleId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // scheduleId follows the seven content columns, so its position is 7.
      val _itemKeyIndex: Int = 7
      val _columnIndexOfId: Int = 0
      val _columnIndexOfContentName: Int = 1
      val _columnIndexOfIsFavorite: Int = 2
      val _columnIndexOfOrientation: Int = 3
      val _columnIndexOfContentType: Int = 4
      val _columnIndexOfCreatedAt: Int = 5
      val _columnIndexOfModifiedAt: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows whose scheduleId is not a key are skipped.
        val _tmpRelation: MutableList<ContentInfoEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ContentInfoEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContentName: String
          _tmpContentName = _stmt.getText(_columnIndexOfContentName)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpOrientation: Orientation
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfOrientation)
          _tmpOrientation = __Orientation_stringToEnum(_tmp_1)
          val _tmpContentType: ContentType
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfContentType)
          _tmpContentType = __ContentType_stringToEnum(_tmp_2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
          _item_1 = ContentInfoEntity(_tmpId,_tmpContentName,_tmpIsFavorite,_tmpOrientation,_tmpContentType,_tmpCreatedAt,_tmpModifiedAt)
          // A content linked twice to one schedule is appended twice.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every ScheduleCrossRef to the list of its scheduleId; list-valued, so batching passes
   * true.
   */
  private fun
      __fetchRelationshipScheduleCrossRefAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleCrossRef(_connection:
      SQLiteConnection, _map: ArrayMap<String, MutableList<ScheduleCrossRef>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipScheduleCrossRefAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleCrossRef(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Four named columns; the fixed positions below follow this order.
    _stringBuilder.append("SELECT `id`,`scheduleId`,`contentInfoId`,`startTime` FROM `ScheduleCrossRef` WHERE `scheduleId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Found by name; -1 leaves the lists unchanged.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "scheduleId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfScheduleId: Int = 1
      val _columnIndexOfContentInfoId: Int = 2
      val _columnIndexOfStartTime: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ScheduleCrossRef>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ScheduleCrossRef
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpScheduleId: String
          _tmpScheduleId = _stmt.getText(_columnIndexOfScheduleId)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(_columnIndexOfContentInfoId)
          val _tmpStartTime: Int
          // startTime is narrowed from Long to Int on read, the reverse of the widening in the
          // upsert adapter.
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime).toInt()
          _item_1 = ScheduleCrossRef(_tmpId,_tmpScheduleId,_tmpContentInfoId,_tmpStartTime)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Keyed by content id: for each ScheduleEntity whose contentInfoId is a key, builds a
   * ScheduleWithContent from the schedule row plus its linked contents and cross refs, which are
   * fetched by schedule id. Two key spaces meet here: the outer map uses contentInfoId, the inner
   * maps use the schedule's own id at column 0.
   */
  private fun
      __fetchRelationshipScheduleWithContentAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleWithContent(_connection:
      SQLiteConnection, _map: ArrayMap<String, ScheduleWithContent?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipScheduleWithContentAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleWithContent(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Five named columns: id 0, contentInfoId 1, imagePreview 2, createdAt 3, modifiedAt 4.
    _stringBuilder.append("SELECT `id`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt` FROM `ScheduleEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Located by name, position 1 under the SELECT list; -1 leaves every value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Inner maps keyed by schedule id, since ScheduleCrossRef links by scheduleId.
      val _collectionScheduleContent: ArrayMap<String, MutableList<ContentInfoEntity>> = ArrayMap<String, MutableList<ContentInfoEntity>>()
      val _collectionCrossRef: ArrayMap<String, MutableList<ScheduleCrossRef>> = ArrayMap<String, MutableList<ScheduleCrossRef>>()
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 0 is the schedule's id, the key the inner fetches need.
        _tmpKey = _stmt.getText(0)
        if (!_collectionScheduleContent.containsKey(_tmpKey)) {
          val _tmpValue: MutableList<ContentInfoEntity> = ArrayList<ContentInfoEntity>()
          _collectionScheduleContent.put(_tmpKey, _tmpValue)
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        if (!_collectionCrossRef.containsKey(_tmpKey_1)) {
          val _tmpValue_1: MutableList<ScheduleCrossRef> = ArrayList<ScheduleCrossRef>()
          _collectionCrossRef.put(_tmpKey_1, _tmpValue_1)
        }
      }
      // Rewinds so the schedules can be read a second time after the inner lists are filled.
      _stmt.reset()
      // Fills each schedule's linked contents and then its cross refs; both need only the inner
      // maps.
      __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentContentInfoEntity(_connection,
          _collectionScheduleContent)
      __fetchRelationshipScheduleCrossRefAscomSamsungAndroidEPaperDataLocalContentScheduleScheduleCrossRef(_connection,
          _collectionCrossRef)
      // The build pass reads each schedule from fixed positions 0 to 4 in SELECT order.
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        // Checks the outer key, the content id, before building anything.
        if (_map.containsKey(_tmpKey_2)) {
          val _item_1: ScheduleWithContent
          val _tmpSchedule: ScheduleEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(1)
          val _tmpImagePreview: String
          _tmpImagePreview = _stmt.getText(2)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(3)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(4)
          // The schedule row is rebuilt from positions rather than names, so the SELECT list above
          // must keep its order.
          _tmpSchedule = ScheduleEntity(_tmpId,_tmpContentInfoId,_tmpImagePreview,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpScheduleContentObj: MutableList<ContentInfoEntity>
          val _key: String
          _key = _stmt.getText(0)
          _tmpScheduleContentObj = _collectionScheduleContent.getValue(_key)
          val _tmpCrossRefObj: MutableList<ScheduleCrossRef>
          val _key_1: String
          _key_1 = _stmt.getText(0)
          _tmpCrossRefObj = _collectionCrossRef.getValue(_key_1)
          _item_1 = ScheduleWithContent(_tmpSchedule,_tmpScheduleContentObj,_tmpCrossRefObj)
          // A content id with several schedules ends with the last one stepped, since each put
          // replaces the value.
          _map.put(_tmpKey_2, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Playlist counterpart of the schedule fetch above: keyed by content id, it builds a
   * PlaylistWithContent for each PlaylistEntity whose contentInfoId is a key, attaching member
   * contents and cross refs fetched by the playlist's own id.
   */
  private
      fun __fetchRelationshipPlaylistWithContentAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistWithContent(_connection:
      SQLiteConnection, _map: ArrayMap<String, PlaylistWithContent?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipPlaylistWithContentAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistWithContent(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Same six columns as the plain playlist fetch, so positions 0 to 5 below match this list.
    _stringBuilder.append("SELECT `id`,`interval`,`contentInfoId`,`imagePreview`,`createdAt`,`modifiedAt` FROM `PlaylistEntity` WHERE `contentInfoId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "contentInfoId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Inner maps keyed by playlist id, the key both the junction read and the cross-ref read
      // use.
      val _collectionContent: ArrayMap<String, MutableList<DetailContentInfoEntity>> = ArrayMap<String, MutableList<DetailContentInfoEntity>>()
      val _collectionCrossRef: ArrayMap<String, MutableList<PlaylistCrossRef>> = ArrayMap<String, MutableList<PlaylistCrossRef>>()
      while (_stmt.step()) {
        val _tmpKey: String
        // Column 0 is the playlist id.
        _tmpKey = _stmt.getText(0)
        if (!_collectionContent.containsKey(_tmpKey)) {
          val _tmpValue: MutableList<DetailContentInfoEntity> = ArrayList<DetailContentInfoEntity>()
          _collectionContent.put(_tmpKey, _tmpValue)
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(0)
        if (!_collectionCrossRef.containsKey(_tmpKey_1)) {
          val _tmpValue_1: MutableList<PlaylistCrossRef> = ArrayList<PlaylistCrossRef>()
          _collectionCrossRef.put(_tmpKey_1, _tmpValue_1)
        }
      }
      // Rewinds for the build pass once the inner keys are gathered.
      _stmt.reset()
      __fetchRelationshipContentInfoEntityAscomSamsungAndroidEPaperDataLocalContentDetailContentInfoEntity(_connection,
          _collectionContent)
      __fetchRelationshipPlaylistCrossRefAscomSamsungAndroidEPaperDataLocalContentPlaylistPlaylistCrossRef(_connection,
          _collectionCrossRef)
      // Third walk over the same statement, done after both inner fetches.
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_2)) {
          val _item_1: PlaylistWithContent
          val _tmpPlaylist: PlaylistEntity
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpInterval: Long
          _tmpInterval = _stmt.getLong(1)
          val _tmpContentInfoId: String
          _tmpContentInfoId = _stmt.getText(2)
          val _tmpImagePreview: String
          _tmpImagePreview = _stmt.getText(3)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(4)
          val _tmpModifiedAt: Long
          _tmpModifiedAt = _stmt.getLong(5)
          _tmpPlaylist = PlaylistEntity(_tmpId,_tmpInterval,_tmpContentInfoId,_tmpImagePreview,_tmpCreatedAt,_tmpModifiedAt)
          val _tmpContentObj: MutableList<DetailContentInfoEntity>
          val _key: String
          _key = _stmt.getText(0)
          // Present for every playlist id stepped, since the key pass created an empty list for
          // each.
          _tmpContentObj = _collectionContent.getValue(_key)
          val _tmpCrossRefObj: MutableList<PlaylistCrossRef>
          val _key_1: String
          _key_1 = _stmt.getText(0)
          _tmpCrossRefObj = _collectionCrossRef.getValue(_key_1)
          _item_1 = PlaylistWithContent(_tmpPlaylist,_tmpContentObj,_tmpCrossRefObj)
          // Each put replaces the null placeholder, or an earlier playlist for the same content
          // id.
          _map.put(_tmpKey_2, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters lists converter classes the database must be given from outside; the
   * list is empty because __converter is created directly in this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
