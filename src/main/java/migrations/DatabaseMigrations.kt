package migrations

import androidx.room.migration.Migration

/**
 * The schema steps EPaperDatabase's builder is given. The database is at version 2 and the code
 * holds no step from an earlier version, so there is none to hand over.
 */
object DatabaseMigrations {
    fun all(): Array<Migration> = emptyArray()
}
