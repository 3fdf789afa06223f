package data

import android.app.Application
import android.security.keystore.StandInAndroidKeyStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.ePaper.data.local.EPaperDatabase

/** An in-memory EPaperDatabase (the tree's EPaperDatabase_Impl) with the stand-in key store installed. */
fun openTestDatabase(): EPaperDatabase {
    StandInAndroidKeyStore.install()
    return Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(),
        EPaperDatabase::class.java
    ).allowMainThreadQueries().build()
}

/** Reads one text column of one row straight from SQLite, past the DAOs and their converters. */
fun EPaperDatabase.rawText(sql: String, vararg args: Any): String? =
    openHelper.readableDatabase.query(sql, args).use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(0) else null
    }
