/*
 * Base for one schema step from startVersion to endVersion, where subclasses put their changes in
 * migrateDatabase.
 */
package room.migration

import androidx.room.driver.a_2
import sqlite.SqliteConnection
import supportdb.SupportDatabase

/** Base class for a schema migration from [startVersion] to [endVersion]. */
@Suppress("DEPRECATION")
abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int
) {

    open fun migrate(connection: SqliteConnection) {
        // Only an a_2 connection is handled by default, and its e() result goes to
        // migrateDatabase; any other connection throws unless migrate is overridden.
        if (connection is a_2) {
            migrateDatabase(connection.e())
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
    }

    abstract fun migrateDatabase(db: SupportDatabase)
}
