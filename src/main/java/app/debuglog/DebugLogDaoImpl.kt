/*
 * Stores and reads debug log rows in a Room database by running SQL directly on SQLite
 * connections. Each public suspend method passes its work to performSuspending, whose flags choose
 * read-only or write and whether a transaction wraps it, and then hands the connection to a
 * private helper. Inserts go through one shared insert adapter that binds entity fields by
 * position. Reads map each result row back to a DebugLogEntity. Date-times travel as text through
 * a single DbConverter instance in both directions, so the stored form and the parsed form must
 * stay matched.
 */
package app.debuglog

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.ePaper.data.local.DbConverter
import com.samsung.android.ePaper.data.local.log.DebugLogDao
import kotlin.reflect.KClass

class DebugLogDaoImpl(
    private val db: RoomDatabase
) : DebugLogDao {

    companion object {
        /**
         * Returns an empty list, so no converter classes are declared as required; the DbConverter
         * below is created locally instead.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Shared by the insert binding and by queryLogs, so values written and values read go through
     * the same conversions.
     */
    private val converter = DbConverter()

    private val insertAdapter = object : EntityInsertAdapter<DebugLogEntity>() {
        override fun createQuery(): String {
            // With OR ABORT, a row whose id already exists makes the statement fail with a
            // constraint error instead of replacing the old row.
            return "INSERT OR ABORT INTO `DebugLogEntity` " +
                    "(`id`,`priority`,`tag`,`message`,`localDateTime`) " +
                    "VALUES (?,?,?,?,?)"
        }

        // Placeholder indexes are 1-based and follow the column order in createQuery; changing one
        // without the other puts values in the wrong columns.
        override fun bind(statement: SQLiteStatement, entity: DebugLogEntity) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.priority.toLong())
            // tag is the only nullable field, so it alone needs an explicit bindNull branch.
            if (entity.tag == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.tag)
            }
            statement.bindText(4, entity.message)
            statement.bindText(5, converter.fromLocalDateTime(entity.localDateTime))
        }
    }

    override suspend fun addLog(entity: DebugLogEntity): Long {
        // write, inside a transaction
        return performSuspending(db, false, true) {
            insertLog(entity, it)
        }
    }

    override suspend fun getLogs(): List<DebugLogEntity> {
        // read-only, no transaction
        return performSuspending(db, true, false) {
            // The lowercase table name still reaches `DebugLogEntity`, because SQLite table names
            // are case-insensitive.
            queryLogs("SELECT * from debuglogentity", it)
        }
    }

    override suspend fun deleteLogs(): Int {
        return performSuspending(db, false, true) {
            // The statement has no WHERE clause, so it removes every row in the table.
            deleteAllLogs("DELETE FROM debuglogentity", it)
        }
    }

    private fun insertLog(entity: DebugLogEntity, connection: SQLiteConnection): Long {
        // The returned value is the rowid SQLite assigns to the new row, not the text id of the
        // entity.
        return insertAdapter.insertAndReturnId(connection, entity)
    }

    private fun deleteAllLogs(sql: String, connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        try {
            // A DELETE yields no rows, so one step runs it to the end; the count is then read from
            // the same connection and is 0 when the table was already empty.
            statement.step()
            return getTotalChangedRows(connection)
        } finally {
            // Closing in finally releases the prepared statement even when stepping throws.
            statement.close()
        }
    }

    private fun queryLogs(sql: String, connection: SQLiteConnection): List<DebugLogEntity> {
        val statement = connection.prepare(sql)
        try {
            // Columns are looked up by name once, before the loop, so the column order of SELECT *
            // does not matter; a missing column throws before any row is read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val priorityIndex = getColumnIndexOrThrow(statement, "priority")
            val tagIndex = getColumnIndexOrThrow(statement, "tag")
            val messageIndex = getColumnIndexOrThrow(statement, "message")
            val localDateTimeIndex = getColumnIndexOrThrow(statement, "localDateTime")

            val results = mutableListOf<DebugLogEntity>()
            // step returns false after the last row, so an empty table gives an empty list.
            while (statement.step()) {
                results.add(
                    DebugLogEntity(
                        id = statement.getText(idIndex),
                        priority = statement.getLong(priorityIndex).toInt(),
                        tag = if (statement.isNull(tagIndex)) null else statement.getText(tagIndex),
                        message = statement.getText(messageIndex),
                        localDateTime = converter.toLocalDateTime(statement.getText(localDateTimeIndex))
                    )
                )
            }
            return results
        } finally {
            statement.close()
        }
    }
}
