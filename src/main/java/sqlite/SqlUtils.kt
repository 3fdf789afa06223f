package sqlite

import android.database.SQLException

/**
 * Helpers for running SQL statements on a connection and reporting SQLite errors.
 */
object SqlUtils {
    /**
     * Prepares SQL on the connection, steps the prepared statement once, and
     * closes it afterwards.
     */
    fun SqliteConnection.executeSql(sql: String) {
        // use closes the statement even if step throws.
        prepare(sql).use { statement -> statement.step() }
    }

    /**
     * Always throws; the message part is left out when null, giving just "Error code: 1".
     */
    fun sqlError(code: Int, message: String?): Nothing {
        val text = buildString {
            append("Error code: $code")
            if (message != null) {
                append(", message: $message")
            }
        }
        throw SQLException(text)
    }
}
